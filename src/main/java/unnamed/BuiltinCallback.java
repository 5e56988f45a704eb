package unnamed;

import java.util.ArrayList;

/** An error reporter. Kind 7 ignores what it is told; any other kind throws it. */
public final class BuiltinCallback implements Monitor {
    public final int kind;

    public BuiltinCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public void onEvent(Descriptor d) {
        if (kind != 7) {
            throw new IllegalStateException("Cannot infer visibility for " + d);
        }
    }

    @Override
    public void onCall(ClassNode functionDescriptor, ArrayList functionParameters) {
        if (kind != 7) {
            throw new IllegalStateException("Incomplete hierarchy for class " + functionDescriptor.getName() + ", unresolved classes " + functionParameters);
        }
    }
}
