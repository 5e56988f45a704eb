/*
 * Tests ParameterListProvider.compute, whose kind argument picks the result: 1 gives the
 * parameters, 2 the return type, 0 the annotations and 3 the type parameters. The compute helper
 * wraps a descriptor in a CallableOwner that reports whether the callable is bound and whether
 * parameters are sorted.
 */
package unnamed;

import static org.junit.Assert.*;
import static unnamed.TypeFixtures.*;

import java.util.List;
import org.junit.Test;

/** Parameters, return type, annotations and type parameters of a reflected callable. */
public class ParameterListProviderTest {
    static Object compute(CallableDescriptor descriptor, boolean bound, boolean sorts, int kind) {
        CallableOwner owner = new CallableOwner() {
            public CallableDescriptor descriptor() { return descriptor; }
            public boolean isBound() { return bound; }
            public boolean sortsParameters() { return sorts; }
        };
        return new ParameterListProvider(owner, kind).compute();
    }

    @Test
    public void listsReceiversThenValueParameters() {
        ClassDescriptor owner = stub(ClassDescriptor.class, "receiverParameter", receiver(type(new Ctor("A", List.of()))));
        ParameterSubstitutingDescriptor f = function(owner, receiver(STRING), receiver(INT), INT, "a", INT, "b", STRING);
        // Unbound, the instance receiver comes first, then the extension receiver, then the value
        // parameters, numbered 0 to 3 together; bound, both receivers are dropped and the value
        // parameters are renumbered from 0, each keeping its descriptor.
        assertEquals("[INSTANCE #0, EXTENSION_RECEIVER #1, VALUE #2 a, VALUE #3 b]", compute(f, false, false, 1).toString());
        List bound = (List) compute(f, true, false, 1);
        assertEquals("[VALUE #0 a, VALUE #1 b]", bound.toString());
        assertSame(f.getValueParameters().get(1), ((ReflectParameter) bound.get(1)).getDescriptor());
    }

    @Test
    public void annotationConstructorParametersAreSortedByNameKeepingTheirIndexes() {
        ParameterSubstitutingDescriptor f = function(() -> null, null, null, INT, "value", STRING, "comments", STRING, "date", STRING);
        ArgumentBuilder annotationConstructor = stub(ArgumentBuilder.class, "getValueParameters", f.getValueParameters());
        // For an annotation constructor with sorting on, parameters are ordered by name and keep
        // their declared indexes; a plain function keeps declaration order even though sorting is
        // requested.
        assertEquals("[VALUE #1 comments, VALUE #2 date, VALUE #0 value]", compute(annotationConstructor, false, true, 1).toString());
        assertTrue(compute(f, false, true, 1).toString().startsWith("[VALUE #0 value"));
    }

    @Test
    public void givesReturnTypeAnnotationsAndTypeParameters() {
        ParameterSubstitutingDescriptor f = function(() -> null, null, null, STRING);
        f.typeParameters.add(E);
        assertEquals(STRING, ((ReflectType) compute(f, false, false, 2)).type);
        assertEquals(List.of(), compute(f, false, false, 0));
        assertEquals("[E]", compute(f, false, false, 3).toString());
    }
}
