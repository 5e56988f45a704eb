/*
 * Type constructor for an intersection type. It keeps the intersected types as an ordered list,
 * which serves as its supertypes and as the basis of equality. createType builds a not-null simple
 * type whose member scope chains the member scopes of every part.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * The constructor of an intersection: its supertypes are the parts, in order.
 */
public final class IntersectionTypeConstructor extends TypeConstructorBase {
    public final List<KotlinType> intersectedTypes;

    public IntersectionTypeConstructor(Collection types) {
        // The parts are copied into a fresh list, so later changes to the caller's collection do
        // not reach this constructor; the order given is kept.
        this.intersectedTypes = new ArrayList<KotlinType>(types);
    }

    @Override
    public Collection getSupertypes() {
        return intersectedTypes;
    }

    public SimpleKotlinType createType() {
        // One member scope per part, in part order, so the chained scope looks members up in the
        // order of the intersection.
        List scopes = new ArrayList(intersectedTypes.size());
        for (KotlinType type : intersectedTypes) {
            scopes.add(type.getMemberScope());
        }
        // The type has this constructor, the default arguments and is not marked nullable.
        return new ConcreteSimpleType(this, Defaults.EMPTY, false, AppContext.chainedScope("member scope for intersection type", scopes),
                new ActionHandler(RecordSets.EMPTY, this, Defaults.EMPTY, false));
    }

    @Override
    public boolean equals(Object other) {
        // Comparison is order-sensitive, so {A & B} and {B & A} are not equal.
        return other instanceof IntersectionTypeConstructor && intersectedTypes.equals(((IntersectionTypeConstructor) other).intersectedTypes);
    }

    @Override
    public int hashCode() {
        return intersectedTypes.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("{");
        for (int i = 0; i < intersectedTypes.size(); i++) {
            // Parts are joined with " & ", for example {A & B & C}.
            builder.append(i == 0 ? "" : " & ").append(intersectedTypes.get(i));
        }
        return builder.append('}').toString();
    }
}
