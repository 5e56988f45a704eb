package unnamed;

import java.util.Collection;

/**
 * A callable member of a class. Kind 2 marks a fake override, which stands for the members it
 * overrides.
 */
public interface MemberDescriptor extends Descriptor {
    int getKind();

    Collection getOverridden();

    MemberDescriptor getOriginal();
}
