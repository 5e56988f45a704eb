package unnamed;

import java.util.List;

/**
 * A function that can be copied with substituted parts.
 */
public interface SubstitutedDescriptor {
    List getValueParameters();

    CopyBuilder newCopyBuilder(TypeChecker substitutor);
}
