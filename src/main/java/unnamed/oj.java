package unnamed;

/**
 * The same extension registry as ExtensionLookup, under the name rp uses.
 */
public class oj extends ExtensionLookup {
}
