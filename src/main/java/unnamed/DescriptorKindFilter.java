/*
 * A KindFilter built from a kind bit mask and an exclusion list, adding nothing else.
 */
package unnamed;

import java.util.List;

public class DescriptorKindFilter extends KindFilter {
    public DescriptorKindFilter(int kindMask, List excludes) {
        super(kindMask, excludes);
    }
}
