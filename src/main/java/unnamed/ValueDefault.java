/*
 * Empty marker interface that declares no members.
 */
package unnamed;

public interface ValueDefault {
}
