/*
 * Groups static wrappers over kotlin-stdlib and kotlinx.coroutines: list and set builders, a range
 * check, coroutine start and thread-context save and restore, plus a combiner for member scopes
 * and a reader of parameter names from type annotations. Subclasses supply only visit and result.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;
import java.util.function.Function;

import kotlin.collections.AbstractList;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.intrinsics.CancellableKt;
import kotlinx.coroutines.internal.ThreadContextKt;

/**
 * Static helpers shared by many classes. As a base class it is a depth-first visitor: visit says
 * whether to descend below a node, result gives the walk's outcome.
 */
public abstract class AppContext {
    /**
     * Lookup key for the annotation that extractParameterName reads.
     */
    private static final QualifiedName PARAMETER_NAME = new QualifiedName("kotlin.ParameterName");

    public abstract boolean visit(Object node);

    public abstract Object result();

    public static Set setOf(Object element) {
        return SetsKt.setOf(element);
    }

    public static List singletonList(Object element) {
        return CollectionsKt.listOf(element);
    }

    public static List singletonListOf(Object element) {
        return CollectionsKt.listOf(element);
    }

    public static List listOf(Object... elements) {
        return CollectionsKt.listOf(elements);
    }

    public static List byteList(byte... bytes) {
        // Boxes each byte into a list element, e.g. bytes 1 and 2 give a two-element list.
        return ArraysKt.toList(bytes);
    }

    public static String identityHex(Object o) {
        // Hex of the identity hash rather than of hashCode, so overriding hashCode does not change
        // it.
        return Integer.toHexString(System.identityHashCode(o));
    }

    // Throws IndexOutOfBoundsException or IllegalArgumentException for a bad sub-range of size.
    public static void checkRange(int fromIndex, int toIndex, int size) {
        AbstractList.Companion.checkRangeIndexes$kotlin_stdlib(fromIndex, toIndex, size);
    }

    // The scopes other than the empty one, queried in order: none gives the empty scope, one gives
    // that scope itself.
    public static MemberScope chainedScope(final String debugName, List scopes) {
        final List<MemberScope> parts = new ArrayList<>();
        for (Object scope : scopes) {
            // Identity comparison: only the EmptyScope singleton is dropped, while other empty
            // scopes stay in the chain.
            if (scope != EmptyScope.INSTANCE) {
                parts.add((MemberScope) scope);
            }
        }
        // With a single part no wrapper is made, so callers get that exact scope back.
        if (parts.size() <= 1) {
            return parts.isEmpty() ? EmptyScope.INSTANCE : parts.get(0);
        }
        return new BaseMemberScope() {
            // What query gives for each part, joined in order.
            private Collection joined(Function<MemberScope, Collection> query) {
                // Results are concatenated, not deduplicated: a function that two parts both
                // contribute appears twice.
                List all = new ArrayList();
                for (MemberScope part : parts) {
                    all.addAll(query.apply(part));
                }
                return all;
            }

            @Override
            public Collection getContributedFunctions(Identifier name, int location) {
                return joined(part -> part.getContributedFunctions(name, location));
            }

            @Override
            public Collection getContributedVariables(Identifier name, int location) {
                return joined(part -> part.getContributedVariables(name, location));
            }

            @Override
            public Classifier getContributedClassifier(Identifier name, int location) {
                // Classifiers are not merged; the first part in list order that knows the name
                // wins, and later parts are not asked.
                for (MemberScope part : parts) {
                    Classifier found = part.getContributedClassifier(name, location);
                    if (found != null) {
                        return found;
                    }
                }
                return null;
            }

            @Override
            public Collection getContributedDescriptors(DescriptorKindFilter kindFilter, OneArgFunction nameFilter) {
                return joined(part -> part.getContributedDescriptors(kindFilter, nameFilter));
            }

            @Override
            public String toString() {
                return debugName;
            }
        };
    }

    // The name that a kotlin.ParameterName annotation on type gives, if it is a valid identifier.
    public static Identifier extractParameterName(KotlinType type) {
        Annotation annotation = type.getAnnotations().get(PARAMETER_NAME);
        if (annotation == null) {
            return null;
        }
        // singleOrNull gives null when the annotation has zero or several arguments, so only a
        // single-argument annotation can give a name.
        Object argument = CollectionsKt.singleOrNull(annotation.getArguments().values());
        if (!(argument instanceof StringConstant)) {
            return null;
        }
        String name = (String) ((StringConstant) argument).value;
        // Rejects names that cannot be a simple identifier: empty, special names such as <this>,
        // and any with a dot or a slash or backslash, e.g. a.b gives null.
        if (name.isEmpty() || name.startsWith("<") || name.contains(".") || name.contains("/") || name.contains("\\")) {
            return null;
        }
        return Identifier.of(name);
    }

    public static void startCancellable(Function2 block, Object receiver, Continuation completion) {
        CancellableKt.startCoroutineCancellable(block, receiver, completion);
    }

    public static Object updateThreadContext(CoroutineContext context, Object countOrElement) {
        // Returns the previous state, which must be passed to restoreThreadContext with the same
        // context once the code run under the updated context is done.
        return ThreadContextKt.updateThreadContext(context, countOrElement);
    }

    public static void restoreThreadContext(CoroutineContext context, Object oldState) {
        ThreadContextKt.restoreThreadContext(context, oldState);
    }
}
