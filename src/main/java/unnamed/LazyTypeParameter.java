package unnamed;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Type parameter whose bounds come from a reflected type variable, with annotations read from the
 * same variable.
 */
public final class LazyTypeParameter extends BaseTypeParameter {
    public final TypeContext context;
    public final ReflectTypeVariable typeParameter;
    public final AnnotationSource annotations;

    public LazyTypeParameter(TypeContext typeContext, ReflectTypeVariable reflectTypeVariable, int index, DeclarationContainer container) {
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
    public final List normalizeBounds(List list) {
        TypeContext typeContext = this.context;
        AnnotationResolver annotationResolver = ((ResolverComponents) typeContext.components).annotationResolver;
        int capacity = CollectionUtils.sizeHint(list);
        ArrayList arrayList = new ArrayList(capacity);
        Iterator it = list.iterator();
        while (it.hasNext()) {
            KotlinType kotlinType = (KotlinType) it.next();
            if (!TypeChecks.contains(kotlinType, TypeCondition.BOUND_CHECK, null)) {
                kotlinType = new TypeEnhancement(annotationResolver, this, kotlinType, Defaults.EMPTY, false, typeContext, QualifierApplicability.TYPE_PARAMETER_BOUNDS, true).enhance(null).type;
            }
            arrayList.add(kotlinType);
        }
        return arrayList;
    }

    @Override
    public final List getUpperBounds() {
        Object boundType;
        List list;
        Type[] upperBounds = this.typeParameter.typeVariable.getBounds();
        // Throws NullPointerException here if getBounds returned null, before any list is built.
        upperBounds.getClass();
        ArrayList arrayList = new ArrayList(upperBounds.length);
        for (Type type : upperBounds) {
            arrayList.add(new ReflectBoundType(type));
        }
        // singleOrNull gives a bound only when there is exactly one. With several bounds boundType
        // stays null and all of them are kept.
        ReflectBoundType onlyBound = (ReflectBoundType) Lists.singleOrNull(arrayList);
        if (onlyBound != null) {
            boundType = onlyBound.type;
        } else {
            boundType = null;
        }
        // A lone Object bound counts as no explicit bound.
        if (Intrinsics.areEqual(boundType, Object.class)) {
            list = Defaults.EMPTY;
        } else {
            list = arrayList;
        }
        TypeContext typeContext = this.context;
        // With no bounds, or a single Object bound, the result is one flexible type spanning the
        // built-ins' default lower and upper bounds.
        if (list.isEmpty()) {
            return AppContext.singletonListOf(UsbUtils.flexibleType(((ResolverComponents) typeContext.components).module.builtIns.defaultLowerBound(), ((ResolverComponents) typeContext.components).module.builtIns.defaultUpperBound()));
        }
        ArrayList arrayList2 = new ArrayList(CollectionUtils.sizeHint(list));
        Iterator it = list.iterator();
        while (it.hasNext()) {
            // Each bound is converted by the type resolver with identical attributes, keeping the
            // declared order.
            arrayList2.add(((RegexMatch) typeContext.typeResolver).transformType((ReflectBoundType) it.next(), BoundAttributes.create(2, false, this, 1)));
        }
        return arrayList2;
    }
}
