package unnamed;

import static org.junit.Assert.*;
import static unnamed.TypeFixtures.*;

import java.io.Serializable;
import java.util.List;
import java.util.regex.Pattern;
import org.junit.Test;

/** Upper bounds of a Java type variable. */
public class LazyTypeParameterTest {
    static class Box<T, N extends Number & Serializable, O extends Object> {
    }

    static List bounds(int index) {
        BuiltinsProvider builtIns = stub(BuiltinsProvider.class, "defaultLowerBound", ANY, "defaultUpperBound", ANY.withNullability(true));
        ModuleInfo module = new ModuleInfo(Identifier.of("m"), builtIns) {
        };
        TypeContext context = new TypeContext(new ResolverComponents(null, null, module), new RegexMatch(Pattern.compile("").matcher(""), "Box"));
        return new LazyTypeParameter(context, new ReflectTypeVariable(Box.class.getTypeParameters()[index]), index, null).getUpperBounds();
    }

    @Test
    public void boundsAreResolvedInOrderAndAnUnboundedVariableGetsTheDefault() {
        FlexibleType flexible = new FlexibleType(ANY, ANY.withNullability(true));
        assertEquals(List.of(flexible), bounds(0));
        assertEquals(List.of(flexible), bounds(2));
        List resolved = bounds(1);
        assertEquals(2, resolved.size());
        assertTrue(resolved.get(0).toString().contains("java.lang.Number"));
        assertTrue(resolved.get(1).toString().contains("java.io.Serializable"));
    }
}
