package unnamed;

/** A type after enhancement; changed if it differs, needsMarker if it mentions FunctionN. */
public final class EnhancementResult {
    public final KotlinType type;
    public final boolean changed;
    public final boolean needsMarker;

    public EnhancementResult(KotlinType type, boolean changed, boolean needsMarker) {
        this.type = type;
        this.changed = changed;
        this.needsMarker = needsMarker;
    }
}
