package unnamed;

import java.util.Map;

/** An annotation: its class name, its arguments (name to constant) and its type. */
public interface Annotation {
    KotlinType getType();

    Formatter getFormatter();

    QualifiedName getFqName();

    Map getArguments();
}
