package unnamed;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Intersects a list of simple types. It flattens nested intersections, adjusts nullability,
 * removes duplicates and drops subsumed members.
 */
public final class CommonSupertypeCalculator {
    public static final CommonSupertypeCalculator INSTANCE = new CommonSupertypeCalculator();

    // Drops every type for which the predicate holds against some other remaining type.
    public static ArrayList removeSubsumed(AbstractCollection abstractCollection, TwoArgFunction function2) {
        // Works on a copy, so the input is untouched. Removal is immediate, so when two types
        // subsume each other the earlier one is dropped and the later kept.
        ArrayList arrayList = new ArrayList(abstractCollection);
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            SimpleKotlinType next = (SimpleKotlinType) it.next();
            if (arrayList.isEmpty()) {
                continue;
            }
            for (SimpleKotlinType it2 : (ArrayList<SimpleKotlinType>) arrayList) {
                if (it2 != next && ((Boolean) function2.invoke(it2, next)).booleanValue()) {
                    it.remove();
                    break;
                }
            }
        }
        return arrayList;
    }

    public final SimpleKotlinType intersectTypes(ArrayList list) {
        list.size();
        ArrayList arrayList = new ArrayList();
        Iterator it = list.iterator();
        while (it.hasNext()) {
            KotlinType type = (SimpleKotlinType) it.next();
            // Nested intersections are flattened into their supertypes, and a nullable
            // intersection makes each flattened part nullable.
            if (type.getConstructor() instanceof IntersectionTypeConstructor) {
                Iterable supertypes = type.getConstructor().getSupertypes();
                int collectionSizeOrDefault = Collections2.collectionSizeOrDefault(supertypes);
                ArrayList arrayList2 = new ArrayList(collectionSizeOrDefault);
                Iterator it2 = supertypes.iterator();
                while (it2.hasNext()) {
                    SimpleKotlinType converted = Launcher.toSimpleType((KotlinType) it2.next());
                    if (type.isMarkedNullable()) {
                        converted = converted.withNullability(true);
                    }
                    arrayList2.add(converted);
                }
                arrayList.addAll(arrayList2);
            } else {
                arrayList.add(type);
            }
        }
        // Folds the nullability state over every flattened part.
        TypeState typeState = TypeState.START;
        for (ExpandedType expanded : (ArrayList<ExpandedType>) arrayList) {
            typeState = typeState.combine(expanded);
        }
        // The set removes duplicates and keeps first-seen order, and removeSubsumed's result
        // depends on that order.
        LinkedHashSet linkedHashSet = new LinkedHashSet();
        for (SimpleKotlinType simpleType : (ArrayList<SimpleKotlinType>) arrayList) {
            // Parts are made non-null only when the combined state is NOT_NULL. A captured type
            // gets its flag set, then a cached or specialized form wins over the plain non-null
            // type.
            if (typeState == TypeState.NOT_NULL) {
                if (simpleType instanceof CapturedType) {
                    CapturedType captured = (CapturedType) simpleType;
                    simpleType = new CapturedType(captured.projectionKind, captured.typeProjection, captured.delegate, captured.annotations, captured.isMarkedNullable, true);
                }
                SimpleKotlinType cached = Launcher.getCached(simpleType);
                if (cached == null) {
                    SimpleKotlinType findSpecialized = UsbUtils.findSpecialized(simpleType);
                    if (findSpecialized == null) {
                        simpleType = simpleType.withNullability(false);
                    } else {
                        simpleType = findSpecialized;
                    }
                } else {
                    simpleType = cached;
                }
            }
            linkedHashSet.add(simpleType);
        }
        // A single distinct part is the answer, so [String, String] gives String.
        if (linkedHashSet.size() == 1) {
            return (SimpleKotlinType) Lists.single(linkedHashSet);
        }

        // First pass: drop parts subsumed by another under this calculator's predicate.
        ArrayList candidates = removeSubsumed(linkedHashSet, new SupertypePredicate(2, 0, this));
        candidates.isEmpty();
        SimpleKotlinType kotlinTypeB = null;
        // Reduces the survivors pairwise. Two integer literal types merge their possible types. A
        // literal type against a type it can become yields that type. Any other pair makes the
        // result null, and it stays null.
        if (!candidates.isEmpty()) {
            Iterator it3 = candidates.iterator();
            if (!it3.hasNext()) {
                throw new UnsupportedOperationException("Empty collection can't be reduced.");
            }
            Object next = it3.next();
            while (it3.hasNext()) {
                SimpleKotlinType simpleKotlinType = (SimpleKotlinType) it3.next();
                SimpleKotlinType current = (SimpleKotlinType) next;
                next = current;
                if (next != null && simpleKotlinType != null) {
                    TypeConstructor constructor = current.getConstructor();
                    TypeConstructor constructor2 = simpleKotlinType.getConstructor();
                    boolean integerLiteral = constructor instanceof IntegerValueTypeConstructor;
                    if (integerLiteral && constructor2 instanceof IntegerValueTypeConstructor) {
                        Set set = ((IntegerValueTypeConstructor) constructor).possibleTypes;
                        Set set2 = ((IntegerValueTypeConstructor) constructor2).possibleTypes;
                        Set mutableSet = Lists.toMutableSet(set);
                        CollectionUtils.addAll(mutableSet, set2);
                        IntegerValueTypeConstructor merged = new IntegerValueTypeConstructor(mutableSet);
                        next = UsbUtils.simpleType(TypeAttributes.EMPTY, ErrorMessages.create("Scope for integer literal type", true), merged, EmptyArguments.LIST, false);
                        continue;
                    }
                    if (integerLiteral) {
                        if (((IntegerValueTypeConstructor) constructor).possibleTypes.contains(simpleKotlinType)) {
                            next = simpleKotlinType;
                            continue;
                        }
                    } else if (constructor2 instanceof IntegerValueTypeConstructor && ((IntegerValueTypeConstructor) constructor2).possibleTypes.contains(next)) {
                        continue;
                    }
                }
                next = null;
            }
            kotlinTypeB = (SimpleKotlinType) next;
        }
        // With no single reduced type, a second pass uses the default type checker. Fewer than two
        // survivors give the single one.
        if (kotlinTypeB == null) {
            TypeCheckerProvider.INSTANCE.getClass();
            TypeCheckerContext checkerContext = TypeCheckerContexts.DEFAULT;
            ArrayList remaining = removeSubsumed(candidates, new SupertypePredicate(2, 1, checkerContext));
            remaining.isEmpty();
            if (remaining.size() < 2) {
                return (SimpleKotlinType) Lists.single(remaining);
            }
            // The intersection is built from every deduplicated part, not only the survivors.
            return new IntersectionTypeConstructor(linkedHashSet).createType();
        }
        return kotlinTypeB;
    }
}
