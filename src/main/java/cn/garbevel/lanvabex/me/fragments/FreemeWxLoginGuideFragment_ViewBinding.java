/*
 * Connects FreemeWxLoginGuideFragment to its inflated layout. The constructor finds each required
 * view by id, casts it to its field type, stores it in the fragment's package-private fields and
 * wires the back button to ClickListener. unbind undoes this, clearing the fields and the click
 * listener so the fragment no longer holds the views.
 */
package cn.garbevel.lanvabex.me.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.garbevel.lanvabex.basicbussiness.R;

public class FreemeWxLoginGuideFragment_ViewBinding implements Unbinder {
    private FreemeWxLoginGuideFragment target;
    /**
     * Kept separately from target.ivBack so unbind can remove the click listener after that field
     * is cleared.
     */
    private View ivBackView;

    @UiThread
    public FreemeWxLoginGuideFragment_ViewBinding(FreemeWxLoginGuideFragment target, View source) {
        this.target = target;
        // findRequiredView and castView throw when an id is missing from the layout or the view
        // has another type, so a layout change that drops any of these ids fails at bind time.
        View view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        this.ivBackView = view;
        view.setOnClickListener(new ClickListener(target));
        target.tvTitle = Utils.castView(Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvGuideTip = Utils.castView(Utils.findRequiredView(source, R.id.tv_guide_tip, "field 'tvGuideTip'"), R.id.tv_guide_tip, "field 'tvGuideTip'", TextView.class);
        target.tvStep1 = Utils.castView(Utils.findRequiredView(source, R.id.tv_step1, "field 'tvStep1'"), R.id.tv_step1, "field 'tvStep1'", TextView.class);
        target.tvStep2 = Utils.castView(Utils.findRequiredView(source, R.id.tv_step2, "field 'tvStep2'"), R.id.tv_step2, "field 'tvStep2'", TextView.class);
        target.tvStep3 = Utils.castView(Utils.findRequiredView(source, R.id.tv_step3, "field 'tvStep3'"), R.id.tv_step3, "field 'tvStep3'", TextView.class);
        target.tvStep4 = Utils.castView(Utils.findRequiredView(source, R.id.tv_step4, "field 'tvStep4'"), R.id.tv_step4, "field 'tvStep4'", TextView.class);
        target.ivQrcode = Utils.castView(Utils.findRequiredView(source, R.id.iv_qrcode, "field 'ivQrcode'"), R.id.iv_qrcode, "field 'ivQrcode'", ImageView.class);
        target.tvQrcodeTip = Utils.castView(Utils.findRequiredView(source, R.id.tv_qrcode_tip, "field 'tvQrcodeTip'"), R.id.tv_qrcode_tip, "field 'tvQrcodeTip'", TextView.class);
        target.llLoading = Utils.castView(Utils.findRequiredView(source, R.id.ll_loading, "field 'llLoading'"), R.id.ll_loading, "field 'llLoading'", LinearLayout.class);
        target.tvLoadingTimeoutTip = Utils.castView(Utils.findRequiredView(source, R.id.tv_loading_timeout_tip, "field 'tvLoadingTimeoutTip'"), R.id.tv_loading_timeout_tip, "field 'tvLoadingTimeoutTip'", TextView.class);
    }

    @Override
    @CallSuper
    public final void unbind() {
        // target is nulled before the fields, so a second unbind finds it null and throws
        // IllegalStateException instead of clearing twice.
        FreemeWxLoginGuideFragment target = this.target;
        if (target != null) {
            this.target = null;
            target.ivBack = null;
            target.tvTitle = null;
            target.tvGuideTip = null;
            target.tvStep1 = null;
            target.tvStep2 = null;
            target.tvStep3 = null;
            target.tvStep4 = null;
            target.ivQrcode = null;
            target.tvQrcodeTip = null;
            target.llLoading = null;
            target.tvLoadingTimeoutTip = null;
            // The listener is removed through the saved view reference, because the fragment's
            // ivBack has already been set to null above.
            ivBackView.setOnClickListener(null);
            ivBackView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
