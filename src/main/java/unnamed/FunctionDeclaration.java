/*
 * Joins CallableDeclaration and Named into one type and adds no members.
 */
package unnamed;

public interface FunctionDeclaration extends CallableDeclaration, Named {
}
