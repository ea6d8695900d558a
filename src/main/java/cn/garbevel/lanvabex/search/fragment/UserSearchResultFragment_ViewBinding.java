/*
 * Looks up the fragment's four views by id in the inflated layout, casts each to its field type
 * and stores it in the fragment. unbind later sets the same fields to null, so the fragment holds
 * no references to a destroyed view.
 */
package cn.garbevel.lanvabex.search.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.garbevel.lanvabex.basicbussiness.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class UserSearchResultFragment_ViewBinding implements Unbinder {
    private UserSearchResultFragment target;

    @UiThread
    public UserSearchResultFragment_ViewBinding(UserSearchResultFragment userSearchResultFragment, View view) {
        this.target = userSearchResultFragment;
        userSearchResultFragment.recycleview = Utils.castView(Utils.findRequiredView(view, R.id.recycleview, "field 'recycleview'"), R.id.recycleview, "field 'recycleview'", RecyclerView.class);
        userSearchResultFragment.mSmartRefreshLayout = Utils.castView(Utils.findRequiredView(view, R.id.smart_refresh_layout, "field 'mSmartRefreshLayout'"), R.id.smart_refresh_layout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
        userSearchResultFragment.empty_view = Utils.castView(Utils.findRequiredView(view, R.id.empty_view, "field 'empty_view'"), R.id.empty_view, "field 'empty_view'", ConstraintLayout.class);
        userSearchResultFragment.tv_content = Utils.castView(Utils.findRequiredView(view, R.id.tv_content, "field 'tv_content'"), R.id.tv_content, "field 'tv_content'", TextView.class);
    }

    /**
     * Subclasses that override unbind must call this implementation.
     */
    @CallSuper
    @Override
    public void unbind() {
        UserSearchResultFragment userSearchResultFragment = this.target;
        // A second unbind throws, because the first one cleared target.
        if (userSearchResultFragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        userSearchResultFragment.recycleview = null;
        userSearchResultFragment.mSmartRefreshLayout = null;
        userSearchResultFragment.empty_view = null;
        userSearchResultFragment.tv_content = null;
    }
}
