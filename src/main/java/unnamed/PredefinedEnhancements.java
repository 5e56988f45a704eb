package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The predefined enhancements of Java methods, registered through AnnotationResolver.addMethodSignature. */
public final class PredefinedEnhancements {
    public static final Map bySignature = new ConcurrentHashMap();
    public static final SignatureCollector COLLECTOR = new SignatureCollector(bySignature);

    private PredefinedEnhancements() {
    }

    /** A registrar of methods of the class with this internal name (e.g. java/lang/String). */
    public static AnnotationResolver forClass(String internalName) {
        return new AnnotationResolver(COLLECTOR, internalName);
    }
}
