/*
 * Checks that EnabledMessage has value semantics over its Boolean. Equal values, null included,
 * give equal objects and hash codes, and toString prints IsEnabledMessage(enabled=...).
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

public class EnabledMessageTest {
    @Test
    public void equalityAndHashFollowTheValue() {
        assertEquals(new EnabledMessage(true), new EnabledMessage(true));
        assertEquals(new EnabledMessage(null).hashCode(), new EnabledMessage(null).hashCode());
        assertEquals(new EnabledMessage(true).hashCode(), new EnabledMessage(true).hashCode());
        assertNotEquals(new EnabledMessage(true), new EnabledMessage(false));
        assertNotEquals(new EnabledMessage(true), null);
        assertEquals("IsEnabledMessage(enabled=true)", new EnabledMessage(true).toString());
    }
}
