/*
 * Answers QualifiedName queries. collectInto runs the query through a cached function created by
 * scope, whose provider lambda holds this hub, and emptyCandidates always answers with the empty
 * set. The constructor also assembles a ComponentEngine from the registry, a resolution helper,
 * built-in and Java component factories, the substitution, both qualifier handlers, the callbacks
 * and the paper size.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

public final class ProcessorHub implements PackageFragmentSource {

    public final ConnectionSettings scope;
    public final ModuleRegistry registry;
    public final CachedFunction dispatcher;
    public final ComponentEngine engine;

    public ProcessorHub(ConnectionSettings scope, ModuleConfig config, ModuleRegistry registry,
            Substitution substitution, QualifierHandler handler, QualifierHandler annotator,
            CallbackSet callbacks, PaperSize paperSize) {
        // Both qualifier handlers are checked before any field is set, so a null one fails
        // construction with NullPointerException.
        Objects.requireNonNull(handler);
        Objects.requireNonNull(annotator);
        this.scope = scope;
        this.registry = registry;

        final CachedFunction dispatcher = scope.createCachedFunction(new ProviderLambda(1, this));
        this.dispatcher = dispatcher;

        final ResolverLambda executor = new ResolverLambda(14, this);
        final CodecFactory codecFactory = CodecFactory.DEFAULT;
        final ResolutionHelper helper = new ResolutionHelper(registry, substitution, codecFactory);
        final SharedDefaults coroutineContext = SharedDefaults.CONTEXT;
        final List scheduledTasks = Exceptions.listOf(new ComponentFactory[]{
            new BuiltInComponentFactory(scope, registry),
            new JavaComponentFactory(scope, registry)
        });
        final ExtensionTable options = codecFactory.options;
        final Monitor monitor = Callback.DEFAULT;
        final ComponentEngine engine = new ComponentEngine(scope, registry, executor, helper, this,
                monitor, coroutineContext, scheduledTasks,
                substitution, handler, annotator,
                options, callbacks, paperSize, 0x40000);
        this.engine = engine;
    }

    @Override
    public final void collectInto(QualifiedName query, ArrayList sink) {
        query.getClass();
        final CachedFunction dispatcher = this.dispatcher;
        // Each query goes through the cached function, and a null answer adds nothing to sink.
        final Object content = dispatcher.apply(query);
        if (content != null) {
            sink.add(content);
        }
    }

    @Override
    public final Collection emptyCandidates(QualifiedName query, UnaryFunction callback) {
        query.getClass();
        return EmptySet.INSTANCE;
    }
}
