package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static unnamed.TypeFixtures.*;

import java.util.List;
import java.util.Map;
import org.junit.Test;

/** Simple, annotated, nullable, captured and lazy types. */
public class ConcreteSimpleTypeTest {
    final Annotation x = new ModuleDescriptorHolder(null, new QualifiedName("a.X"), Map.of());

    @Test
    public void simpleTypeMakesNullableAndAnnotatedCopies() {
        assertSame(STRING, STRING.withNullability(false));
        SimpleKotlinType nullable = STRING.withNullability(true);
        assertTrue(nullable instanceof NullabilityWrapper);
        assertTrue(nullable.isMarkedNullable());
        assertSame(STRING, nullable.withNullability(false));
        assertSame(STRING, STRING.withAnnotations(RecordSets.EMPTY));
        assertSame(STRING, STRING.refine(TypeRefiner.DEFAULT));

        AnnotatedDescriptor annotated = (AnnotatedDescriptor) STRING.withAnnotations(RecordSets.of(List.of(x)));
        assertSame(x, annotated.getAnnotations().get(new QualifiedName("a.X")));
        assertEquals(STRING.getConstructor(), annotated.getConstructor());
        assertSame(annotated.annotations, annotated.replaceType(INT).getAnnotations());
        assertTrue(STRING.getAnnotations().isEmpty());
    }

    @Test
    public void simpleTypeRejectsAnErrorScope() {
        try {
            new ConcreteSimpleType(new Ctor("C", List.of()), List.of(), false, new ErrorLookup("bad"), null);
            fail();
        } catch (IllegalStateException e) {
            assertEquals("SimpleTypeImpl should not be created for error type: ErrorScope{bad}\nC", e.getMessage());
        }
    }

    @Test
    public void capturedTypeAnswersAndCopies() {
        CapturedConstructor constructor = new CapturedConstructor(new TypeArgImpl(1, STRING), null, null, E);
        CapturedType captured = new CapturedType(1, constructor, null, RecordSets.EMPTY, false, false);
        assertSame(constructor, captured.getConstructor());
        assertTrue(captured.getArguments().isEmpty());
        assertTrue(captured.withNullability(true).isMarkedNullable());
        assertTrue(captured.copyNullable(true).isMarkedNullable());
        try {
            captured.getMemberScope().getContributedFunctions(Identifier.of("f"), 1);
            fail();
        } catch (IllegalStateException e) {
            assertTrue(e.getMessage().startsWith("No member resolution should be done on captured type!"));
        }
        CapturedType refined = captured.refine(TypeRefiner.DEFAULT);
        assertSame(constructor, refined.typeProjection.original);
        assertEquals(STRING, refined.typeProjection.argument.type());

        CapturedType masked = new CapturedType(1, constructor, null, RecordSets.of(List.of(x)), true, 24);
        assertTrue(masked.getAnnotations().isEmpty());
        assertFalse(masked.isMarkedNullable());
    }

    @Test
    public void lazyTypeComputesItsDelegateOnce() {
        final int[] computed = {0};
        LazyTypeWrapper lazy = new LazyTypeWrapper(new ConnectionSettings(), new ValueSupplier() {
            public Object produce() {
                computed[0]++;
                return STRING;
            }
        });
        assertEquals("<Not computed yet>", lazy.toString());
        assertTrue(lazy.getArguments().isEmpty());
        assertEquals(STRING.getConstructor(), lazy.getConstructor());
        assertEquals("kotlin.String", lazy.toString());
        assertEquals(1, computed[0]);

        LazyTypeWrapper outer = new LazyTypeWrapper(new ConnectionSettings(), new ValueSupplier() {
            public Object produce() {
                return lazy;
            }
        });
        assertSame(STRING, outer.unwrap());
    }
}
