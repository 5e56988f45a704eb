/*
 * Callback for descriptor events and class-node calls; DEFAULT is a shared built-in
 * implementation.
 */
package unnamed;

import java.util.ArrayList;

public interface Callback {
    public static final BuiltinCallback DEFAULT = new BuiltinCallback(7);

    void onEvent(Descriptor descriptor);

    void onCall(ClassNode functionDescriptor, ArrayList functionParameters);
}
