package unnamed;

import java.util.ArrayList;

/** The results of the checkers, in checker order. */
public final class ResultList extends ArrayList {
}
