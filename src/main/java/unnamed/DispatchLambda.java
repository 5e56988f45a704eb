/*
 * When invoked, casts first to CapturedConstructor and second to TypeRefiner, then returns a new
 * list holding each supertype refined, in iteration order.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import kotlin.jvm.functions.Function0;

/**
 * Kind 14: the supertypes of a captured type's constructor, each refined.
 */
public final class DispatchLambda implements Function0 {
    public final int kind;
    public final Object first;
    public final Object second;

    public DispatchLambda(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public Object invoke() {
        Collection supertypes = ((CapturedConstructor) first).getSupertypes();
        // There is one entry per supertype, so an empty collection gives an empty list.
        ArrayList refined = new ArrayList(supertypes.size());
        for (Object type : supertypes) {
            refined.add(((TypeRefiner) second).refineType((KotlinType) type));
        }
        return refined;
    }
}
