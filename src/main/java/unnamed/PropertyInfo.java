package unnamed;

/** A property descriptor, inside its containing declaration. */
public interface PropertyInfo {
    DeclarationInfo getContainer();
}
