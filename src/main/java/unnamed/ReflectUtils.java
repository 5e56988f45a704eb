/*
 * Holds one static helper that copies a callable descriptor's annotations into a list; the private
 * constructor keeps the class from being instantiated.
 */
package unnamed;

import java.util.List;
import kotlin.collections.CollectionsKt;

public final class ReflectUtils {
    private ReflectUtils() {
    }

    // The callable's annotations, in declaration order.
    public static List computeAnnotations(CallableDescriptor descriptor) {
        return CollectionsKt.toList(descriptor.getAnnotations());
    }
}
