/*
 * Wires CustomServiceActivity's views and click handlers to the inflated layout, and tears them
 * down again. The constructor looks up five views by resource id and writes them into the
 * activity's fields. It attaches debounced click listeners to two views, and both call onViewClick
 * with the clicked view, so the activity tells them apart by id. unbind() may run only once after
 * construction; it drops the field references and listeners so the activity no longer holds the
 * views.
 */
package cn.garbevel.lanvabex.me;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.lanvabex.lib.widget.navigation.NavigationBar;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

public class CustomServiceActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; the null check in unbind relies on this to reject a
     * second call.
     */
    private CustomServiceActivity target;
    private View viewShowTv;
    private View viewAddFeedback;

    @UiThread
    public CustomServiceActivity_ViewBinding(final CustomServiceActivity customServiceActivity, View view) {
        this.target = customServiceActivity;
        customServiceActivity.mNavigationBar = Utils.findRequiredViewAsType(view, 2131296768, "field 'mNavigationBar'", NavigationBar.class);
        customServiceActivity.mRecyclerView = Utils.findRequiredViewAsType(view, 2131296769, "field 'mRecyclerView'", RecyclerView.class);
        // This view is both a field and a click source, so it is found once as a plain View, kept
        // for unbind, then cast for the field.
        View showTv = Utils.findRequiredView(view, 2131296772, "field 'mShowTv' and method 'onViewClick'");
        customServiceActivity.mShowTv = Utils.castView(showTv, 2131296772, "field 'mShowTv'", TextView.class);
        this.viewShowTv = showTv;
        showTv.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                customServiceActivity.onViewClick(view2);
            }
        });
        customServiceActivity.mSmartRefreshLayout = Utils.findRequiredViewAsType(view, 2131296770, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
        customServiceActivity.mClassicsHeader = Utils.findRequiredViewAsType(view, 2131296771, "field 'mClassicsHeader'", ClassicsHeader.class);
        // Only a click target with no activity field; the reference is kept solely so unbind can
        // remove its listener.
        View addFeedback = Utils.findRequiredView(view, 2131296767, "method 'onViewClick'");
        this.viewAddFeedback = addFeedback;
        addFeedback.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                customServiceActivity.onViewClick(view2);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CustomServiceActivity customServiceActivity = this.target;
        if (customServiceActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target before anything else is what makes any later unbind call throw.
        this.target = null;
        customServiceActivity.mNavigationBar = null;
        customServiceActivity.mRecyclerView = null;
        customServiceActivity.mShowTv = null;
        customServiceActivity.mSmartRefreshLayout = null;
        customServiceActivity.mClassicsHeader = null;
        this.viewShowTv.setOnClickListener(null);
        this.viewShowTv = null;
        this.viewAddFeedback.setOnClickListener(null);
        this.viewAddFeedback = null;
    }
}
