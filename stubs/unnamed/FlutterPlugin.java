// Stands in for the Flutter engine's io.flutter.embedding.engine.plugins.FlutterPlugin: the engine
// attaches a plugin with a binding that gives the application context and the engine's messenger,
// and detaches it again with the same binding.
package unnamed;

import android.content.Context;

public interface FlutterPlugin {
    void onAttachedToEngine(FlutterPluginBinding binding);

    void onDetachedFromEngine(FlutterPluginBinding binding);

    /**
     * Stands in for FlutterPlugin.FlutterPluginBinding.
     */
    class FlutterPluginBinding {
        private final Context applicationContext;
        private final PigeonMessenger binaryMessenger;

        public FlutterPluginBinding(Context applicationContext, PigeonMessenger binaryMessenger) {
            this.applicationContext = applicationContext;
            this.binaryMessenger = binaryMessenger;
        }

        public Context getApplicationContext() {
            return applicationContext;
        }

        public PigeonMessenger getBinaryMessenger() {
            return binaryMessenger;
        }
    }
}
