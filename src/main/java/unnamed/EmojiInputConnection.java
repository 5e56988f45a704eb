package unnamed;

import android.os.BaseBundle;
import android.os.Bundle;
import android.text.Editable;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

import java.nio.ByteBuffer;

public final class EmojiInputConnection extends InputConnectionWrapper {
    public final TextInputView editText;

    /**
     * Passing false makes the wrapper immutable, so its target cannot be replaced later through
     * setTarget.
     */
    public EmojiInputConnection(TextInputView targetView, InputConnection inputConnection, EditorInfo editorInfo) {
        super(inputConnection, false);
        this.editText = targetView;

        if (EmojiSupport.instance != null) {
            final EmojiSupport emojiCompat = EmojiSupport.get();
            // Metadata is published only when the load state is 1. Otherwise the editor's extras
            // are left untouched.
            if (emojiCompat.getLoadState() != 1) {
                return;
            }

            // still keeping a null check for the editor info
            if (editorInfo == null) {
                return;
            }
            // we are updating the reference of the passed editorInfo here
            // this is done to pass over metadata information to the inputConnection
            if (editorInfo.extras == null) {
                // Writes into the caller's EditorInfo, so the keys below reach the
                // InputConnection's consumer.
                editorInfo.extras = new Bundle();
            }

            final EmojiProcessor processor = emojiCompat.processor;
            processor.getClass();

            BaseBundle extras = editorInfo.extras;
            FlatTable metadataList = (MetadataList) processor.metadataRepo.metadataList;
            // A zero offset means the field is absent. In that case version 0 is written instead
            // of reading the buffer.
            int versionOffset = metadataList.offsetOf(4);
            extras.putInt(
                    "android.support.text.emoji.emojiCompat_metadataVersion",
                    versionOffset != 0 ? ((ByteBuffer) metadataList.buffer).getInt(versionOffset + metadataList.position) : 0

            );
            editorInfo.extras.putBoolean("android.support.text.emoji.emojiCompat_replaceAll", false);
        }
    }

    /**
     * Gives the emoji-aware deletion the first chance to handle the request and falls back to the
     * default implementation when it does not.
     */
    @Override
    public boolean deleteSurroundingText(int beforeLength, int afterLength) {

        final Editable editable = editText.getEditableText();
        // The emoji-aware handler runs first. The default deletion runs only when it returns
        // false.
        return InputConnectionCompat.handleDeleteSurroundingText(this, editable, beforeLength, afterLength, false)
                || super.deleteSurroundingText(beforeLength, afterLength);
    }

    /**
     * Same as {@link #deleteSurroundingText(int, int)}, just using codepoints here
     */
    @Override
    public boolean deleteSurroundingTextInCodePoints(int beforeLength, int afterLength) {
        final Editable editable = editText.getEditableText();
        return InputConnectionCompat.handleDeleteSurroundingText(this, editable, beforeLength, afterLength, true)
                || super.deleteSurroundingTextInCodePoints(beforeLength, afterLength);
    }
}
