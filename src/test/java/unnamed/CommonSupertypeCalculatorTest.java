/*
 * Checks intersectTypes of CommonSupertypeCalculator on simple types. Equal or subsumed parts are
 * dropped, nested intersections are flattened, and integer literal types either merge their
 * possible types or give way to a matching type. When several parts remain, they are read back as
 * the supertypes of the result's constructor. removeSubsumed is also checked on its own with a
 * checker that accepts every pair.
 */
package unnamed;

import static org.junit.Assert.*;
import static unnamed.TypeFixtures.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import org.junit.Test;

/** Intersection of simple types. */
public class CommonSupertypeCalculatorTest {
    /**
     * Wraps the varargs in a mutable ArrayList before handing them to the calculator.
     */
    static SimpleKotlinType intersect(SimpleKotlinType... types) {
        return CommonSupertypeCalculator.INSTANCE.intersectTypes(new ArrayList(Arrays.asList(types)));
    }

    /**
     * An intersection's parts are read as the supertypes of its constructor.
     */
    static Object parts(SimpleKotlinType type) {
        return type.getConstructor().getSupertypes();
    }

    @Test
    public void intersectsDistinctPartsMadeNotNull() {
        // Nullable String and Int keep their order, and String appears without its nullability;
        // the result itself is not nullable.
        SimpleKotlinType result = intersect(STRING.withNullability(true), INT);
        assertEquals(List.of(STRING, INT), parts(result));
        assertFalse(result.isMarkedNullable());
    }

    @Test
    public void dropsDuplicatesAndSubsumedTypes() {
        // Two String types with the same constructor collapse into one, and Any is subsumed by
        // String; when both are nullable, the nullable String remains.
        assertEquals(STRING, intersect(STRING, type(STRING.getConstructor())));
        assertEquals(STRING, intersect(STRING, ANY));
        assertEquals(STRING.withNullability(true), intersect(STRING.withNullability(true), ANY.withNullability(true)));
    }

    @Test
    public void flattensNestedIntersections() {
        SimpleKotlinType x = type(new Ctor("X", List.of()));
        SimpleKotlinType y = type(new Ctor("Y", List.of()));
        SimpleKotlinType z = type(new Ctor("Z", List.of()));
        // A nullable X and Y intersection met with Z gives the parts X, Y and Z, so nested parts
        // are spread in place.
        SimpleKotlinType xy = new IntersectionTypeConstructor(List.of(x, y)).createType().withNullability(true);
        assertEquals(List.of(x, y, z), parts(intersect(xy, z)));
    }

    @Test
    public void integerLiteralTypesMergeOrBecomeTheirPossibleType() {
        SimpleKotlinType longType = type(new Ctor("kotlin.Long", List.of()));
        SimpleKotlinType intOrLong = type(new IntegerValueTypeConstructor(Set.of(INT, longType)));
        SimpleKotlinType longOrAny = type(new IntegerValueTypeConstructor(Set.of(longType, ANY)));
        // An Int-or-Long literal meeting Int gives Int. Two literal types give one whose possible
        // types are the union of both sets: Int, Long and Any.
        assertEquals(INT, intersect(intOrLong, INT));
        assertEquals(Set.of(INT, longType, ANY), ((IntegerValueTypeConstructor) intersect(intOrLong, longOrAny).getConstructor()).possibleTypes);
    }

    @Test
    public void removeSubsumedDropsTheEarlierOfTwoMutuallySubsumedTypes() {
        // With a checker that calls every pair a subtype, String and Int each subsume the other,
        // and only the later one, Int, is kept.
        TypeCheckerContext always = (a, b) -> true;
        assertEquals(List.of(INT), CommonSupertypeCalculator.removeSubsumed(new ArrayList(List.of(STRING, INT)), new SupertypePredicate(2, 1, always)));
    }
}
