/*
 * Holds a guide's settings until build copies them into a new GuideController, with pages in the
 * order they were added.
 */
package cn.lanvabex.lib.widget.guide.core;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

import cn.lanvabex.lib.widget.guide.model.GuideBuilder;

import search.SearchPageListener;

/**
 * Collects the label, pages and listener of a guide and shows it through GuideController, which it
 * returns.
 */
public class GuideLauncher {
    private final Activity activity;
    private final List<GuideBuilder> pages = new ArrayList<>();
    private String label = "";
    private boolean alwaysShow;
    private SearchPageListener listener;

    public GuideLauncher(Activity activity) {
        this.activity = activity;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setAlwaysShow() {
        this.alwaysShow = true;
    }

    public void setOnGuideChangedListener(SearchPageListener listener) {
        this.listener = listener;
    }

    public void addGuidePage(GuideBuilder page) {
        pages.add(page);
    }

    /**
     * build also shows the controller, so each call creates and shows another one. With a label
     * already seen, the returned controller has no overlay and isShowing returns false. No
     * GuideStateListener is set here.
     */
    public GuideController build() {
        GuideController controller = new GuideController(activity);
        controller.setLabel(label);
        if (alwaysShow) {
            controller.alwaysShow();
        }
        controller.setOnGuideChangedListener(listener);
        for (GuideBuilder page : pages) {
            controller.addGuidePage(page);
        }
        controller.show();
        return controller;
    }
}
