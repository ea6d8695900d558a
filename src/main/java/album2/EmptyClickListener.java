/*
 * Click handler whose onClick does nothing, so the tap is consumed silently.
 */
package album2;

import android.view.View;

public final class EmptyClickListener implements View.OnClickListener {
    public final void onClick(View v) {
    }
}
