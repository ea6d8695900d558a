/*
 * Exposes the gift dialog's views as typed fields and holds the view model that feeds them,
 * leaving the binding logic to a subclass that implements setVm. Callers get an instance through
 * the static bind or inflate methods. The short forms pass DataBindingUtil's default component on
 * to the long forms, which tie the view tree to R.layout.dialog_live_gift and cast the result to
 * this type.
 */
package cn.garbevel.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.garbevel.live.R;
import cn.lanvabex.lib.live.viewmodel.ViewerGiftDialogViewModel;
import cn.lanvabex.lib.live.widget.WrapContentViewPager;

public abstract class DialogLiveGiftBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout bottomContainer;
    @NonNull
    public final View divider;
    @NonNull
    public final WrapContentViewPager giftPager;
    @NonNull
    public final TextView liveGiftBalanceRechargeTv;
    @NonNull
    public final TextView liveGiftBalanceTv;
    @NonNull
    public final TextView title;
    /**
     * Read by the subclass on every rebind and every click; it is null until setVm runs, so getVm
     * can return null.
     */
    @Bindable
    protected ViewerGiftDialogViewModel mVm;

    @Nullable
    public ViewerGiftDialogViewModel getVm() {
        return mVm;
    }

    /**
     * The subclass passes in views it looked up from the inflated tree; the int is handed
     * unchanged to ViewDataBinding's constructor.
     */
    protected DialogLiveGiftBinding(Object obj, View view, int i, LinearLayout bottomContainer, View divider, WrapContentViewPager giftPager, TextView liveGiftBalanceRechargeTv, TextView liveGiftBalanceTv, TextView title) {
        super(obj, view, i);
        this.bottomContainer = bottomContainer;
        this.divider = divider;
        this.giftPager = giftPager;
        this.liveGiftBalanceRechargeTv = liveGiftBalanceRechargeTv;
        this.liveGiftBalanceTv = liveGiftBalanceTv;
        this.title = title;
    }

    /**
     * The implementation stores the model and schedules a rebind rather than updating views at
     * once.
     */
    public abstract void setVm(@Nullable ViewerGiftDialogViewModel viewerGiftDialogViewModel);

    public static DialogLiveGiftBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogLiveGiftBinding bind(@NonNull View view, @Nullable Object obj) {
        // The cast holds only when the view was inflated from R.layout.dialog_live_gift; the
        // Object argument is used as the binding component.
        return (DialogLiveGiftBinding) bind(obj, view, R.layout.dialog_live_gift);
    }

    @NonNull
    public static DialogLiveGiftBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogLiveGiftBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z, @Nullable Object obj) {
        return (DialogLiveGiftBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.dialog_live_gift, viewGroup, z, obj);
    }

    @NonNull
    public static DialogLiveGiftBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogLiveGiftBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object obj) {
        // Passes a null parent and false, so the returned root is not attached and the caller must
        // place it in a hierarchy.
        return (DialogLiveGiftBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.dialog_live_gift, null, false, obj);
    }
}
