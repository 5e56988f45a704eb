/*
 * Function over a member scope bound to one name: variant 0 returns its contributed functions with
 * location 4, any other variant its contributed variables with location 15.
 */
package unnamed;

public final class MemberScopeMapper extends LambdaBase implements OneArgFunction {
    public final int variant;
    public final Identifier name;

    public MemberScopeMapper(Identifier name, int i) {
        super(1);
        this.variant = i;
        this.name = name;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                MemberScope memberScope = (MemberScope) obj;
                return memberScope.getContributedFunctions(this.name, 4);
            default:
                MemberScope memberScope2 = (MemberScope) obj;
                return memberScope2.getContributedVariables(this.name, 15);
        }
    }
}
