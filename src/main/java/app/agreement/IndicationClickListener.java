/*
 * Forwards a view click to the static ScrollerSelectIndication.selectTab with the stored
 * indication and index, so each tab view needs its own listener instance.
 */
package app.agreement;

import android.view.View;

import cn.garbevel.lanvabex.widget.ScrollerSelectIndication;

public final class IndicationClickListener implements View.OnClickListener {

    public final ScrollerSelectIndication indication;
    public final int index;

    public IndicationClickListener(ScrollerSelectIndication indication, int index) {
        this.indication = indication;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        ScrollerSelectIndication.selectTab(this.indication, this.index);
    }
}
