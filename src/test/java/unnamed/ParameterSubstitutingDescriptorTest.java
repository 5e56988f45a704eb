/*
 * named attaches a kotlin.ParameterName annotation carrying a name to a type. substitute builds an
 * Int-returning function from alternating names and types and substitutes it with
 * TypeChecker.DEFAULT. names reads back each parameter's name while checking that the parameter
 * belongs to the copy.
 */
package unnamed;

import static org.junit.Assert.*;
import static unnamed.TypeFixtures.*;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.junit.Test;

/** Substituted copies of an invoke function take parameter names from the parameter types. */
public class ParameterSubstitutingDescriptorTest {
    static KotlinType named(SimpleKotlinType type, String name) {
        Annotation annotation = new ModuleDescriptorHolder(null, new QualifiedName("kotlin.ParameterName"),
                Map.of(Identifier.of("name"), new StringConstant(name)));
        return type.withAnnotations(RecordSets.of(List.of(annotation)));
    }

    static ParameterSubstitutingDescriptor substitute(Object... namesAndTypes) {
        ParameterSubstitutingDescriptor function = function(() -> null, null, null, INT, namesAndTypes);
        return (ParameterSubstitutingDescriptor) function.substitute(function.newCopyBuilder(TypeChecker.DEFAULT));
    }

    static List<String> names(SimpleFunctionBase function) {
        List<String> names = new ArrayList<>();
        for (Object parameter : function.getValueParameters()) {
            names.add(((ValueParameter) parameter).getName().asString());
            assertSame(function, ((ParameterDescriptor) parameter).containingDeclaration);
        }
        return names;
    }

    @Test
    public void namesComeFromParameterTypesWhereTheyCarryOne() {
        // Only p1's type carries a name, so the copy uses count for it and keeps p2; the copy is
        // marked as having synthesized names, as an operator and as lacking stable names. When
        // every type carries a name the synthesized flag is false, and when none does the declared
        // names stay.
        ParameterSubstitutingDescriptor partly = substitute("p1", named(INT, "count"), "p2", STRING);
        assertEquals(List.of("count", "p2"), names(partly));
        assertTrue(partly.hasSynthesizedParameterNames && partly.operator && !partly.stableParameterNames);
        ParameterSubstitutingDescriptor all = substitute("p1", named(INT, "a"), "p2", named(STRING, "b"));
        assertEquals(List.of("a", "b"), names(all));
        assertFalse(all.hasSynthesizedParameterNames);
        assertEquals(List.of("p1", "p2"), names(substitute("p1", INT, "p2", STRING)));
    }

    @Test
    public void aSubstitutedCopyTakesTheSubstitutedParameterAndReturnTypes() {
        // Maps E to String by position; transform hands the context back unchanged.
        TypeChecker eIsString = new TypeChecker(new IndexedSubstitution(new TypeParam[] {E}, new TypeArgument[] {new TypeArgImpl(1, STRING)}, false)) {
            public Object transform(CheckContext context) {
                return context;
            }
        };
        SimpleKotlinType e = type(E.typeHead());
        // Substitution reaches nested positions: E, E? and List<E> become String, String? and
        // List<String>, the return type E becomes String, and the names x, y, z are kept.
        ParameterSubstitutingDescriptor f = function(() -> null, null, null, e, "x", e, "y", e.withNullability(true), "z", type(LIST, e));
        SimpleFunctionBase copy = (SimpleFunctionBase) f.substitute(f.newCopyBuilder(eIsString));
        assertEquals(STRING, copy.getReturnType());
        assertEquals("[x: kotlin.String, y: kotlin.String?, z: kotlin.collections.List<kotlin.String>]", copy.getValueParameters().toString());
        assertEquals(List.of("x", "y", "z"), names(copy));

        // fun <T> T.h(): T with T -> String: the receiver's type is substituted too.
        ParameterSubstitutingDescriptor h = function(() -> null, receiver(e), null, e);
        SimpleFunctionBase hCopy = (SimpleFunctionBase) h.substitute(h.newCopyBuilder(eIsString));
        assertEquals(List.of(STRING, STRING), List.of(hCopy.getExtensionReceiver().type(), hCopy.getReturnType()));
    }

    @Test
    public void aValueParameterCopyBelongsToItsNewOwner() {
        ParamDescriptorCopy x = (ParamDescriptorCopy) function(() -> null, null, null, INT, "x", INT).getValueParameters().get(0);
        ParameterSubstitutingDescriptor owner = function(() -> null, null, null, INT);
        // copy gives the parameter the new owner, name and index, sets source to Formatter.NONE,
        // and leaves the wrapper's value as [x].
        ParamDescriptorCopy copy = (ParamDescriptorCopy) x.copy(owner, Identifier.of("y"), 3);
        assertSame(owner, copy.containingDeclaration);
        assertEquals(3, copy.index);
        assertEquals("y", copy.getName().asString());
        assertSame(Formatter.NONE, copy.source);
        assertEquals(List.of("x"), copy.wrapper.getValue());
    }
}
