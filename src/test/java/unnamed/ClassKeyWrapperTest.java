package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;
import static unnamed.TypeFixtures.*;

import org.junit.Test;

/** Receiver values and class keys describe themselves; keys compare by their class reference. */
public class ClassKeyWrapperTest {
    @Test
    public void classKeysCompareByTheirReference() {
        JavaClassReference reference = stub(JavaClassReference.class, "getDefaultType", STRING);
        ClassKeyWrapper key = new ClassKeyWrapper(reference);
        assertEquals(key, new ClassKeyWrapper(reference));
        assertFalse(key.equals(new ClassKeyWrapper(stub(JavaClassReference.class, "getDefaultType", STRING))));
        assertFalse(key.equals(null));
        assertEquals(reference.hashCode(), key.hashCode());
        assertEquals("Class{kotlin.String}", key.toString());
        assertEquals(STRING, key.getType());
    }

    @Test
    public void extensionReceiverValueNamesItsTypeAndReceiver() {
        TypedElement receiver = stub(TypedElement.class);
        assertEquals("kotlin.String: Ext {TypedElement}", new ExtensionReceiverValue(receiver, STRING).toString());
        try {
            new ExtensionReceiverValue(receiver, null);
            fail();
        } catch (IllegalArgumentException e) {
            assertEquals("Argument for @NotNull parameter 'receiverType' of "
                    + "kotlin/reflect/jvm/internal/impl/resolve/scopes/receivers/ExtensionReceiver.<init> must not be null", e.getMessage());
        }
    }
}
