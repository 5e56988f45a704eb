package unnamed;

/** A declaration that members belong to: a class descriptor or a class reference. */
public interface DeclarationOwner {
}
