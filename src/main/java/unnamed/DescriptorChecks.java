package unnamed;

public final class DescriptorChecks {
    private DescriptorChecks() {
    }

    public static boolean isCompanionObject(DeclarationInfo declaration) {
        return declaration instanceof ClassNode && ((ClassNode) declaration).isCompanionObject();
    }

    /** True if the declaration is a class of this kind (see ClassNode.getClassKind). */
    public static boolean isKind(DeclarationInfo declaration, int kind) {
        return declaration instanceof ClassNode && ((ClassNode) declaration).getClassKind() == kind;
    }
}
