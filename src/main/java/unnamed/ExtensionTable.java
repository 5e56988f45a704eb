package unnamed;

/**
 * The same extension registry as ExtensionLookup, under the name the message builders use.
 */
public class ExtensionTable extends ExtensionLookup {
}
