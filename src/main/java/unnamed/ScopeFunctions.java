/*
 * Two shared mappers chosen by kind: kind 0 tests whether a reflected Java Member is static, and
 * any other kind asks a DeclarationScope for its variable names.
 */
package unnamed;

import java.lang.reflect.Member;
import java.lang.reflect.Modifier;

/** STATIC_MEMBERS keeps static Java members; VARIABLE_NAMES gives a scope's variable names. */
public final class ScopeFunctions implements Mapper {
    public static final ScopeFunctions STATIC_MEMBERS = new ScopeFunctions(0);
    public static final ScopeFunctions VARIABLE_NAMES = new ScopeFunctions(1);

    public final int kind;

    private ScopeFunctions(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        // Kind 0 casts its input to java.lang.reflect.Member, so other inputs throw
        // ClassCastException.
        if (kind == 0) {
            return Modifier.isStatic(((Member) value).getModifiers());
        }
        return ((DeclarationScope) value).variableNames(KindFilter.VARIABLE_NAMES);
    }
}
