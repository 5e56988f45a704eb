package unnamed;

/** The process-wide emoji support: its processor and whether the emoji metadata is loaded. */
public final class EmojiSupport {
    public static volatile EmojiSupport instance;

    public final EmojiProcessor processor;

    public EmojiSupport(EmojiProcessor processor) {
        this.processor = processor;
    }

    public static EmojiSupport get() {
        EmojiSupport support = instance;
        if (support == null) {
            throw new IllegalStateException("EmojiSupport is not initialized");
        }
        return support;
    }

    /** 1 once the metadata repo is loaded, 0 while it is still loading. */
    public int getLoadState() {
        return processor.metadataRepo != null ? 1 : 0;
    }
}
