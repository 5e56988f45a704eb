package unnamed;

import java.util.Collection;
import java.util.Set;

/** The static members of a Java class. */
public interface StaticScope extends SubtreeMarker {
    Collection findFunctions(Identifier name, int location);

    Set functionNames();
}
