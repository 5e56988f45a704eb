/*
 * Declaration whose type parameters are returned as an ArrayList.
 */
package unnamed;

import java.util.ArrayList;

public interface TypeParameterOwner extends DeclarationDescriptor {
    ArrayList getTypeParameters();
}
