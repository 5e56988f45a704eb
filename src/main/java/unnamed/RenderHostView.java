package unnamed;

import android.content.Context;
import android.view.View;

/** The view the engine renders into; it reaches the engine's renderer through {@link #engine}. */
public class RenderHostView extends View {
    public final Engine engine;

    public RenderHostView(Context context, EngineChannel renderer) {
        super(context);
        this.engine = new Engine(renderer);
    }

    /** The attached engine, holding its renderer. */
    public static final class Engine {
        public final EngineChannel renderer;

        public Engine(EngineChannel renderer) {
            this.renderer = renderer;
        }
    }
}
