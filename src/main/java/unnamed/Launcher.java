package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobSupportKt;

/**
 * Coroutine plumbing handed on to kotlinx-coroutines, and the shared error formatter.
 */
public final class Launcher {
    public static final Launcher INSTANCE = new Launcher();
    public static final Launcher errorFormatter = INSTANCE;
    /** The state a completing job returns while it still waits for its children. */
    public static final Object WAITING = JobSupportKt.COMPLETING_WAITING_CHILDREN;
    /** The user-data key that marks a descriptor whose signature was enhanced. */
    public static final DataKey defaultKey = new DataKey("DEPRECATED_FUNCTION_KEY");

    private Launcher() {
    }

    /** The text of an error: its message, else its class name. */
    public String describe(Throwable error) {
        if (error == null) {
            return "null";
        }
        String message = error.getMessage();
        return message != null ? message : error.getClass().getName();
    }

    public static Job launch(CoroutineScope scope, Function2<? super CoroutineScope, ? super Continuation<? super Unit>, ?> block) {
        return BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, block);
    }

    public static <T> Deferred<T> async(CoroutineScope scope, Function2<? super CoroutineScope, ? super Continuation<? super T>, ?> block) {
        return BuildersKt.async(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, block);
    }

    /** A scope over the context; a Job is added when the context has none. */
    public static TaskScope createScope(CoroutineContext context) {
        CoroutineScope scope = CoroutineScopeKt.CoroutineScope(context);
        return scope::getCoroutineContext;
    }

    public static TaskScope scope(CoroutineContext context) {
        return createScope(context);
    }

    public static TaskScope scopeOf(CoroutineContext context) {
        return createScope(context);
    }

    public static CoroutineContext combine(CoroutineContext first, CoroutineContext second) {
        return first.plus(second);
    }

    public static CoroutineContext plus(CoroutineContext first, CoroutineContext second) {
        return first.plus(second);
    }

    public static CoroutineContext plusContext(CoroutineContext.Element element, CoroutineContext context) {
        return CoroutineContext.Element.DefaultImpls.plus(element, context);
    }

    public static <E extends CoroutineContext.Element> E getElement(CoroutineContext.Element element, CoroutineContext.Key<E> key) {
        return CoroutineContext.Element.DefaultImpls.get(element, key);
    }

    public static CoroutineContext minusKeyContext(CoroutineContext.Element element, CoroutineContext.Key<?> key) {
        return CoroutineContext.Element.DefaultImpls.minusKey(element, key);
    }

    public static CoroutineContext minusKeyOf(CoroutineContext.Element element, CoroutineContext.Key<?> key) {
        return minusKeyContext(element, key);
    }

    /** The simple type of a type: itself, or the lower bound of a flexible type. */
    public static SimpleKotlinType toSimpleType(KotlinType type) {
        ExpandedType unwrapped = type.unwrap();
        return unwrapped instanceof FlexibleType ? ((FlexibleType) unwrapped).lower : (SimpleKotlinType) unwrapped;
    }

    /**
     * The not-null form a type already has: the type itself when it is neither marked nullable nor
     * an intersection; null when it still has to be made not-null.
     */
    public static SimpleKotlinType getCached(SimpleKotlinType type) {
        return type.isMarkedNullable() || type.getConstructor() instanceof IntersectionTypeConstructor ? null : type;
    }

    /** Both sets of annotations; an empty side gives the other set unchanged. */
    public static RecordSet mergeAnnotations(RecordSet first, RecordSet second) {
        if (first.isEmpty()) {
            return second;
        }
        if (second.isEmpty()) {
            return first;
        }
        return RecordSets.of(CollectionsKt.plus((Iterable) first, (Iterable) second));
    }

    /**
     * The members of the given name from the supertypes' static scopes that no member in existing
     * and none kept before hides (same name and the same parameter types of the Java method that
     * both are built from; where either has none, the same number of value parameters), so a
     * member and its fake overrides give one.
     */
    public static Collection resolveStaticOverrides(Identifier name, Collection members, Collection existing,
            ClassNode owner, Callback reporter) {
        ArrayList result = new ArrayList();
        for (Object member : members) {
            CallableDescriptor candidate = (CallableDescriptor) member;
            if (!Objects.equals(candidate.getName(), name)) {
                continue;
            }
            boolean overridden = false;
            for (Object other : CollectionsKt.plus((Iterable) existing, (Iterable) result)) {
                CallableDescriptor current = (CallableDescriptor) other;
                if (Objects.equals(current.getName(), candidate.getName())
                        && sameParameters(current, candidate)) {
                    overridden = true;
                    break;
                }
            }
            if (!overridden) {
                result.add(candidate);
            }
        }
        return result;
    }

    private static boolean sameParameters(CallableDescriptor a, CallableDescriptor b) {
        List x = a instanceof ReflectionHelpers.StaticMember ? ((ReflectionHelpers.StaticMember) a).parameterTypes() : null;
        List y = b instanceof ReflectionHelpers.StaticMember ? ((ReflectionHelpers.StaticMember) b).parameterTypes() : null;
        return x != null && y != null ? x.equals(y) : a.getValueParameters().size() == b.getValueParameters().size();
    }
}
