package cn.lanvabex.lib.widget.guide.core;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.lanvabex.lib.widget.guide.model.GuideBuilder;

import guide.GuideStateListener;
import search.SearchPageListener;

import java.util.ArrayList;

/**
 * Written from its callers (the class was missing): shows guide pages one after the other over an
 * activity, each a layout on a mask; a tap on one of a page's view ids goes to the next page. A
 * label is shown once unless alwaysShow was called.
 */
public final class GuideController {
    private final Activity activity;
    private final ArrayList<GuideBuilder> pages = new ArrayList<>();
    private String label = "";
    private boolean always;
    private GuideStateListener stateListener;
    private SearchPageListener pageListener;
    private FrameLayout mask;
    private int current;

    public GuideController(Activity activity) {
        this.activity = activity;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void alwaysShow() {
        always = true;
    }

    public void setGuideListener(GuideStateListener listener) {
        stateListener = listener;
    }

    public void setOnGuideChangedListener(SearchPageListener listener) {
        pageListener = listener;
    }

    public void addPage(GuideBuilder page) {
        pages.add(page);
    }

    public void addGuidePage(GuideBuilder page) {
        addPage(page);
    }

    public void show() {
        SharedPreferences prefs = activity.getSharedPreferences("guide", Activity.MODE_PRIVATE);
        if (activity.isFinishing() || pages.isEmpty() || (!always && prefs.getBoolean(label, false))) {
            if (stateListener != null) stateListener.onOpen();
            if (pageListener != null) pageListener.onSearchPageShown();
            return;
        }
        prefs.edit().putBoolean(label, true).apply();
        mask = new FrameLayout(activity);
        mask.setClickable(true);
        ((ViewGroup) activity.getWindow().getDecorView()).addView(mask, new ViewGroup.LayoutParams(-1, -1));
        if (stateListener != null) stateListener.setDarkStatusBar();
        if (pageListener != null) pageListener.onSearchPageHidden();
        showPage(0);
    }

    private void showPage(int index) {
        current = index;
        GuideBuilder page = pages.get(index);
        mask.removeAllViews();
        mask.setBackgroundColor(page.getMaskColor());
        View view = LayoutInflater.from(activity).inflate(page.getLayoutId(), mask, true);
        if (page.getListener() != null) {
            page.getListener().bindGuideView(view);
        }
        for (int id : page.getViewIds() == null ? new int[0] : page.getViewIds()) {
            View next = view.findViewById(id);
            if (next != null) {
                next.setOnClickListener(v -> next());
            }
        }
    }

    private void next() {
        if (current + 1 < pages.size()) {
            showPage(current + 1);
            return;
        }
        ((ViewGroup) mask.getParent()).removeView(mask);
        if (stateListener != null) stateListener.restoreStatusBar();
        if (pageListener != null) pageListener.onSearchPageRestored();
    }
}
