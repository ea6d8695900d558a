/*
 * Binds DraftFragment's view fields to its inflated layout and wires the produce image's click to
 * productClick. The constructor looks up each id with findRequiredView, casts the view to the
 * field's type and stores it on the fragment, keeping the clickable view so unbind can detach its
 * listener. unbind nulls every field it set, and a second call throws.
 */
package cn.garbevel.lanvabex.album.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.garbevel.lanvabex.album.R;
import cn.lanvabex.lib.widget.navigation.NavigationBar;

public class DraftFragment_ViewBinding implements Unbinder {

    private DraftFragment target;
    private View productView;

    @UiThread
    public DraftFragment_ViewBinding(DraftFragment draftFragment, View view) {
        this.target = draftFragment;
        draftFragment.mNavigationBar = Utils.castView(Utils.findRequiredView(view, R.id.nv_draft, "field 'mNavigationBar'"), R.id.nv_draft, "field 'mNavigationBar'", NavigationBar.class);
        int i = R.id.iv_draft_produce;
        // One lookup serves both the ivDraftProduce field and the click binding, so taps on that
        // image reach productClick through ProductClickListener.
        View clickView = Utils.findRequiredView(view, i, "field 'ivDraftProduce' and method 'productClick'");
        draftFragment.ivDraftProduce = Utils.castView(clickView, i, "field 'ivDraftProduce'", ImageView.class);
        this.productView = clickView;
        clickView.setOnClickListener(new ProductClickListener(draftFragment));
        draftFragment.tvDraftTitleNum = Utils.castView(Utils.findRequiredView(view, R.id.tv_draft_title_num, "field 'tvDraftTitleNum'"), R.id.tv_draft_title_num, "field 'tvDraftTitleNum'", TextView.class);
        draftFragment.draftRecyclerview = Utils.castView(Utils.findRequiredView(view, R.id.draft_recycleview, "field 'draftRecyclerview'"), R.id.draft_recycleview, "field 'draftRecyclerview'", RecyclerView.class);
        draftFragment.groupEmpty = Utils.castView(Utils.findRequiredView(view, R.id.group_empty, "field 'groupEmpty'"), R.id.group_empty, "field 'groupEmpty'", Group.class);
    }

    @Override
    @CallSuper
    public final void unbind() {
        DraftFragment draftFragment = this.target;
        if (draftFragment != null) {
            this.target = null;
            draftFragment.mNavigationBar = null;
            draftFragment.ivDraftProduce = null;
            draftFragment.tvDraftTitleNum = null;
            draftFragment.draftRecyclerview = null;
            draftFragment.groupEmpty = null;
            // Removing the listener stops the view from holding the fragment through
            // ProductClickListener.
            this.productView.setOnClickListener(null);
            this.productView = null;
            return;
        }
        // Reached only when target is already null, that is when unbind runs a second time.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
