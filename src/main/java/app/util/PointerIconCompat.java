/*
 * Returns the platform's predefined pointer icon for type 1002 in the given context.
 */
package app.util;

import android.content.Context;
import android.view.PointerIcon;

public final class PointerIconCompat {

    // 1002 is the hand pointer type
    public static PointerIcon getSystemPointerIcon(Context context) {
        return PointerIcon.getSystemIcon(context, 1002);
    }
}
