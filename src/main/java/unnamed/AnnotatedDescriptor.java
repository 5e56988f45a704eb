/*
 * Wraps a SimpleKotlinType in a DelegatingType that carries its own annotation set, and
 * replaceType puts those same annotations on the new underlying type.
 */
package unnamed;

public final class AnnotatedDescriptor extends DelegatingType {

    public final RecordSet annotations;

    public AnnotatedDescriptor(SimpleKotlinType simpleKotlinType, RecordSet recordSet) {
        super(simpleKotlinType);
        // A null record set fails here with NullPointerException before the field is set.
        recordSet.getClass();
        this.annotations = recordSet;
    }

    @Override // DelegatingType
    public final RecordSet getAnnotations() {
        return this.annotations;
    }

    @Override // DelegatingType
    public final DelegatingType replaceType(SimpleKotlinType simpleKotlinType) {
        return new AnnotatedDescriptor(simpleKotlinType, this.annotations);
    }
}
