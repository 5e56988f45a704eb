package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static unnamed.TypeFixtures.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import org.junit.Test;

/** Intersection of simple types. */
public class CommonSupertypeCalculatorTest {
    static SimpleKotlinType intersect(SimpleKotlinType... types) {
        return CommonSupertypeCalculator.INSTANCE.intersectTypes(new ArrayList(Arrays.asList(types)));
    }

    static List parts(SimpleKotlinType type) {
        return new ArrayList(((IntersectionTypeConstructor) type.getConstructor()).getSupertypes());
    }

    @Test
    public void intersectsDistinctPartsAndAdjustsNullability() {
        SimpleKotlinType result = intersect(STRING.withNullability(true), INT);
        assertEquals(List.of(STRING, INT), parts(result));
        assertFalse(result.isMarkedNullable());
        assertFalse(((KotlinType) parts(result).get(0)).isMarkedNullable());
    }

    @Test
    public void dropsDuplicatesAndSubsumedTypes() {
        assertEquals(STRING, intersect(STRING, type(STRING.getConstructor())));
        assertEquals(STRING, intersect(STRING, ANY));
        SimpleKotlinType nullable = intersect(STRING.withNullability(true), ANY.withNullability(true));
        assertEquals(STRING.getConstructor(), nullable.getConstructor());
        assertTrue(nullable.isMarkedNullable());
    }

    @Test
    public void flattensNestedIntersections() {
        SimpleKotlinType x = type(new Ctor("X", List.of()));
        SimpleKotlinType y = type(new Ctor("Y", List.of()));
        SimpleKotlinType z = type(new Ctor("Z", List.of()));
        SimpleKotlinType xy = new IntersectionTypeConstructor(List.of(x, y)).createType().withNullability(true);
        assertEquals(List.of(x, y, z), parts(intersect(xy, z)));
    }

    @Test
    public void integerLiteralTypesMergeOrBecomeTheirPossibleType() {
        SimpleKotlinType longType = type(new Ctor("kotlin.Long", List.of()));
        SimpleKotlinType shortType = type(new Ctor("kotlin.Short", List.of()));
        SimpleKotlinType intOrLong = type(new IntegerValueTypeConstructor(Set.of(INT, longType)));
        SimpleKotlinType longOrShort = type(new IntegerValueTypeConstructor(Set.of(longType, shortType)));
        assertEquals(INT, intersect(intOrLong, INT));
        IntegerValueTypeConstructor merged = (IntegerValueTypeConstructor) intersect(intOrLong, longOrShort).getConstructor();
        assertEquals(Set.of(INT, longType, shortType), merged.possibleTypes);
    }

    @Test
    public void removeSubsumedDropsTheEarlierOfTwoMutuallySubsumedTypes() {
        ArrayList result = CommonSupertypeCalculator.removeSubsumed(new ArrayList(List.of(STRING, INT)), new SupertypePredicate(2, 1, new TypeCheckerContext() {
            public boolean isSubtypeOf(KotlinType a, KotlinType b) {
                return true;
            }
        }));
        assertEquals(List.of(INT), result);
    }
}
