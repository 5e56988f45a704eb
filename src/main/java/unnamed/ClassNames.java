package unnamed;

public final class ClassNames {
    private ClassNames() {
    }

    /**
     * The id of the class a class message names: a class id as it is, a Java class by its name,
     * or a "a/b/C.D" string.
     */
    public static ClassId classIdOf(Object classProto) {
        if (classProto instanceof ClassId) {
            return (ClassId) classProto;
        }
        if (classProto instanceof Class) {
            Class type = (Class) classProto;
            String pkg = type.getPackage() == null ? "" : type.getPackage().getName();
            String name = type.getName().substring(pkg.isEmpty() ? 0 : pkg.length() + 1).replace('$', '.');
            return new ClassId(new QualifiedName(pkg), new QualifiedName(name));
        }
        return ClassId.fromString((String) classProto);
    }
}
