package unnamed;

import java.util.Set;

/** The names of a class's methods and fields. */
public interface MemberIndex {
    Set functionNames();

    Set fieldNames();
}
