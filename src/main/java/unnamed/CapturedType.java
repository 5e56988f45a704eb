/*
 * A SimpleKotlinType built from a CapturedConstructor projection, with its own annotations,
 * nullability flag and integer projection kind. Its member scope is always an error scope, and its
 * argument list is always the shared empty list. Each copy method builds a new CapturedType
 * through the mask constructor and keeps the kind, projection and delegate. refine rebuilds the
 * constructor around a refined argument and keeps a link to an original constructor, which is the
 * current one when it has none.
 */
package unnamed;

import java.util.List;

public final class CapturedType extends SimpleKotlinType implements CapturedMarker {

    public final CapturedConstructor typeProjection;
    public final ExpandedType delegate;
    public final RecordSet annotations;
    public final boolean isMarkedNullable;
    public final boolean isRaw;
    public final int projectionKind;

    public CapturedType(int projectionKind, CapturedConstructor typeProjection, ExpandedType delegate, RecordSet annotations, boolean isMarkedNullable, boolean isRaw) {
        super();
        // projectionKind must be nonzero; a 0 makes throw null raise NullPointerException.
        if (projectionKind == 0) {
            throw null;
        }
        // A null typeProjection or null annotations fail here with NullPointerException.
        typeProjection.getClass();
        annotations.getClass();
        this.projectionKind = projectionKind;
        this.typeProjection = typeProjection;
        this.delegate = delegate;
        this.annotations = annotations;
        this.isMarkedNullable = isMarkedNullable;
        this.isRaw = isRaw;
    }

    @Override
    public Scope getMemberScope() {
        return ErrorMessages.createErrorScope("No member resolution should be done on captured type!", true);
    }

    @Override
    public boolean isMarkedNullable() {
        return this.isMarkedNullable;
    }

    @Override
    public RecordSet getAnnotations() {
        return this.annotations;
    }

    @Override
    public ExpandedType copyNullable(boolean isMarkedNullable) {
        int i = this.projectionKind;
        RecordSet d = getAnnotations();
        ExpandedType expandedType = this.delegate;
        // Mask 32 sets neither bit 8 nor bit 16, so the given annotations and nullability pass
        // through unchanged, and isRaw becomes false.
        return new CapturedType(i, this.typeProjection, expandedType, d, isMarkedNullable, 32);
    }

    @Override
    public ExpandedType replaceAttributes(TypeRefiner refiner) {
        return refine(refiner);
    }

    @Override
    public ExpandedType replaceAnnotations(RecordSet r) {
        r.getClass();
        return new CapturedType(this.projectionKind, this.typeProjection, this.delegate, r, isMarkedNullable(), 32);
    }

    @Override
    public SimpleKotlinType withNullability(boolean isMarkedNullable) {
        int i = this.projectionKind;
        RecordSet d = getAnnotations();
        ExpandedType expandedType = this.delegate;
        return new CapturedType(i, this.typeProjection, expandedType, d, isMarkedNullable, 32);
    }

    @Override
    public SimpleKotlinType withAnnotations(RecordSet r) {
        r.getClass();
        return new CapturedType(this.projectionKind, this.typeProjection, this.delegate, r, isMarkedNullable(), 32);
    }

    @Override
    public CapturedType refine(TypeRefiner refiner) {
        CapturedConstructor constructor = this.typeProjection;
        TypeArgument refinedArgument = constructor.argument.refine(refiner);
        // A supplier is kept only when the old constructor had one; the new DispatchLambda
        // captures that constructor and the refiner.
        DispatchLambda supplier = constructor.supplier == null ? null : new DispatchLambda(14, constructor, refiner);
        CapturedConstructor original = constructor.original;
        if (original == null) {
            // With no original, the current constructor becomes the original, so the refined copy
            // still points back to the unrefined one.
            original = constructor;
        }
        CapturedConstructor projection = new CapturedConstructor(refinedArgument, supplier, original, constructor.typeParameter);
        int i = this.projectionKind;
        ExpandedType expandedType = this.delegate;
        if (expandedType == null) {
            expandedType = null;
        }
        return new CapturedType(i, projection, expandedType, this.annotations, this.isMarkedNullable, 32);
    }

    @Override
    public List getArguments() {
        return Defaults.EMPTY;
    }

    @Override
    public TypeConstructorBase getConstructor() {
        return this.typeProjection;
    }

    public CapturedType(int i, CapturedConstructor projection, ExpandedType expandedType, RecordSet recordSet, boolean z, int mask) {
        // Bit 8 of the mask swaps in empty annotations and bit 16 forces nullability to false,
        // while isRaw is always false. For example, mask 24 gives empty annotations and a
        // non-nullable type.
        this(i, projection, expandedType, (mask & 8) != 0 ? SharedInstances.EMPTY_ANNOTATIONS : recordSet, (mask & 16) == 0 ? z : false, false);
    }
}
