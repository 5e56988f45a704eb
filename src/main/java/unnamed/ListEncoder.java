package unnamed;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * The platform encoding of a stored string list, the part after StorageCodec's list prefix: the
 * list serialized as Java objects, in Base64. invoke encodes (the encoder that
 * SharedPreferencesApiRegistrar takes), decode reads it back (PreferenceStorage's decoder).
 */
public final class ListEncoder implements ValueDecoder, Function1<List<String>, String> {
    @Override
    public String invoke(List<String> list) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream stream = new ObjectOutputStream(bytes);
            stream.writeObject(list);
            stream.flush();
            return Base64.encodeToString(bytes.toByteArray(), Base64.DEFAULT);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public List decode(String encoded) {
        try (ObjectInputStream stream = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(encoded, Base64.DEFAULT)))) {
            return (List) stream.readObject();
        } catch (IOException | ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }
}
