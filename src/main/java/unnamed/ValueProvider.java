/*
 * Builds one of three values on demand from a node and an argument, chosen by kind: 0 gives a
 * NodeBinding, 1 gives a type for the node's type constructor with no annotations or arguments,
 * and any other kind gives a list of each checker's transform result. The casts assume that the
 * source and argument suit the kind, and a mismatch fails with ClassCastException.
 */
package unnamed;

import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public final class ValueProvider implements ValueSource {
    public final int kind;
    public final BaseNode source;
    public final Object argument;

    @Override
    public final Object get() {
        int kind = this.kind;
        Object arg = this.argument;
        BaseNode src = this.source;
        switch (kind) {
            case 0: return new NodeBinding((ClassNode) src, (ConnectionSettings) arg);

            case 1:
                AnnotationSet annotations = Constants.EMPTY_ANNOTATIONS;
                TypeConstructor constructor = ((ClassNode) src).getTypeConstructor();
                List arguments = Collections.EMPTY_LIST;
                ValueLambda lambda = new ValueLambda(0, this);
                Storage storage = ConnectionSettings.storage;
                // The type's lazy part is computed through a ValueLambda that is given this
                // provider, and requireNonNull fails at once if the shared storage is not set.
                return UsbUtils.createType(annotations, new LazyValue(Objects.requireNonNull(storage), lambda),
                        constructor, arguments, false);

            default:
                ResultList results = new ResultList();
                Iterator iterator = ((Collection) ((CheckerOwner) src).getCheckers()).iterator();

                while (iterator.hasNext()) {
                    TypeChecker it = (TypeChecker) iterator.next();
                    results.add(it.transform((CheckContext) arg));
                }

                return results;
        }
    }

    public ValueProvider(BaseNode source, Object argument, int kind) {
        this.kind = kind; this.source = source; this.argument = argument;
    }
}
