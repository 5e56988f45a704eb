package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * SUPERTYPES maps a class to the classes of its supertypes, in order. CONTEXT is the default
 * instance handed to the component engine.
 */
public class SharedDefaults {
    public static final UnaryFunction SUPERTYPES = node -> {
        List classes = new ArrayList();
        for (Object supertype : ((ClassNode) node).getTypeConstructor().getSupertypes()) {
            Object classifier = ((KotlinType) supertype).getConstructor().classifier();
            if (classifier instanceof ClassNode) {
                classes.add(classifier);
            }
        }
        return classes;
    };
    public static final SharedDefaults CONTEXT = new SharedDefaults();
}
