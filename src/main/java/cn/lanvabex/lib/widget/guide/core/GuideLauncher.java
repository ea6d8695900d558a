package cn.lanvabex.lib.widget.guide.core;

import android.app.Activity;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import cn.lanvabex.lib.widget.guide.model.GuideBuilder;

/**
 * Written from its caller (the class was missing): collects the pages of a guide and shows it.
 * The label names the guide; a guide set to always show is shown on every build, which is the only
 * way the caller builds it.
 */
public class GuideLauncher {
    private final Activity activity;
    private final List<GuideBuilder> pages = new ArrayList<>();
    private String label;
    private boolean alwaysShow;
    private View.OnClickListener listener;

    public GuideLauncher(Activity activity) {
        this.activity = activity;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setAlwaysShow() {
        this.alwaysShow = true;
    }

    /**
     * listener gets the tap on the guide's last page.
     */
    public void setOnGuideChangedListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    public void addGuidePage(GuideBuilder page) {
        pages.add(page);
    }

    public GuideController build() {
        GuideController controller = new GuideController(activity, pages, listener);
        if (alwaysShow && !pages.isEmpty()) {
            controller.show();
        }
        return controller;
    }
}
