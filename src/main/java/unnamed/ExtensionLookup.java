package unnamed;

/**
 * The registry of extension fields that messages may read. Reading a class's initToken makes sure
 * the class is initialized.
 */
public class ExtensionLookup {
    public static int initToken;
}
