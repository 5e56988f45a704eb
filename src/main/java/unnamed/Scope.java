/*
 * Marker subtype of MemberScope that adds no members of its own.
 */
package unnamed;

public interface Scope extends MemberScope {
}
