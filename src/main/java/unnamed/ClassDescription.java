/*
 * Describable wrapper for class data that renders as Class 'qualified.Name', the name coming from
 * the class proto's id.
 */
package unnamed;

public final class ClassDescription implements Describable {
    public final ClassData classInfo;

    public ClassDescription(ClassData classInfo, int marker) {
        // A marker of 0 throws NullPointerException through throw null.
        if (marker == 0) {
            throw null;
        }
        this.classInfo = classInfo;
    }

    @Override
    public final String describe() {
        return "Class '" + ClassNames.classIdOf(this.classInfo.classProto).toQualifiedName().asString() + '\'';
    }

    @Override
    public final String toString() {
        String simpleName = ClassDescription.class.getSimpleName();
        return simpleName + ": " + this.classInfo;
    }
}
