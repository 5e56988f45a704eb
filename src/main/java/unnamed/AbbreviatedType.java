/*
 * Pairs an expanded type, held as the delegate, with the alias it was written as; every copy made
 * here carries that abbreviation along unchanged.
 */
package unnamed;

/**
 * An expanded type that remembers the alias it was written as.
 */
public final class AbbreviatedType extends DelegatingType {
    public final SimpleKotlinType abbreviation;

    public AbbreviatedType(SimpleKotlinType expanded, SimpleKotlinType abbreviation) {
        super(expanded);
        this.abbreviation = abbreviation;
    }

    @Override
    public DelegatingType replaceType(SimpleKotlinType delegate) {
        return new AbbreviatedType(delegate, abbreviation);
    }

    @Override
    public SimpleKotlinType withNullability(boolean nullable) {
        // Both halves get the same nullability, so the alias and its expansion never disagree on
        // it.
        return new AbbreviatedType(delegate.withNullability(nullable), abbreviation.withNullability(nullable));
    }
}
