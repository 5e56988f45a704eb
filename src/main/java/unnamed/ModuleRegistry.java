package unnamed;

/** Finds the package fragments and class data of a module's content. */
public interface ModuleRegistry {
    PackageFragment findPackage(QualifiedName fqName);

    Object findClassData(ClassId classId);
}
