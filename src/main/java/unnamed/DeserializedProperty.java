package unnamed;

/** A property read from Kotlin metadata, with its protocol message. */
public abstract class DeserializedProperty implements PropertyInfo {
    public final PropertyProto proto;

    protected DeserializedProperty(PropertyProto proto) {
        this.proto = proto;
    }
}
