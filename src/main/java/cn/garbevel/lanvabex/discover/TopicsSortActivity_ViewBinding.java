/*
 * Binds the topic sort screen: the RecyclerView goes into the activity's field, and the close and
 * complete buttons get debounced listeners that call onClick and onComplete. Only this class keeps
 * the buttons, so unbind can detach their listeners; a second unbind throws IllegalStateException.
 */
package cn.garbevel.lanvabex.discover;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talmevo.jsbridge.R;

public class TopicsSortActivity_ViewBinding implements Unbinder {
    private TopicsSortActivity target;
    private View closeView;
    private View completeView;

    @UiThread
    public TopicsSortActivity_ViewBinding(TopicsSortActivity topicsSortActivity, View view) {
        this.target = topicsSortActivity;
        topicsSortActivity.recycleview = Utils.findRequiredViewAsType(view, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
        // The view is needed only for its listener, so it is looked up untyped and not stored on
        // the activity. The description names the method, so a missing id reports it.
        View closeButton = Utils.findRequiredView(view, R.id.iv_close, "method 'onClick'");
        this.closeView = closeButton;
        closeButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view) {
                topicsSortActivity.onClick();
            }
        });
        View completeButton = Utils.findRequiredView(view, R.id.tv_complete, "method 'onComplete'");
        this.completeView = completeButton;
        completeButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view) {
                topicsSortActivity.onComplete();
            }
        });
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        TopicsSortActivity topicsSortActivity = this.target;
        if (topicsSortActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        topicsSortActivity.recycleview = null;
        // Listeners are removed before the references are dropped, because each listener holds the
        // activity.
        this.closeView.setOnClickListener(null);
        this.closeView = null;
        this.completeView.setOnClickListener(null);
        this.completeView = null;
    }
}
