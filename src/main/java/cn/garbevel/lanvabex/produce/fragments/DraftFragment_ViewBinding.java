/*
 * Binds DraftFragment's navigation bar, produce button, title text, list and empty-state group
 * from the inflated view. The constructor throws if any id is missing or a view has the wrong
 * type. Taps on the produce image go through a debouncing listener to productClick, which adds its
 * own fast-double-click check. unbind nulls each bound field and detaches that listener. It clears
 * the fragment reference first, so a second unbind throws IllegalStateException.
 */
package cn.garbevel.lanvabex.produce.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.garbevel.lanvabex.R;
import cn.lanvabex.lib.widget.navigation.NavigationBar;

/**
 * 草稿箱
 */
public class DraftFragment_ViewBinding implements Unbinder {
    private DraftFragment fragment;

    /**
     * Kept so unbind can remove the click listener set on the produce image.
     */
    private View productView;

    @UiThread
    public DraftFragment_ViewBinding(DraftFragment fragment, View source) {
        this.fragment = fragment;

        fragment.mNavigationBar= Utils.findRequiredViewAsType(source, R.id.draft_nav, "field 'mNavigationBar'", NavigationBar.class);
        // One lookup serves both the field and the click method, hence the message naming both;
        // castView then checks it is an ImageView.
        View view = Utils.findRequiredView(source, R.id.iv_draft_produce, "field 'ivDraftProduce' and method 'productClick'");
        fragment.ivDraftProduce = Utils.castView(view, R.id.iv_draft_produce, "field 'ivDraftProduce'", ImageView.class);
        productView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                fragment.productClick();
            }
        });
        fragment.tvDraftTitleNum = Utils.findRequiredViewAsType(source, R.id.tv_draft_title_num, "field 'tvDraftTitleNum'", TextView.class);
        fragment.draftRecyclerview = Utils.findRequiredViewAsType(source, R.id.draft_recyclerview, "field 'draftRecyclerview'", RecyclerView.class);
        fragment.groupEmpty = Utils.findRequiredViewAsType(source, R.id.group_empty, "field 'groupEmpty'", Group.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DraftFragment fragment = this.fragment;
        if (fragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.fragment = null;

        fragment.mNavigationBar = null;
        fragment.ivDraftProduce = null;
        fragment.tvDraftTitleNum = null;
        fragment.draftRecyclerview = null;
        fragment.groupEmpty = null;

        // Detaching the listener stops a late tap from calling productClick on a fragment whose
        // views are gone.
        productView.setOnClickListener(null);
        productView = null;
    }
}
