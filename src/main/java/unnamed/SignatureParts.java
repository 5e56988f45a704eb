package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * One type position of a Java member (receiver, parameter, return or bound), with the types of
 * the same position in the overridden members. enhance gives the type with the nullability that
 * the predefined info, or else the annotations, or else the overridden members ask for.
 */
public class SignatureParts {
    static final String FUNCTION_N = "kotlin.jvm.functions.FunctionN";

    public final AnnotationResolver resolver;
    public final Object typeContainer;
    public final KotlinType type;
    public final Collection fromOverridden;
    public final boolean isCovariant;
    public final TypeContext context;
    public final TypeUseTarget target;
    public final boolean skipRawTypeArguments;

    public SignatureParts(AnnotationResolver resolver, Object typeContainer, KotlinType type, Collection fromOverridden,
            boolean isCovariant, TypeContext context, TypeUseTarget target) {
        this(resolver, typeContainer, type, fromOverridden, isCovariant, context, target, false);
    }

    public SignatureParts(AnnotationResolver resolver, Object typeContainer, KotlinType type, Collection fromOverridden,
            boolean isCovariant, TypeContext context, TypeUseTarget target, boolean skipRawTypeArguments) {
        this.resolver = resolver;
        this.typeContainer = typeContainer;
        this.type = type;
        this.fromOverridden = fromOverridden;
        this.isCovariant = isCovariant;
        this.context = context;
        this.target = target;
        this.skipRawTypeArguments = skipRawTypeArguments;
    }

    public EnhancementResult enhance(TypeEnhancementInfo predefined) {
        QualifierWithStatus qualifier = predefined == null ? null : predefined.get(0);
        if (qualifier == null) {
            qualifier = qualifierOf(annotations());
        }
        if (qualifier == null) {
            qualifier = fromOverridden();
        }
        KotlinType enhanced = type;
        if (qualifier != null && !qualifier.warningOnly && qualifier.qualifier != Nullability.FORCE_FLEXIBILITY) {
            enhanced = withNullability(type, qualifier.qualifier == Nullability.NULLABLE);
        }
        return new EnhancementResult(enhanced, enhanced != type, mentionsFunctionN(enhanced));
    }

    /**
     * The annotations on the element, then on the type. Those the context carries are default
     * qualifiers, not the element's own.
     */
    List annotations() {
        List annotations = new ArrayList();
        if (typeContainer instanceof TypedElement && ((TypedElement) typeContainer).getAnnotations() != null) {
            addAll(annotations, ((TypedElement) typeContainer).getAnnotations());
        }
        addAll(annotations, type.getAnnotations());
        return annotations;
    }

    /**
     * The nullability the overridden members give this position, flexible ones telling nothing: a
     * covariant position (a return) is not null when any of them is, another takes what they all
     * agree on.
     */
    QualifierWithStatus fromOverridden() {
        Set found = new HashSet();
        for (Object overridden : fromOverridden) {
            if (!(((KotlinType) overridden).unwrap() instanceof FlexibleType)) {
                found.add(((KotlinType) overridden).isMarkedNullable() ? Nullability.NULLABLE : Nullability.NOT_NULL);
            }
        }
        Nullability agreed = isCovariant && found.contains(Nullability.NOT_NULL) ? Nullability.NOT_NULL
                : found.size() == 1 ? (Nullability) found.iterator().next() : null;
        return agreed == null ? null : new QualifierWithStatus(agreed, false);
    }

    static void addAll(List into, RecordSet annotations) {
        for (Object annotation : annotations) {
            into.add(annotation);
        }
    }

    QualifierWithStatus qualifierOf(List annotations) {
        for (Object annotation : annotations) {
            QualifierWithStatus qualifier = resolver.resolveQualifier((Annotation) annotation, false);
            if (qualifier != null) {
                return qualifier;
            }
        }
        return null;
    }

    /** A flexible type becomes its lower bound (not null) or upper bound (nullable). */
    static KotlinType withNullability(KotlinType type, boolean nullable) {
        ExpandedType unwrapped = type.unwrap();
        if (unwrapped instanceof FlexibleType) {
            FlexibleType flexible = (FlexibleType) unwrapped;
            return nullable ? flexible.upper.withNullability(true) : flexible.lower.withNullability(false);
        }
        return type.isMarkedNullable() == nullable ? type : unwrapped.copyNullable(nullable);
    }

    static boolean mentionsFunctionN(KotlinType type) {
        Object classifier = type.getConstructor().classifier();
        if (classifier instanceof ClassNode && FUNCTION_N.equals(((ClassNode) classifier).getClassId().toQualifiedName().asString())) {
            return true;
        }
        for (Object argument : type.getArguments()) {
            if (argument instanceof TypeArgument && !((TypeArgument) argument).isStar()
                    && mentionsFunctionN(((TypeArgument) argument).type())) {
                return true;
            }
        }
        return false;
    }
}
