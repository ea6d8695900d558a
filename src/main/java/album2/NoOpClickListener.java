/*
 * Click handler whose constructor ignores its type code and whose onClick does nothing.
 */
package album2;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {
    public NoOpClickListener(int type) {
    }

    public final void onClick(View v) {
    }
}
