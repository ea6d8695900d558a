/*
 * Looks up the upload preview screen's views inside a root view, stores them in the activity's
 * fields and attaches three click handlers; unbind undoes all of it. The constructor must run on
 * the UI thread after the layout is inflated. Every lookup is required, so a missing view or a
 * view of another class makes it throw. The three clickable views are kept in private fields only
 * so that unbind can detach their listeners, and unbind works once per binding.
 */
package cn.garbevel.lanvabex.produce;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class FileUploadPreviewActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind, which sets it to null so that a second unbind can be detected and
     * rejected.
     */
    private FileUploadPreviewActivity target;

    private View viewBack;

    private View viewOriginImageCb;
    private View viewSubmitBtn;

    @UiThread
    public FileUploadPreviewActivity_ViewBinding(FileUploadPreviewActivity target,
            View source) {
        this.target = target;

        View view;
        target.navigationBar = Utils.findRequiredViewAsType(source, 2131297708, "field 'navigationBar'", RelativeLayout.class);
        target.rvRecycleview = Utils.findRequiredViewAsType(source, 2131298241, "field 'rvRecycleview'", RecyclerView.class);
        target.cbSelect = Utils.findRequiredViewAsType(source, 2131296646, "field 'cbSelect'", CheckBox.class);
        // This view is both an activity field and a click source, so it is fetched untyped first
        // and cast separately, and the one reference also receives the listener.
        view = Utils.findRequiredView(source, 2131297694, "field 'mOriginImageCb' and method 'onCbSelectClick'");
        target.mOriginImageCb = Utils.castView(view, 2131297694, "field 'mOriginImageCb'", CheckBox.class);
        viewOriginImageCb = view;
        // The debounced listener drops repeated clicks that arrive in quick succession. It calls
        // the target captured from the constructor parameter, not the field, so unbind stops it by
        // removing the listener.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCbSelectClick();
            }
        });
        target.mViewPager = Utils.findRequiredViewAsType(source, 2131297699, "field 'mViewPager'", ViewPager.class);
        view = Utils.findRequiredView(source, 2131297695, "field 'mSubmitBtn' and method 'onSumitClick'");
        target.mSubmitBtn = Utils.castView(view, 2131297695, "field 'mSubmitBtn'", Button.class);
        viewSubmitBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSumitClick();
            }
        });
        target.mBottomLinear = Utils.findRequiredViewAsType(source, 2131297698, "field 'mBottomLinear'", LinearLayout.class);
        target.mCloudImageSizeTv = Utils.findRequiredViewAsType(source, 2131297693, "field 'mCloudImageSizeTv'", TextView.class);
        // The back view is only a click source and fills no activity field, so viewBack is the
        // only reference kept for it.
        view = Utils.findRequiredView(source, 2131297709, "method 'onBackClick'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBackClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FileUploadPreviewActivity target = this.target;
        // The target is read into a local and the field is cleared before the views are, so any
        // later call trips this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.navigationBar = null;
        target.rvRecycleview = null;
        target.cbSelect = null;
        target.mOriginImageCb = null;
        target.mViewPager = null;
        target.mSubmitBtn = null;
        target.mBottomLinear = null;
        target.mCloudImageSizeTv = null;

        // Removing the listeners drops their hold on the target, because each anonymous listener
        // references it.
        viewOriginImageCb.setOnClickListener(null);
        viewOriginImageCb = null;
        viewSubmitBtn.setOnClickListener(null);
        viewSubmitBtn = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
