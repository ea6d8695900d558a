/*
 * Binds five `FragmentRank` view fields to views found by id under the given root and clears them
 * again on unbind. The constructor needs a root that holds every id with the expected type.
 * Otherwise the lookup or cast fails with a message that names the field. `unbind` works only
 * once, and a second call throws `IllegalStateException`. After unbinding, the fragment's view
 * fields are null, which its callers have to allow for.
 */
package cn.garbevel.lanvabex.activity.rank;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.garbevel.common.ui.empty.EmptyView;
import cn.garbevel.lanvabex.activity.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FragmentRank_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; it marks whether the bindings are still live.
     */
    private FragmentRank target;


    @UiThread
    public FragmentRank_ViewBinding(FragmentRank fragment, View view) {
        this.target = fragment;
        fragment.mRvList = Utils.castView(Utils.findRequiredView(view, R.id.rv_list, "field 'mRvList'"), R.id.rv_list, "field 'mRvList'", RecyclerView.class);
        fragment.mTvTips = Utils.castView(Utils.findRequiredView(view, R.id.tv_tips, "field 'mTvTips'"), R.id.tv_tips, "field 'mTvTips'", TextView.class);
        fragment.mSmartRefreshLayout = Utils.castView(Utils.findRequiredView(view, R.id.refresh_layout, "field 'mSmartRefreshLayout'"), R.id.refresh_layout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
        fragment.mEvEmpty = Utils.castView(Utils.findRequiredView(view, R.id.ev_empty, "field 'mEvEmpty'"), R.id.ev_empty, "field 'mEvEmpty'", EmptyView.class);
        fragment.mLlContent = Utils.castView(Utils.findRequiredView(view, R.id.ll_content, "field 'mLlContent'"), R.id.ll_content, "field 'mLlContent'", LinearLayout.class);
    }


    @Override
    @CallSuper
    public final void unbind() {
        FragmentRank fragment = this.target;
        // A second unbind sees the null target left by the first call and throws instead of
        // silently clearing again.
        if (fragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared before the fields, so that any later unbind call is detected by
        // the check above.
        this.target = null;
        fragment.mRvList = null;
        fragment.mTvTips = null;
        fragment.mSmartRefreshLayout = null;
        fragment.mEvEmpty = null;
        fragment.mLlContent = null;
    }
}
