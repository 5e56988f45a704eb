package unnamed;

import java.util.Collection;

/**
 * A rule: the members it applies to (one name, a regex, or a collection of names), the checks
 * they must pass, and an additional check giving a failure text or null.
 */
public final class Group {
    public final Identifier name;
    public final RegexPattern regex;
    public final Collection names;
    public final UnaryFunction additionalCheck;
    public final MemberCheck[] checks;

    public Group(Identifier name, RegexPattern regex, Collection names, UnaryFunction additionalCheck, MemberCheck[] checks) {
        this.name = name;
        this.regex = regex;
        this.names = names;
        this.additionalCheck = additionalCheck;
        this.checks = checks;
    }

    public Group(Identifier name, MemberCheck[] checks) {
        this(name, null, null, null, checks);
    }

    public Group(Identifier name, MemberCheck[] checks, UnaryFunction additionalCheck) {
        this(name, null, null, additionalCheck, checks);
    }

    public Group(Collection names, MemberCheck[] checks) {
        this(null, null, names, null, checks);
    }

    public Group(Collection names, MemberCheck[] checks, UnaryFunction additionalCheck) {
        this(null, null, names, additionalCheck, checks);
    }
}
