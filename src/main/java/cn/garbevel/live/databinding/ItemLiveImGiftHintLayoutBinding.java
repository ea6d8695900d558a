/*
 * Abstract binding for the gift hint item layout. It exposes a single TextView and declares no
 * bindable variables. The inflate overloads all inflate R.layout.item_live_im_gift_hint_layout,
 * and the bind overloads wrap an existing view of that layout. The overloads without a component
 * fetch DataBindingUtil's default component and forward it.
 */
package cn.garbevel.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.garbevel.live.R;

public abstract class ItemLiveImGiftHintLayoutBinding extends ViewDataBinding {
    @NonNull
    public final TextView itemLiveImGiftHintTv;

    /**
     * The text view arrives already resolved, because the concrete subclass extracts it from the
     * mapped bindings array before calling this constructor.
     */
    protected ItemLiveImGiftHintLayoutBinding(Object obj, View view, int i, TextView textView) {
        super(obj, view, i);
        this.itemLiveImGiftHintTv = textView;
    }

    @NonNull
    public static ItemLiveImGiftHintLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Forwards the parent and attach flag unchanged and adds the default component.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemLiveImGiftHintLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        return (ItemLiveImGiftHintLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_live_im_gift_hint_layout, parent, attachToParent, component);
    }

    @NonNull
    public static ItemLiveImGiftHintLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemLiveImGiftHintLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent, the returned root is detached and any parent layout parameters go
        // unresolved.
        return (ItemLiveImGiftHintLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_live_im_gift_hint_layout, (ViewGroup) null, false, component);
    }

    public static ItemLiveImGiftHintLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemLiveImGiftHintLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts the binding found or created for the given view, so the view must come from this
        // layout for the cast to hold.
        return (ItemLiveImGiftHintLayoutBinding) ViewDataBinding.bind(component, view, R.layout.item_live_im_gift_hint_layout);
    }
}
