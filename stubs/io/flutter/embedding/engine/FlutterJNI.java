// Stand-in for the Flutter engine's io.flutter.embedding.engine.FlutterJNI (the native bridge,
// not served by any registry): keeps the state the engine would receive, with only the members
// this project calls.
package io.flutter.embedding.engine;

public class FlutterJNI {
    /** Last image header passed to {@link #nativeImageHeaderCallback}: image generator id, width, height. */
    public static long[] lastImageHeader;

    public boolean semanticsEnabled;
    public boolean softwareRenderingEnabled;

    public void setSemanticsEnabled(boolean enabled) {
        semanticsEnabled = enabled;
    }

    public boolean getIsSoftwareRenderingEnabled() {
        return softwareRenderingEnabled;
    }

    /** The engine's image header callback: the decoded image's size for its generator. */
    public static void nativeImageHeaderCallback(long imageGenerator, int width, int height) {
        lastImageHeader = new long[]{imageGenerator, width, height};
    }
}
