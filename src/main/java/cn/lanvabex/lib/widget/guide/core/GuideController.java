/*
 * Lays a full-window FrameLayout over the activity's decor view and fills it one page at a time
 * with the page's mask colour, its inflated layout and its guides' layouts. Taps on the overlay or
 * on the page's listed view ids call next. next advances index until the last page, then hands the
 * tap to listener or removes the overlay. show reads the pages and listeners at once, so they must
 * be set before it.
 */
package cn.lanvabex.lib.widget.guide.core;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import cn.lanvabex.lib.widget.guide.model.GuideBuilder;
import cn.lanvabex.lib.widget.guide.model.RelativeGuide;
import guide.GuideStateListener;
import search.SearchPageListener;

/**
 * A guide shown over an activity, one page at a time: the page's mask colour with its layout and
 * the layouts of its guides. A tap on the mask, or on one of the page's view ids, goes to the next
 * page, or after the last one to the listener (or, without one, removes the guide). The music
 * screens build it themselves (label, alwaysShow, pages, state listeners, show); a label is then
 * shown once unless alwaysShow was called.
 */
public class GuideController {
    final Activity activity;
    final List<GuideBuilder> pages;
    final View.OnClickListener listener;
    private FrameLayout overlay;
    private int index;
    /**
     * An empty or null label skips the shown-once check.
     */
    private String label = "";
    private boolean always;
    private GuideStateListener stateListener;
    private SearchPageListener pageListener;

    GuideController(Activity activity, List<GuideBuilder> pages, View.OnClickListener listener) {
        this.activity = activity;
        this.pages = pages;
        this.listener = listener;
    }

    public GuideController(Activity activity) {
        this(activity, new ArrayList<>(), null);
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
        if (label != null && !label.isEmpty()) {
            SharedPreferences prefs = activity.getSharedPreferences("guide", Activity.MODE_PRIVATE);
            // The guide is skipped for a finishing activity, no pages, or a label already stored
            // as true without alwaysShow. The listeners then get onOpen and onSearchPageShown
            // instead of the dark-bar and hidden calls.
            if (activity.isFinishing() || pages.isEmpty() || (!always && prefs.getBoolean(label, false))) {
                if (stateListener != null) stateListener.onOpen();
                if (pageListener != null) pageListener.onSearchPageShown();
                return;
            }
            // The label is stored before the overlay appears, so a guide left early still counts
            // as seen.
            prefs.edit().putBoolean(label, true).apply();
        }
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        overlay = new FrameLayout(activity);
        overlay.setOnClickListener(this::next);
        decor.addView(overlay, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (stateListener != null) stateListener.setDarkStatusBar();
        if (pageListener != null) pageListener.onSearchPageHidden();
        showPage();
    }

    private void next(View v) {
        // With three pages, taps move index from 0 to 1 to 2. The next tap goes to listener, or
        // removes the overlay when there is none.
        if (index + 1 < pages.size()) {
            index++;
            showPage();
        } else if (listener != null) {
            listener.onClick(v);
        } else {
            remove();
        }
    }

    private void showPage() {
        GuideBuilder page = pages.get(index);
        // Clearing first keeps only the current page's views on the overlay.
        overlay.removeAllViews();
        overlay.setBackgroundColor(page.getMaskColor());
        if (page.getLayoutId() != 0) {
            // Inflating without attaching returns the layout's own root, which the id lookup below
            // searches.
            View view = LayoutInflater.from(activity).inflate(page.getLayoutId(), overlay, false);
            overlay.addView(view);
            if (page.getListener() != null) {
                page.getListener().bindGuideView(view);
            }
            // Ids missing from the layout, or a null id array, wire nothing; taps on the mask
            // still advance.
            for (int id : page.getViewIds() == null ? new int[0] : page.getViewIds()) {
                View button = view.findViewById(id);
                if (button != null) {
                    button.setOnClickListener(this::next);
                }
            }
        }
        // Guide layouts are attached straight to the overlay, above the page layout. Each guide is
        // cast to RelativeGuide.
        for (Object guide : page.getGuides()) {
            LayoutInflater.from(activity).inflate(((RelativeGuide) guide).layoutRes, overlay, true);
        }
    }

    public boolean isShowing() {
        return overlay != null && overlay.getParent() != null;
    }

    public void remove() {
        // A second call finds no parent and does nothing, so the restore calls run once per shown
        // overlay.
        if (isShowing()) {
            ((ViewGroup) overlay.getParent()).removeView(overlay);
            if (stateListener != null) stateListener.restoreStatusBar();
            if (pageListener != null) pageListener.onSearchPageRestored();
        }
    }
}
