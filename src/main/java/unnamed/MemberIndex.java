package unnamed;

import java.util.List;
import java.util.Set;

/** The names of a class's methods and fields, and the members of each name. */
public interface MemberIndex {
    Set functionNames();

    Set fieldNames();

    /** The methods (functions true) or fields of the name. */
    List findMembers(Identifier name, boolean functions);
}
