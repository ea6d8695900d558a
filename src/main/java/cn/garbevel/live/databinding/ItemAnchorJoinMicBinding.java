/*
 * Declares typed references to the views of the item_anchor_join_mic layout and a bindable
 * ApplyItem slot, with factories that inflate that layout or bind an existing view of it. Each
 * inflate overload reaches ViewDataBinding.inflateInternal and each bind overload reaches
 * ViewDataBinding.bind, with the result cast to this type. The subclass performs the view lookup
 * and implements setApply to mark the item dirty and request a rebind.
 */
package cn.garbevel.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.garbevel.live.R;
import cn.lanvabex.lib.live.dialog.AnchorJoinMicDialog;
import cn.lanvabex.lib.widget.CircleImageView;

public abstract class ItemAnchorJoinMicBinding extends ViewDataBinding {

    @NonNull
    public final CircleImageView avatar;

    @NonNull
    public final Guideline barrier;

    @NonNull
    public final ImageView button;

    @NonNull
    public final TextView name;

    @NonNull
    public final TextView state;

    @NonNull
    public final TextView time;
    /**
     * The item the row currently shows; it may be null.
     */
    @Bindable
    protected AnchorJoinMicDialog.JoinMicItem.ApplyItem mApply;

    /**
     * localFieldCount is the number of observable slots the subclass registers; it is passed
     * unchanged to ViewDataBinding.
     */
    protected ItemAnchorJoinMicBinding(Object bindingComponent, View view, int localFieldCount, CircleImageView avatar, Guideline barrier, ImageView button, TextView name, TextView state, TextView time) {
        super(bindingComponent, view, localFieldCount);
        this.avatar = avatar;
        this.barrier = barrier;
        this.button = button;
        this.name = name;
        this.state = state;
        this.time = time;
    }

    @NonNull
    public static ItemAnchorJoinMicBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller places the returned root
        // view.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemAnchorJoinMicBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ItemAnchorJoinMicBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_anchor_join_mic, null, false, component);
    }

    public static ItemAnchorJoinMicBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemAnchorJoinMicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemAnchorJoinMicBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemAnchorJoinMicBinding) ViewDataBinding.bind(component, view, R.layout.item_anchor_join_mic);
    }

    @NonNull
    @Deprecated
    public static ItemAnchorJoinMicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ItemAnchorJoinMicBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_anchor_join_mic, root, attachToRoot, component);
    }

    /**
     * Must go through the subclass so the dirty bit is set and a rebind is requested. Writing
     * mApply directly would leave the row showing the old item.
     */
    public abstract void setApply(@Nullable AnchorJoinMicDialog.JoinMicItem.ApplyItem applyItem);

    @Nullable
    public AnchorJoinMicDialog.JoinMicItem.ApplyItem getApply() {
        return this.mApply;
    }
}
