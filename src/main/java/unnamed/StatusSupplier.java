/*
 * Combines ValueHolder and ValueSource into one type without adding members.
 */
package unnamed;

public interface StatusSupplier extends ValueHolder, ValueSource {
}
