package cn.lanvabex.lib.widget.guide.core;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.List;

import cn.lanvabex.lib.widget.guide.model.GuideBuilder;
import cn.lanvabex.lib.widget.guide.model.RelativeGuide;

/**
 * Written from its callers (the class was missing): a guide shown over an activity, one page at a
 * time: the page's mask colour with the layouts of its guides. A tap goes to the next page, or
 * after the last one to the listener (or, without one, removes the guide).
 */
public class GuideController {
    final Activity activity;
    final List<GuideBuilder> pages;
    final View.OnClickListener listener;
    private FrameLayout overlay;
    private int index;

    GuideController(Activity activity, List<GuideBuilder> pages, View.OnClickListener listener) {
        this.activity = activity;
        this.pages = pages;
        this.listener = listener;
    }

    void show() {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        overlay = new FrameLayout(activity);
        overlay.setOnClickListener(v -> {
            if (index + 1 < pages.size()) {
                index++;
                showPage();
            } else if (listener != null) {
                listener.onClick(v);
            } else {
                remove();
            }
        });
        decor.addView(overlay, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        showPage();
    }

    private void showPage() {
        GuideBuilder page = pages.get(index);
        overlay.removeAllViews();
        overlay.setBackgroundColor(page.getMaskColor());
        for (Object guide : page.getGuides()) {
            LayoutInflater.from(activity).inflate(((RelativeGuide) guide).layoutRes, overlay, true);
        }
    }

    public boolean isShowing() {
        return overlay != null && overlay.getParent() != null;
    }

    public void remove() {
        if (isShowing()) {
            ((ViewGroup) overlay.getParent()).removeView(overlay);
        }
    }
}
