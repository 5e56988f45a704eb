package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static unnamed.TypeFixtures.*;

import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

/** Parameters, return type, annotations and type parameters of a reflected callable. */
public class ParameterListProviderTest {
    static final ClassDescriptor CLASS_A = stub(ClassDescriptor.class, "receiverParameter", receiver(type(new Ctor("A", List.of()))));

    static CallableOwner owner(CallableDescriptor descriptor, boolean bound, boolean sorts) {
        return new CallableOwner() {
            public CallableDescriptor descriptor() {
                return descriptor;
            }

            public boolean isBound() {
                return bound;
            }

            public boolean sortsParameters() {
                return sorts;
            }
        };
    }

    static List<String> describe(Object parameters) {
        List<String> result = new ArrayList<>();
        for (Object parameter : (List) parameters) {
            result.add(parameter.toString());
        }
        return result;
    }

    @Test
    public void listsReceiversThenValueParameters() {
        ParameterSubstitutingDescriptor f = function(CLASS_A, receiver(STRING), receiver(INT), INT, "a", INT, "b", STRING);
        assertEquals(List.of("INSTANCE #0", "EXTENSION_RECEIVER #1", "VALUE #2 a", "VALUE #3 b"),
                describe(new ParameterListProvider(owner(f, false, false), 1).compute()));
        assertEquals(List.of("VALUE #0 a", "VALUE #1 b"), describe(new ParameterListProvider(owner(f, true, false), 1).compute()));
        List parameters = (List) new ParameterListProvider(owner(f, true, false), 1).compute();
        assertSame(f.getValueParameters().get(1), ((ReflectParameter) parameters.get(1)).getDescriptor());
    }

    @Test
    public void annotationConstructorParametersAreSortedByNameKeepingTheirIndexes() {
        ParameterSubstitutingDescriptor f = function(() -> null, null, null, INT, "value", STRING, "comments", STRING, "date", STRING);
        ArgumentBuilder annotationConstructor = stub(ArgumentBuilder.class, "getValueParameters", f.getValueParameters());
        assertEquals(List.of("VALUE #1 comments", "VALUE #2 date", "VALUE #0 value"),
                describe(new ParameterListProvider(owner(annotationConstructor, false, true), 1).compute()));
        assertEquals(List.of("VALUE #0 value", "VALUE #1 comments", "VALUE #2 date"),
                describe(new ParameterListProvider(owner(f, false, true), 1).compute()));
    }

    @Test
    public void givesReturnTypeAnnotationsAndTypeParameters() {
        ParameterSubstitutingDescriptor f = function(() -> null, null, null, STRING);
        f.typeParameters.add(E);
        assertEquals(STRING, ((ReflectType) new ParameterListProvider(owner(f, false, false), 2).compute()).type);
        assertEquals(List.of(), new ParameterListProvider(owner(f, false, false), 0).compute());
        assertEquals(List.of("E"), describe(new ParameterListProvider(owner(f, false, false), 3).compute()));
    }
}
