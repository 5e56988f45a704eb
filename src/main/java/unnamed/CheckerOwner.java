package unnamed;

import java.util.Collection;

/** A node that holds type checkers. */
public interface CheckerOwner extends BaseNode {
    Collection getCheckers();
}
