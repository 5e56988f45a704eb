package unnamed;

public final class RuntimeEnvironment {

    private RuntimeEnvironment() {
    }

    // True on an Android runtime.
    public static boolean isAndroid() {
        return "The Android Project".equals(System.getProperty("java.vendor"));
    }
}
