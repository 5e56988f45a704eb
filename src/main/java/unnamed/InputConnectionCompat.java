package unnamed;

import android.text.Editable;
import android.text.Selection;
import android.view.inputmethod.InputConnection;

public final class InputConnectionCompat {
    private InputConnectionCompat() {
    }

    /**
     * Deletes the range around the cursor widened to whole emoji when an {@link EmojiSpan} touches
     * it, and returns true; returns false, leaving the text alone, when no emoji is touched or the
     * request cannot be handled, so that the default deletion runs.
     */
    public static boolean handleDeleteSurroundingText(InputConnection inputConnection, Editable editable,
            int beforeLength, int afterLength, boolean inCodePoints) {
        if (editable == null || beforeLength < 0 || afterLength < 0) {
            return false;
        }
        int selectionStart = Selection.getSelectionStart(editable);
        int selectionEnd = Selection.getSelectionEnd(editable);
        if (selectionStart < 0 || selectionEnd < 0 || selectionStart != selectionEnd) {
            return false;
        }
        int start = Math.max(selectionStart - beforeLength, 0);
        int end = Math.min(selectionEnd + afterLength, editable.length());
        if (inCodePoints) {
            start = Character.offsetByCodePoints(editable, selectionStart,
                    -Math.min(beforeLength, Character.codePointCount(editable, 0, selectionStart)));
            end = Character.offsetByCodePoints(editable, selectionEnd,
                    Math.min(afterLength, Character.codePointCount(editable, selectionEnd, editable.length())));
        }
        EmojiSpan[] spans = editable.getSpans(start, end, EmojiSpan.class);
        if (spans.length == 0) {
            return false;
        }
        for (EmojiSpan span : spans) {
            start = Math.min(editable.getSpanStart(span), start);
            end = Math.max(editable.getSpanEnd(span), end);
        }
        inputConnection.beginBatchEdit();
        editable.delete(start, end);
        inputConnection.endBatchEdit();
        return true;
    }
}
