package decoration;

import android.view.View;

/**
 * The decoration controller that the shared click listener (SwitchClickListener type 5) hands a
 * click on a decoration view to.
 */
public interface DecorationController {
    void onDecorationClick(View view);

    static void handleClick(DecorationController controller, View view) {
        controller.onDecorationClick(view);
    }
}
