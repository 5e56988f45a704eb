package unnamed;

import static org.junit.Assert.assertEquals;
import static unnamed.TypeFixtures.*;

import java.util.List;
import org.junit.Test;

/** Upper bounds of a Java type variable. */
public class LazyTypeParameterTest {
    static class Box<T, N extends Number, O extends Object> {
    }

    static LazyTypeParameter parameter(int index) {
        BuiltinsProvider builtIns = stub(BuiltinsProvider.class, "defaultLowerBound", ANY, "defaultUpperBound", ANY.withNullability(true));
        ModuleInfo module = new ModuleInfo(Identifier.of("m"), builtIns) {
        };
        TypeContext context = new TypeContext(new ResolverComponents(null, null, module), null);
        return new LazyTypeParameter(context, new ReflectTypeVariable(Box.class.getTypeParameters()[index]), index, null);
    }

    @Test
    public void anUnboundedOrObjectBoundedVariableGetsTheFlexibleDefaultBound() {
        FlexibleType expected = new FlexibleType(ANY, ANY.withNullability(true));
        assertEquals(List.of(expected), parameter(0).getUpperBounds());
        assertEquals(List.of(expected), parameter(2).getUpperBounds());
        assertEquals("T", parameter(0).getName().asString());
    }
}
