package unnamed;

import android.view.View;

/** The accessibility owner's reference to the view whose drawing follows the accessibility state. */
public class ViewReference {
    public final View view;

    public ViewReference(View view) {
        this.view = view;
    }
}
