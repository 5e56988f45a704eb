/*
 * A plain holder: the constructor stores each of its fifteen arguments in the final field of the
 * same name and order, with no checks, so null values are kept as given.
 */
package unnamed;

import java.util.List;

/** The components that deserializing a module's declarations needs. */
public final class ComponentEngine {
    public final Storage storage;
    public final ModuleRegistry registry;
    public final ResolverLambda classDataFinder;
    public final ResolutionHelper annotationLoader;
    public final PackageFragmentSource packageFragmentProvider;
    public final Callback errorReporter;
    public final SharedDefaults defaults;
    /**
     * This is the caller's list itself, kept by reference, so later changes the caller makes to it
     * show through here.
     */
    public final List factories;
    public final Substitution substitution;
    /**
     * handler and annotator share the type QualifierHandler, so swapping them in the constructor
     * call still compiles; only the argument order tells them apart.
     */
    public final QualifierHandler handler;
    public final QualifierHandler annotator;
    public final ExtensionTable extensions;
    public final CallbackSet callbacks;
    public final PaperSize paperSize;
    /**
     * The flags are kept as an int; nothing here reads them.
     */
    public final int flags;

    public ComponentEngine(Storage storage, ModuleRegistry registry, ResolverLambda classDataFinder, ResolutionHelper annotationLoader,
            PackageFragmentSource packageFragmentProvider, Callback errorReporter, SharedDefaults defaults, List factories,
            Substitution substitution, QualifierHandler handler, QualifierHandler annotator, ExtensionTable extensions,
            CallbackSet callbacks, PaperSize paperSize, int flags) {
        this.storage = storage;
        this.registry = registry;
        this.classDataFinder = classDataFinder;
        this.annotationLoader = annotationLoader;
        this.packageFragmentProvider = packageFragmentProvider;
        this.errorReporter = errorReporter;
        this.defaults = defaults;
        this.factories = factories;
        this.substitution = substitution;
        this.handler = handler;
        this.annotator = annotator;
        this.extensions = extensions;
        this.callbacks = callbacks;
        this.paperSize = paperSize;
        this.flags = flags;
    }
}
