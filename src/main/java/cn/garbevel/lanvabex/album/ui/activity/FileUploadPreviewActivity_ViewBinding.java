/*
 * Binds FileUploadPreviewActivity's views into its fields and attaches three click handlers: the
 * original-image checkbox, the submit button and the back arrow. The checkbox and the submit
 * button are both stored in a field and given a listener, so they are first found as plain views
 * and then cast with a type check. The checkbox state goes straight into CacheManager, and submit
 * closes the screen only while LocalMediaManager's selection is non-empty. unbind clears every
 * field and listener and may run only once.
 */
package cn.garbevel.lanvabex.album.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import cn.garbevel.common.cache.CacheManager;
import cn.garbevel.common.widget.EnhancedViewPager;
import cn.garbevel.lanvabex.album.R;
import cn.garbevel.lanvabex.album.manager.LocalMediaManager;

public class FileUploadPreviewActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which is how a second unbind is detected.
     */
    private FileUploadPreviewActivity target;
    private View backButton;
    private View originImageButton;
    private View submitButton;

    @UiThread
    public FileUploadPreviewActivity_ViewBinding(FileUploadPreviewActivity fileUploadPreviewActivity, View view) {
        this.target = fileUploadPreviewActivity;
        View navigationBarView = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.navigation_bar, "field 'navigationBar'", RelativeLayout.class);
        fileUploadPreviewActivity.navigationBar = (RelativeLayout) navigationBarView;
        View recyclerView = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.rv_recycleview, "field 'rvRecycleview'", RecyclerView.class);
        fileUploadPreviewActivity.rvRecycleview = (RecyclerView) recyclerView;
        View selectView = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.cb_select, "field 'cbSelect'", CheckBox.class);
        fileUploadPreviewActivity.cbSelect = (CheckBox) selectView;
        // Found as a plain View because it is both a field and a click target; castView then
        // checks that it is a CheckBox.
        View originImageView = butterknife.internal.Utils.findRequiredView(view, R.id.native_file_origin_image_cb, "field 'mOriginImageCb' and method 'onCbSelectClick'");
        fileUploadPreviewActivity.mOriginImageCb = (CheckBox) butterknife.internal.Utils.castView(originImageView, R.id.native_file_origin_image_cb, "field 'mOriginImageCb'", CheckBox.class);
        this.originImageButton = originImageView;
        originImageView.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // A CheckBox toggles itself before its click listener runs, so this reads the
                // state the user now sees.
                boolean checked = fileUploadPreviewActivity.mOriginImageCb.isChecked();
                LocalMediaManager.getInstance();
                // The flag is stored under this key; nothing in this class reads it back.
                CacheManager.put("originalimage_config", Boolean.valueOf(checked));
            }
        });
        View viewPagerView = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.native_preview_viewpager, "field 'mViewPager'", EnhancedViewPager.class);
        fileUploadPreviewActivity.mViewPager = (EnhancedViewPager) viewPagerView;
        View submitView = butterknife.internal.Utils.findRequiredView(view, R.id.native_file_sumit_btn, "field 'mSubmitBtn' and method 'onSumitClick'");
        fileUploadPreviewActivity.mSubmitBtn = (Button) butterknife.internal.Utils.castView(submitView, R.id.native_file_sumit_btn, "field 'mSubmitBtn'", Button.class);
        this.submitButton = submitView;
        submitView.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // With an empty selection the click does nothing, the same case in which
                // updateSubmitButton shows the button gray.
                if (LocalMediaManager.getInstance().getSelectedList().size() > 0) {
                    fileUploadPreviewActivity.backActivity();
                }
            }
        });
        View bottomView = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.native_preview_bottom_ll, "field 'mBottomLinear'", LinearLayout.class);
        fileUploadPreviewActivity.mBottomLinear = (LinearLayout) bottomView;
        View imageSizeView = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.native_file_image_size_tv, "field 'mCloudImageSizeTv'", TextView.class);
        fileUploadPreviewActivity.mCloudImageSizeTv = (TextView) imageSizeView;
        View backView = butterknife.internal.Utils.findRequiredView(view, R.id.navigation_bar_back, "method 'onBackClick'");
        this.backButton = backView;
        backView.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // The back arrow goes through onBackClick, which calls backActivity.
                fileUploadPreviewActivity.onBackClick(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FileUploadPreviewActivity fileUploadPreviewActivity = this.target;
        // A second unbind call lands here and throws.
        if (fileUploadPreviewActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        fileUploadPreviewActivity.navigationBar = null;
        fileUploadPreviewActivity.rvRecycleview = null;
        fileUploadPreviewActivity.cbSelect = null;
        fileUploadPreviewActivity.mOriginImageCb = null;
        fileUploadPreviewActivity.mViewPager = null;
        fileUploadPreviewActivity.mSubmitBtn = null;
        fileUploadPreviewActivity.mBottomLinear = null;
        fileUploadPreviewActivity.mCloudImageSizeTv = null;
        // Each listener is removed before its field is nulled, so the views stop referring to the
        // activity through these handlers.
        this.originImageButton.setOnClickListener(null);
        this.originImageButton = null;
        this.submitButton.setOnClickListener(null);
        this.submitButton = null;
        this.backButton.setOnClickListener(null);
        this.backButton = null;
    }
}
