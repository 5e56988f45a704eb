/*
 * A member descriptor that copies itself with new types and user data.
 */
package unnamed;

import java.util.ArrayList;

public interface ArgumentBuilder extends MemberDescriptor {
    ArgumentBuilder copyWithEnhancements(KotlinType receiverType, ArrayList params, KotlinType returnType, ValuePair userData);
}
