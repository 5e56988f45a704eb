package unnamed;

import java.util.List;

public final class ProtoChecks {
    /** The field of a property message that holds its JVM flags. */
    static final int JVM_FLAGS_FIELD = 101;

    private ProtoChecks() {
    }

    /** True if the JVM flags say the property was moved out of an interface's companion. */
    public static boolean isMovedFromCompanion(PropertyProto proto) {
        List<Object> values = proto.fields.get(JVM_FLAGS_FIELD);
        if (values == null || values.isEmpty()) {
            return false;
        }
        return (((Number) values.get(values.size() - 1)).longValue() & 1) != 0;
    }
}
