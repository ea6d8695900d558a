package callback;

import android.view.View;

/**
 * Written from its callers (the interface was missing; the album names it
 * guide.GuideLayoutListener): handed the view of a guide page once it is inflated.
 */
public interface GuideListener {
    void bindGuideView(View view);
}
