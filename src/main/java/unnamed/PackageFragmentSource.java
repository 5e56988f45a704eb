package unnamed;

import java.util.ArrayList;
import java.util.Collection;

/** Provides the package fragments of a package name, and the names of its subpackages. */
public interface PackageFragmentSource {
    void collectInto(QualifiedName fqName, ArrayList sink);

    Collection emptyCandidates(QualifiedName fqName, UnaryFunction nameFilter);
}
