/*
 * Computes one simple type that stands for the intersection of a list of types. Inputs built on an
 * intersection constructor are split into their supertypes, the parts may all be made not-null
 * according to a state folded over them, and duplicates are dropped. A lone survivor is returned
 * as is; otherwise subsumed types are removed and the rest reduced pairwise, and when that fails a
 * second subsumption pass picks one type or builds an intersection type.
 */
package unnamed;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

public final class CommonSupertypeCalculator {
    public static final CommonSupertypeCalculator INSTANCE = new CommonSupertypeCalculator();

    // Drops every type for which the predicate holds against some other remaining type.
    public static ArrayList removeSubsumed(AbstractCollection types, TwoArgFunction predicate) {
        // Works on a copy, so the caller's collection is left as it is. With A and B where the
        // predicate holds both ways, A is checked first and removed, so B then finds no other
        // element and stays.
        ArrayList remaining = new ArrayList(types);
        Iterator it = remaining.iterator();
        while (it.hasNext()) {
            SimpleKotlinType type = (SimpleKotlinType) it.next();
            if (remaining.isEmpty()) {
                continue;
            }
            for (SimpleKotlinType other : (ArrayList<SimpleKotlinType>) remaining) {
                // Compares by identity, so an equal but separate instance still counts as another
                // type; after it.remove the break leaves the inner loop before its iterator could
                // see the change.
                if (other != type && ((Boolean) predicate.invoke(other, type)).booleanValue()) {
                    it.remove();
                    break;
                }
            }
        }
        return remaining;
    }

    public final SimpleKotlinType intersectTypes(ArrayList list) {
        ArrayList flattened = new ArrayList();
        Iterator it = list.iterator();
        while (it.hasNext()) {
            SimpleKotlinType type = (SimpleKotlinType) it.next();
            if (type.getConstructor() instanceof IntersectionTypeConstructor) {
                Iterable supertypes = type.getConstructor().getSupertypes();
                ArrayList parts = new ArrayList(Collections2.collectionSizeOrDefault(supertypes));
                Iterator supertypeIterator = supertypes.iterator();
                while (supertypeIterator.hasNext()) {
                    SimpleKotlinType converted = Launcher.toSimpleType((KotlinType) supertypeIterator.next());
                    // A nullable intersection makes each part nullable, so (A & B)? flattens into
                    // A? and B?.
                    if (type.isMarkedNullable()) {
                        converted = converted.withNullability(true);
                    }
                    parts.add(converted);
                }
                flattened.addAll(parts);
            } else {
                flattened.add(type);
            }
        }
        TypeState typeState = TypeState.START;
        for (ExpandedType expanded : (ArrayList<ExpandedType>) flattened) {
            typeState = typeState.combine(expanded);
        }
        // Keeps first-seen order while dropping duplicates produced by flattening or by the
        // not-null conversion.
        LinkedHashSet distinct = new LinkedHashSet();
        for (SimpleKotlinType simpleType : (ArrayList<SimpleKotlinType>) flattened) {
            // Parts are converted only when the folded state is NOT_NULL: captured types are
            // rebuilt with their final flag set to true, then a cached result is preferred, else a
            // specialized type, else the type with nullability removed.
            if (typeState == TypeState.NOT_NULL) {
                if (simpleType instanceof CapturedType) {
                    CapturedType captured = (CapturedType) simpleType;
                    simpleType = new CapturedType(captured.projectionKind, captured.typeProjection, captured.delegate, captured.annotations, captured.isMarkedNullable, true);
                }
                SimpleKotlinType cached = Launcher.getCached(simpleType);
                if (cached == null) {
                    SimpleKotlinType specialized = UsbUtils.findSpecialized(simpleType);
                    if (specialized == null) {
                        simpleType = simpleType.withNullability(false);
                    } else {
                        simpleType = specialized;
                    }
                } else {
                    simpleType = cached;
                }
            }
            distinct.add(simpleType);
        }
        if (distinct.size() == 1) {
            return (SimpleKotlinType) Lists.single(distinct);
        }

        // First subsumption pass, with a predicate built over this calculator.
        ArrayList candidates = removeSubsumed(distinct, new SupertypePredicate(2, 0, this));
        SimpleKotlinType reducedType = null;
        if (!candidates.isEmpty()) {
            Iterator candidateIterator = candidates.iterator();
            if (!candidateIterator.hasNext()) {
                throw new UnsupportedOperationException("Empty collection can't be reduced.");
            }
            Object reduced = candidateIterator.next();
            while (candidateIterator.hasNext()) {
                SimpleKotlinType other = (SimpleKotlinType) candidateIterator.next();
                SimpleKotlinType current = (SimpleKotlinType) reduced;
                // Two integer literal types merge their possible types into a new literal type; a
                // literal whose possible types contain the other side yields that other type; a
                // type contained in the other literal's possible types is kept. Any other pair
                // sets reduced to null, and once null it stays null for every later step.
                if (reduced != null && other != null) {
                    TypeConstructor constructor = current.getConstructor();
                    TypeConstructor otherConstructor = other.getConstructor();
                    boolean integerLiteral = constructor instanceof IntegerValueTypeConstructor;
                    if (integerLiteral && otherConstructor instanceof IntegerValueTypeConstructor) {
                        Set possibleTypes = Lists.toMutableSet(((IntegerValueTypeConstructor) constructor).possibleTypes);
                        CollectionUtils.addAll(possibleTypes, ((IntegerValueTypeConstructor) otherConstructor).possibleTypes);
                        IntegerValueTypeConstructor merged = new IntegerValueTypeConstructor(possibleTypes);
                        reduced = UsbUtils.simpleType(TypeAttributes.EMPTY, ErrorMessages.create("Scope for integer literal type", true), merged, EmptyArguments.LIST, false);
                        continue;
                    }
                    if (integerLiteral) {
                        if (((IntegerValueTypeConstructor) constructor).possibleTypes.contains(other)) {
                            reduced = other;
                            continue;
                        }
                    } else if (otherConstructor instanceof IntegerValueTypeConstructor && ((IntegerValueTypeConstructor) otherConstructor).possibleTypes.contains(reduced)) {
                        continue;
                    }
                }
                reduced = null;
            }
            reducedType = (SimpleKotlinType) reduced;
        }
        // When reduction gives null, a second subsumption pass runs with the default type checker
        // context; fewer than two survivors return the single one, otherwise an intersection type
        // is built from the whole distinct set.
        if (reducedType == null) {
            TypeCheckerProvider.INSTANCE.getClass();
            TypeCheckerContext checkerContext = TypeCheckerContexts.DEFAULT;
            ArrayList remaining = removeSubsumed(candidates, new SupertypePredicate(2, 1, checkerContext));
            if (remaining.size() < 2) {
                return (SimpleKotlinType) Lists.single(remaining);
            }
            return new IntersectionTypeConstructor(distinct).createType();
        }
        return reducedType;
    }
}
