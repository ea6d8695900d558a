package callback;

import android.view.View;

/**
 * Handed the view of a guide page once it is inflated.
 */
public interface GuideListener {
    void bindGuideView(View view);
}
