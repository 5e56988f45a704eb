/*
 * Checks that TextInputView creates an EmojiInputConnection that publishes the emoji metadata
 * version in the editor extras once the shared EmojiSupport has a loaded repo. It also checks that
 * deleting one character next to the cursor removes a whole emoji span. EmojiSupport.instance is
 * static, so each test installs its own and the @After method clears it.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Typeface;
import android.text.Editable;
import android.text.Spanned;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EmojiInputConnectionTest {
    /**
     * The extras key under which the metadata version is published.
     */
    private static final String VERSION = "android.support.text.emoji.emojiCompat_metadataVersion";
    private final TextInputView view = new TextInputView(RuntimeEnvironment.getApplication());
    private final EditorInfo info = new EditorInfo();

    @After
    public void reset() {
        EmojiSupport.instance = null;
    }

    @Test
    public void publishesMetadataVersionOnceLoaded() {
        // A version 7 repo; the connection also writes the replaceAll flag as false.
        EmojiSupport.instance = new EmojiSupport(new EmojiProcessor(EmojiTestData.repo(7, 0, 0, "", Typeface.DEFAULT)));
        assertTrue(view.onCreateInputConnection(info) instanceof EmojiInputConnection);
        assertEquals(7, info.extras.getInt(VERSION));
        assertFalse(info.extras.getBoolean("android.support.text.emoji.emojiCompat_replaceAll", true));
    }

    @Test
    public void leavesExtrasAloneWhenNotInitializedOrLoading() {
        // Neither a missing EmojiSupport nor one whose processor has a null repo writes the
        // version key.
        view.onCreateInputConnection(info);
        assertFalse(info.extras.containsKey(VERSION));
        EmojiSupport.instance = new EmojiSupport(new EmojiProcessor(null));
        view.onCreateInputConnection(info);
        assertFalse(info.extras.containsKey(VERSION));
    }

    @Test
    public void deletesWholeEmojiAndOtherwiseFallsBack() {
        // The emoji at indices 2 to 4 is a surrogate pair with an EmojiSpan over it.
        MetadataRepo repo = EmojiTestData.repo(1, 10, 10, "\uD83D\uDE00", Typeface.DEFAULT);
        EmojiSupport.instance = new EmojiSupport(new EmojiProcessor(repo));
        view.setText("ab\uD83D\uDE00c");
        Editable text = view.getEditableText();
        text.setSpan(new EmojiSpan(new EmojiGlyph(repo, 0)), 2, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        InputConnection connection = view.onCreateInputConnection(info);

        // With the cursor right after the emoji, one backward deletion removes both of its chars.
        // The next one, with no span before the cursor, removes only b.
        view.setSelection(4);
        assertTrue(connection.deleteSurroundingText(1, 0));
        assertEquals("abc", text.toString());
        assertTrue(connection.deleteSurroundingText(1, 0));
        assertEquals("ac", text.toString());

        // An emoji is inserted again at 1 with its span, and deleting one code point forward from
        // there removes both of its chars.
        text.insert(1, "\uD83D\uDE00");
        text.setSpan(new EmojiSpan(new EmojiGlyph(repo, 0)), 1, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        view.setSelection(1);
        assertTrue(connection.deleteSurroundingTextInCodePoints(0, 1));
        assertEquals("ac", text.toString());
    }
}
