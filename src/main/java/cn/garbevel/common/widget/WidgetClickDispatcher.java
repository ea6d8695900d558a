package cn.garbevel.common.widget;

import android.app.Activity;
import android.view.View;

/** The back button of a page's navigation bar: the page handles it as a back press. */
public final class WidgetClickDispatcher implements View.OnClickListener {
    public final int type;
    public final Activity activity;

    public WidgetClickDispatcher(int type, Activity activity) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
