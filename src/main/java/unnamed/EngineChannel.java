package unnamed;

import io.flutter.embedding.engine.FlutterJNI;

/**
 * Holder of the engine's FlutterJNI: the accessibility channel and the view's renderer both reach
 * the engine through it.
 */
public class EngineChannel {
    public final FlutterJNI flutterJni;

    public EngineChannel(FlutterJNI flutterJni) {
        this.flutterJni = flutterJni;
    }
}
