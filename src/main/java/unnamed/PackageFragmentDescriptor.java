package unnamed;

import java.util.List;

/** A package fragment whose members are functions only. */
public interface PackageFragmentDescriptor extends PackageFragment {
    List getFunctions();
}
