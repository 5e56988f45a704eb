package unnamed;

/** A class read from metadata: its protocol message, which names the class. */
public final class ClassData {
    public final Object classProto;

    public ClassData(Object classProto) {
        this.classProto = classProto;
    }

    @Override
    public String toString() {
        return "ClassData(classProto=" + classProto + ")";
    }
}
