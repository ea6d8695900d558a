/*
 * Binds TemplateMusicFragment's navigation bar, submit button, RecyclerView and cancel text view
 * from the inflated view by id. It also attaches the cancel click, which ClickListener forwards to
 * the fragment's onClick. unbind clears every field and detaches that listener.
 */
package cn.garbevel.lanvabex.album.template.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.garbevel.lanvabex.album.R;
import cn.lanvabex.lib.widget.navigation.NavigationBar;

public class TemplateMusicFragment_ViewBinding implements Unbinder {
    private TemplateMusicFragment target;

    /**
     * The cancel view is kept so that unbind can remove its click listener after the fragment's
     * fields are cleared.
     */
    private View cancelView;

    @UiThread
    public TemplateMusicFragment_ViewBinding(TemplateMusicFragment target, View source) {
        this.target = target;

        target.mNavigationBar = Utils.castView(Utils.findRequiredView(source,
            R.id.template_classify_nv, "field 'mNavigationBar'"), R.id.template_classify_nv, "field 'mNavigationBar'", NavigationBar.class);
        target.mRightSumitBtn = Utils.castView(Utils.findRequiredView(source,
            R.id.right_sumit_btn, "field 'mRightSumitBtn'"), R.id.right_sumit_btn, "field 'mRightSumitBtn'", Button.class);
        target.mRecyclerView = Utils.castView(Utils.findRequiredView(source,
            R.id.template_recyclerview, "field 'mRecyclerView'"), R.id.template_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
        View view;
        // The description names both the field and the method, so a missing cancel_tv error points
        // to both bindings.
        view = Utils.findRequiredView(source,
            R.id.cancel_tv, "field 'mCancelTv' and method 'onClick'");
        target.mCancelTv = Utils.castView(view, R.id.cancel_tv, "field 'mCancelTv'", TextView.class);
        this.cancelView = view;
        // ClickListener holds the fragment and calls its onClick, so clicks arrive only while this
        // listener is attached.
        view.setOnClickListener(new ClickListener(target));
    }

    @Override
    @CallSuper
    public void unbind() {
        TemplateMusicFragment target = this.target;
        // A second unbind throws, because target is cleared before any field is reset.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mNavigationBar = null;
        target.mRightSumitBtn = null;
        target.mRecyclerView = null;
        target.mCancelTv = null;

        // Removing the listener drops the link from the view to the fragment before the stored
        // view reference is released.
        this.cancelView.setOnClickListener(null);
        this.cancelView = null;
    }
}
