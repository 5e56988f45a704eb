package unnamed;

/** Builder for releases before API 29, which cannot build platform insets: it builds the base insets. */
public class InsetsBuilderBase extends ProcessorBase {
    @Override
    public WindowInsetsCompat build() {
        return new WindowInsetsCompat();
    }

    @Override
    public void dispatch(Insets2 insets) {
    }

    @Override
    public void handle(Insets2 insets) {
    }
}
