/*
 * A single shared scope that inherits every lookup from BaseMemberScope and only names itself in
 * toString.
 */
package unnamed;

/** The scope with no members. */
public final class EmptyScope extends BaseMemberScope {
    public static final EmptyScope INSTANCE = new EmptyScope();

    private EmptyScope() {
    }

    @Override
    public String toString() {
        return "EmptyScope";
    }
}
