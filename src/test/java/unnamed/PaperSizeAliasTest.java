/*
 * The expand helper makes alias A, with one parameter T, stand for List<T>, binds T to the given
 * argument in a Substitution and passes the flags straight to expandAlias, so each test varies one
 * input. Results are checked through toString and, when abbreviation is on, through the
 * AbbreviatedType's abbreviation.
 */
package unnamed;

import static org.junit.Assert.*;
import static unnamed.TypeFixtures.*;

import java.util.List;
import java.util.Map;
import org.junit.Test;

/** Type-alias expansion and substitution in PaperSize's type code. */
public class PaperSizeAliasTest {
    final Param t = new Param("T", 1, ANY.withNullability(true));
    final Alias a = new Alias("A", List.of(t));
    final PaperSize expander = new PaperSize(0);

    SimpleKotlinType expand(KotlinType argument, RecordSet annotations, boolean nullable, int depth, boolean abbreviate) {
        a.underlying = type(LIST, type(t.typeHead()));
        TypeArgument arg = new TypeArgImpl(1, argument);
        return expander.expandAlias(new Substitution(null, a, List.of(arg), Map.of(t, arg), 12), annotations, nullable, depth, abbreviate);
    }

    @Test
    public void expandsAnAliasAppliedToArgumentsAndKeepsTheAbbreviation() {
        // With abbreviation on, the expansion equals List<String> and the abbreviation prints as
        // A<String>; nullable true marks both of them nullable.
        SimpleKotlinType result = expand(STRING, RecordSets.EMPTY, false, 0, true);
        assertEquals(type(LIST, STRING), result);
        assertEquals("A<kotlin.String>", ((AbbreviatedType) result).abbreviation.toString());
        SimpleKotlinType nullable = expand(STRING, RecordSets.EMPTY, true, 0, true);
        assertEquals("kotlin.collections.List<kotlin.String>?", nullable.toString());
        assertEquals("A<kotlin.String>?", ((AbbreviatedType) nullable).abbreviation.toString());
    }

    @Test
    public void keepsUseSiteNullabilityAndAnnotations() {
        // A nullable argument stays nullable inside the expansion, and use-site annotations end up
        // on the expanded type.
        assertEquals("kotlin.collections.List<kotlin.String?>", expand(STRING.withNullability(true), RecordSets.EMPTY, false, 0, false).toString());
        Annotation x = new ModuleDescriptorHolder(null, new QualifiedName("a.X"), Map.of());
        assertSame(x, expand(STRING, RecordSets.of(List.of(x)), false, 0, false).getAnnotations().get(new QualifiedName("a.X")));
    }

    @Test
    public void recursiveAliasBecomesAnErrorTypeAndDepthIsBounded() {
        Alias r = new Alias("R", List.of());
        // R stands for List<R>, so expansion meets R again; that inner occurrence becomes an
        // ErrorType naming R rather than expanding without end.
        r.underlying = type(LIST, type(r.head));
        SimpleKotlinType result = expander.expandAlias(new Substitution(null, r, List.of(), Map.of(), 12), RecordSets.EMPTY, false, 0, false);
        assertEquals("Recursive type alias: R", ((ErrorType) result.arguments().get(0).type()).message);
        try {
            // Entering at depth 101 is already past the limit and fails with an AssertionError
            // naming the alias.
            expand(STRING, RecordSets.EMPTY, false, 101, true);
            fail();
        } catch (AssertionError e) {
            assertEquals("Too deep recursion while expanding type alias A", e.getMessage());
        }
    }

    @Test
    public void substitutionPairsParametersByPositionOrThroughTheCapturedParameter() {
        TypeArgument string = new TypeArgImpl(1, STRING);
        // For LIST, createSubstitution pairs E with the first argument by position; a constructor
        // with a captured parameter gets a MapSubstitution keyed by that parameter.
        ArgumentSubstitution indexed = expander.createSubstitution(LIST, List.of(string));
        assertTrue(indexed instanceof IndexedSubstitution);
        assertSame(string, indexed.get(E.typeHead()));
        Param captured = new Param("C", 1);
        captured.captured = true;
        ArgumentSubstitution mapped = expander.createSubstitution(new Ctor("Box", List.of(captured)), List.of(string));
        assertTrue(mapped instanceof MapSubstitution);
        assertSame(string, mapped.get(captured.typeHead()));
    }
}
