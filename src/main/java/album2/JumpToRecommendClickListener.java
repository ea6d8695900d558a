/*
 * Click handler that posts a null payload to the LiveEventBus channel JUMP_TO_RECOMMEND for any
 * action code except 0. Code 0 does nothing.
 */
package album2;

import android.view.View;

import com.jeremyliao.liveeventbus.LiveEventBus;

public final class JumpToRecommendClickListener implements View.OnClickListener {
    public final int action;

    public JumpToRecommendClickListener(final int action) {
        this.action = action;
    }

    @Override
    public final void onClick(final View view) {
        final int action = this.action;
        switch (action) {
            default: {
                LiveEventBus.get("JUMP_TO_RECOMMEND").post(null);
            }
            case 0: {
            }
        }
    }
}
