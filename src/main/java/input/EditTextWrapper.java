/*
 * Wraps the EditText whose input a delegate watches.
 */
package input;

import android.widget.EditText;

public class EditTextWrapper {
    public final EditText editText;

    public EditTextWrapper(EditText editText) {
        this.editText = editText;
    }
}
