/*
 * Checks several type wrappers: ConcreteSimpleType with its nullable and annotated copies,
 * CapturedType, LazyTypeWrapper, ClassKeyWrapper and ExtensionReceiverValue. A copy that would
 * change nothing returns the same instance, and an annotated copy still equals the bare type. The
 * lazy wrapper computes its delegate once, on first real use.
 */
package unnamed;

import static org.junit.Assert.*;
import static unnamed.TypeFixtures.*;

import java.util.List;
import java.util.Map;
import org.junit.Test;

/** Simple, annotated, nullable, captured and lazy types; class keys and receiver values. */
public class ConcreteSimpleTypeTest {
    /**
     * An annotation named a.X with no arguments; no builtins provider is given, so these tests
     * never ask for its type.
     */
    final Annotation x = new ModuleDescriptorHolder(null, new QualifiedName("a.X"), Map.of());

    @Test
    public void simpleTypeMakesNullableAndAnnotatedCopies() {
        // withNullability(false), empty annotations and the default refiner each return the same
        // object, while withNullability(true) wraps the type in a NullabilityWrapper.
        assertSame(STRING, STRING.withNullability(false));
        SimpleKotlinType nullable = STRING.withNullability(true);
        assertTrue(nullable instanceof NullabilityWrapper && nullable.isMarkedNullable());
        assertSame(STRING, STRING.withAnnotations(RecordSets.EMPTY));
        assertSame(STRING, STRING.refine(TypeRefiner.DEFAULT));

        // The annotated copy finds x by its qualified name and still equals the bare String. It
        // keeps the same annotation set when its type is replaced by Int.
        AnnotatedDescriptor annotated = (AnnotatedDescriptor) STRING.withAnnotations(RecordSets.of(List.of(x)));
        assertSame(x, annotated.getAnnotations().get(new QualifiedName("a.X")));
        assertEquals(STRING, annotated);
        assertSame(annotated.annotations, annotated.replaceType(INT).getAnnotations());

        // A simple type never equals a flexible one, whichever is asked.
        KotlinType flexible = new FlexibleType(STRING, nullable);
        assertFalse(STRING.equals(flexible) || flexible.equals(STRING));
    }

    /**
     * Building a simple type over an ErrorLookup scope throws IllegalStateException.
     */
    @Test(expected = IllegalStateException.class)
    public void simpleTypeRejectsAnErrorScope() {
        new ConcreteSimpleType(new Ctor("C", List.of()), List.of(), false, new ErrorLookup("bad"), null);
    }

    @Test
    public void capturedTypeAnswersAndCopies() {
        // A captured constructor over a String type argument. The captured type reports that
        // constructor, becomes nullable on request, and has a member scope whose text refuses
        // member resolution.
        CapturedConstructor constructor = new CapturedConstructor(new TypeArgImpl(1, STRING), null, null, E);
        CapturedType captured = new CapturedType(1, constructor, null, RecordSets.EMPTY, false, false);
        assertSame(constructor, captured.getConstructor());
        assertTrue(captured.withNullability(true).isMarkedNullable());
        assertTrue(captured.getMemberScope().toString().contains("No member resolution should be done on captured type!"));
        // Refining builds a new projection whose original is the constructor and whose argument
        // type is still String.
        CapturedType refined = captured.refine(TypeRefiner.DEFAULT);
        assertSame(constructor, refined.typeProjection.original);
        assertEquals(STRING, refined.typeProjection.argument.type());

        // This constructor form receives x and true but still reports no annotations and not
        // nullable.
        CapturedType masked = new CapturedType(1, constructor, null, RecordSets.of(List.of(x)), true, 24);
        assertTrue(masked.getAnnotations().isEmpty());
        assertFalse(masked.isMarkedNullable());
    }

    @Test
    public void lazyTypeComputesItsDelegateOnce() {
        // Counts how many times the supplier runs.
        int[] computed = {0};
        LazyTypeWrapper lazy = new LazyTypeWrapper(new ConnectionSettings(), new ValueSupplier() {
            public Object produce() { computed[0]++; return STRING; }
        });
        // toString before first use does not compute the delegate. getArguments forces it, after
        // which toString shows the delegate and the count is 1.
        assertEquals("<Not computed yet>", lazy.toString());
        assertTrue(lazy.getArguments().isEmpty());
        assertEquals("kotlin.String", lazy.toString());
        assertEquals(1, computed[0]);
        // unwrap follows a lazy wrapper whose delegate is itself lazy down to STRING.
        assertSame(STRING, new LazyTypeWrapper(new ConnectionSettings(), new ValueSupplier() {
            public Object produce() { return lazy; }
        }).unwrap());
    }

    @Test
    public void classKeysCompareByTheirReference() {
        JavaClassReference reference = stub(JavaClassReference.class, "getDefaultType", STRING);
        // Keys are equal only when they hold the same reference object; another stub with the same
        // default type gives a different key. The hash is the reference's hash, and toString shows
        // the default type.
        ClassKeyWrapper key = new ClassKeyWrapper(reference);
        assertEquals(key, new ClassKeyWrapper(reference));
        assertFalse(key.equals(new ClassKeyWrapper(stub(JavaClassReference.class, "getDefaultType", STRING))));
        assertEquals(reference.hashCode(), key.hashCode());
        assertEquals("Class{kotlin.String}", key.toString());
    }

    @Test
    public void extensionReceiverValueNamesItsTypeAndReceiver() {
        TypedElement receiver = stub(TypedElement.class);
        // toString gives the type, then Ext and the receiver's class name in braces, TypedElement
        // for this stub. A null type throws IllegalArgumentException from the NotNull parameter
        // check.
        assertEquals("kotlin.String: Ext {TypedElement}", new ExtensionReceiverValue(receiver, STRING).toString());
        try {
            new ExtensionReceiverValue(receiver, null);
            fail();
        } catch (IllegalArgumentException e) {
            assertTrue(e.getMessage().startsWith("Argument for @NotNull parameter 'receiverType' of "));
        }
    }
}
