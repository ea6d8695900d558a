/*
 * Abstract hook that receives the EditText, its full text and the cursor index after a change.
 */
package text.input;

import android.widget.EditText;

public abstract class TextChangeHandler {
    public abstract void onTextChanged(EditText editText, CharSequence fullText, int cursorIndex);
}
