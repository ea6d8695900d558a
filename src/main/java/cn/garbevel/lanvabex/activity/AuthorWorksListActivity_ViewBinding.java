/*
 * Copies the title bar, refresh container and list views into the matching AuthorWorksListActivity
 * fields, and nulls them again on unbind. Each lookup fails with an exception if the id is missing
 * from source or the view has another type.
 */
package cn.garbevel.lanvabex.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lanvabex.lib.widget.navigation.NavigationBar;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AuthorWorksListActivity_ViewBinding implements Unbinder {
    private AuthorWorksListActivity target;

    @UiThread
    public AuthorWorksListActivity_ViewBinding(AuthorWorksListActivity target, View source) {
        this.target = target;
        target.mNbTitleBar = Utils.castView(Utils.findRequiredView(source, R.id.mNbTitleBar, "field 'mNbTitleBar'"),
                R.id.mNbTitleBar, "field 'mNbTitleBar'", NavigationBar.class);
        target.mSrlRefreshContainer = Utils.castView(Utils.findRequiredView(source, R.id.mSrlRefreshContainer, "field 'mSrlRefreshContainer'"),
                R.id.mSrlRefreshContainer, "field 'mSrlRefreshContainer'", SmartRefreshLayout.class);
        target.mRlvList = Utils.castView(Utils.findRequiredView(source, R.id.mRlvList, "field 'mRlvList'"),
                R.id.mRlvList, "field 'mRlvList'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public final void unbind() {
        AuthorWorksListActivity target = this.target;
        // A second unbind finds the target already null and throws rather than doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // The target is cleared before the fields, so it marks the bindings as released.
        this.target = null;
        target.mNbTitleBar = null;
        target.mSrlRefreshContainer = null;
        target.mRlvList = null;
    }
}
