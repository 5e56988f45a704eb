package unnamed;

/** Builds member descriptors from their protocol messages. */
public interface MemberLoader {
    Object loadProperty(PropertyProto proto);
}
