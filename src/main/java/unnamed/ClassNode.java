package unnamed;

/**
 * A class descriptor. Its node value is its static scope; its supertypes are those of its type
 * constructor.
 */
public interface ClassNode extends TreeNode, DeclarationOwner, ContainingDeclaration, ClassifierDescriptor, BaseNode {
    int CLASS = 0;
    int INTERFACE = 2;
    int ENUM_CLASS = 3;
    int OBJECT = 4;
    int ANNOTATION_CLASS = 5;

    ClassId getClassId();

    TypeConstructor getTypeConstructor();

    KotlinType getDefaultType();

    MemberScope getMemberScope();

    ReceiverParam receiverParameter();

    /** One of CLASS, INTERFACE, ENUM_CLASS, OBJECT and ANNOTATION_CLASS. */
    int getClassKind();

    boolean isCompanionObject();
}
