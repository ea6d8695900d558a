/*
 * Abstract binding for the gift item layout. It keeps the icon ImageView and the root LinearLayout
 * as final fields and a bindable view model that concrete subclasses assign through setVm. Every
 * inflate and bind overload resolves R.layout.item_live_gift_layout. The overloads without a
 * component argument fetch DataBindingUtil's default component and delegate to the overloads that
 * take one.
 */
package cn.garbevel.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.garbevel.live.R;
import cn.lanvabex.lib.live.viewmodel.GiftViewItemViewModel;

public abstract class ItemLiveGiftLayoutBinding extends ViewDataBinding {
    @NonNull
    public final ImageView itemLiveGiftIconIv;
    @NonNull
    public final LinearLayout itemLiveGiftRootLl;
    /**
     * getVm returns this field directly, so it stays null until a subclass's setVm stores a view
     * model.
     */
    @Bindable
    protected GiftViewItemViewModel mVm;

    /**
     * The int is handed unchanged to ViewDataBinding. The views are assigned in argument order,
     * icon first and root layout second, so callers must pass them in that order.
     */
    protected ItemLiveGiftLayoutBinding(Object obj, View view, int i, ImageView imageView, LinearLayout linearLayout) {
        super(obj, view, i);
        this.itemLiveGiftIconIv = imageView;
        this.itemLiveGiftRootLl = linearLayout;
    }

    public abstract void setVm(@Nullable GiftViewItemViewModel giftViewItemViewModel);

    @Nullable
    public GiftViewItemViewModel getVm() {
        return this.mVm;
    }

    @NonNull
    public static ItemLiveGiftLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The attachToParent flag is passed straight through to inflateInternal along with the
        // parent.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemLiveGiftLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        return (ItemLiveGiftLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_live_gift_layout, parent, attachToParent, component);
    }

    @NonNull
    public static ItemLiveGiftLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemLiveGiftLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and attach set to false, the inflated root is returned detached and
        // no parent is used to resolve its layout parameters.
        return (ItemLiveGiftLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_live_gift_layout, (ViewGroup) null, false, component);
    }

    public static ItemLiveGiftLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemLiveGiftLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps a view that is already inflated instead of inflating a new one, and casts the
        // result to this binding type.
        return (ItemLiveGiftLayoutBinding) ViewDataBinding.bind(component, view, R.layout.item_live_gift_layout);
    }
}
