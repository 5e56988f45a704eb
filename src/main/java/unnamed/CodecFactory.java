package unnamed;

/** The protocol of metadata messages: its extension registry. */
public final class CodecFactory {
    public static final CodecFactory DEFAULT = new CodecFactory(new ExtensionTable());

    public final ExtensionTable options;

    public CodecFactory(ExtensionTable options) {
        this.options = options;
    }
}
