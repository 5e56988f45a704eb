package unnamed;

import java.util.Map;

/**
 * Resolves annotations that stand for a nullability annotation (aliases), each with its own
 * report level; settings give the level of the rest.
 */
public final class QualifierResolver {
    public final NullabilitySettings settings;
    /** Alias annotation class name to the annotation it stands for. */
    public final Map aliases;
    /** Annotation class name to its own report level. */
    public final Map levels;

    public QualifierResolver(NullabilitySettings settings, Map aliases, Map levels) {
        this.settings = settings;
        this.aliases = aliases;
        this.levels = levels;
    }

    /** The annotation this one stands for, or null. */
    public Annotation resolveAlias(Annotation annotation) {
        return (Annotation) aliases.get(annotation.getFqName());
    }

    /** The annotation's own report level, or null to use the settings. */
    public Severity reportLevelFor(Annotation annotation) {
        return (Severity) levels.get(annotation.getFqName());
    }
}
