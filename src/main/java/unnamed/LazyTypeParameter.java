/*
 * Type-parameter descriptor backed by a reflected type variable, whose bounds are worked out on
 * request through the shared type context. getUpperBounds wraps each reflected bound and treats a
 * lone Object bound as no bound. It then returns either one flexible type spanning the built-in
 * default lower and upper bounds, or each explicit bound resolved by the context's type resolver.
 * normalizeBounds runs bound types through a type enhancement that uses the context's annotation
 * resolver.
 */
package unnamed;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class LazyTypeParameter extends BaseTypeParameter {
    public final TypeContext context;
    public final ReflectTypeVariable typeParameter;
    public final AnnotationSource annotations;

    public LazyTypeParameter(TypeContext typeContext, ReflectTypeVariable reflectTypeVariable, int index, DeclarationContainer container) {
        // The storage manager comes from the context's components, and the name comes from the
        // reflected variable while the position comes from the caller's index.
        super(((ResolverComponents) typeContext.components).storageManager, container, reflectTypeVariable.getName(), 1, false, index);
        this.context = typeContext;
        this.typeParameter = reflectTypeVariable;
        this.annotations = new AnnotationSource(typeContext, reflectTypeVariable, false);
    }

    @Override
    public final AbstractAnnotationList getAnnotations() {
        return this.annotations;
    }

    @Override
    public final List normalizeBounds(List bounds) {
        TypeContext typeContext = this.context;
        AnnotationResolver annotationResolver = ((ResolverComponents) typeContext.components).annotationResolver;
        ArrayList normalized = new ArrayList(CollectionUtils.sizeHint(bounds));
        Iterator it = bounds.iterator();
        while (it.hasNext()) {
            KotlinType bound = (KotlinType) it.next();
            // Bounds for which the check finds a match are kept as they are; every other bound is
            // replaced by the result of enhancement with type-parameter-bounds applicability.
            if (!TypeChecks.contains(bound, TypeCondition.BOUND_CHECK, null)) {
                bound = new TypeEnhancement(annotationResolver, this, bound, Defaults.EMPTY, false, typeContext, QualifierApplicability.TYPE_PARAMETER_BOUNDS, true).enhance(null).type;
            }
            normalized.add(bound);
        }
        return normalized;
    }

    @Override
    public final List getUpperBounds() {
        Object boundType;
        List explicitBounds;
        Type[] upperBounds = this.typeParameter.typeVariable.getBounds();
        // Forces a NullPointerException at once if getBounds returned null.
        upperBounds.getClass();
        ArrayList reflectBounds = new ArrayList(upperBounds.length);
        for (Type type : upperBounds) {
            reflectBounds.add(new ReflectBoundType(type));
        }
        // singleOrNull yields a value only when there is exactly one bound, so T extends Object is
        // treated as unbounded while T extends A & B keeps both bounds.
        ReflectBoundType onlyBound = (ReflectBoundType) Lists.singleOrNull(reflectBounds);
        if (onlyBound != null) {
            boundType = onlyBound.type;
        } else {
            boundType = null;
        }
        // A lone Object bound counts as no explicit bound.
        if (Intrinsics.areEqual(boundType, Object.class)) {
            explicitBounds = Defaults.EMPTY;
        } else {
            explicitBounds = reflectBounds;
        }
        TypeContext typeContext = this.context;
        if (explicitBounds.isEmpty()) {
            return AppContext.singletonListOf(UsbUtils.flexibleType(((ResolverComponents) typeContext.components).module.builtIns.defaultLowerBound(), ((ResolverComponents) typeContext.components).module.builtIns.defaultUpperBound()));
        }
        ArrayList resolvedBounds = new ArrayList(CollectionUtils.sizeHint(explicitBounds));
        Iterator it = explicitBounds.iterator();
        while (it.hasNext()) {
            resolvedBounds.add(((RegexMatch) typeContext.typeResolver).transformType((ReflectBoundType) it.next(), BoundAttributes.create(2, false, this, 1)));
        }
        return resolvedBounds;
    }
}
