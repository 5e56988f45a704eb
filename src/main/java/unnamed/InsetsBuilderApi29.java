package unnamed;

import android.view.WindowInsets;

/** Builds platform insets: dispatch sets the system window insets, handle the stable insets. */
public class InsetsBuilderApi29 extends InsetsBuilderBase {
    public final WindowInsets.Builder builder = GraphicsHelpers.createInsetsBuilder();

    @Override
    public WindowInsetsCompat build() {
        return WindowInsetsCompat.wrap(builder.build(), null);
    }

    @Override
    public void dispatch(Insets2 insets) {
        GraphicsHelpers.setSystemInsets(builder, insets.toPlatform());
    }

    @Override
    public void handle(Insets2 insets) {
        GraphicsHelpers.setStableInsets(builder, insets.toPlatform());
    }
}
