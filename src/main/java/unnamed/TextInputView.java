package unnamed;

import android.content.Context;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;

/** Text field whose input connection publishes the emoji metadata and deletes whole emoji. */
public class TextInputView extends EditText {
    public TextInputView(Context context) {
        super(context);
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        InputConnection inputConnection = super.onCreateInputConnection(outAttrs);
        return inputConnection == null ? null : new EmojiInputConnection(this, inputConnection, outAttrs);
    }
}
