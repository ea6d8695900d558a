/*
 * Declares typed references to the views of the include_live_info_container layout, plus a single
 * bindable view-model slot, and static factories that either inflate that layout or attach to a
 * view already inflated from it. Each inflate overload ends in ViewDataBinding.inflateInternal
 * with the same layout resource, and each bind overload ends in ViewDataBinding.bind; the result
 * is cast to this type. The concrete subclass finds the views and fills these fields. The
 * view-model setter is abstract so the subclass can record dirty state and schedule a rebind,
 * while the getter only reads the protected field.
 */
package cn.garbevel.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.garbevel.live.R;
import cn.lanvabex.lib.live.viewmodel.LiveInfoContainerViewModel;

public abstract class IncludeLiveInfoContainerBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout clCover;
    @NonNull
    public final ConstraintLayout clHead;
    @NonNull
    public final ImageView ivAddCover;
    @NonNull
    public final ImageView ivEdit;
    @NonNull
    public final View ivHeadBorderView;
    @NonNull
    public final ImageView ivHeadPortrait;
    @NonNull
    public final CardView ivHeadPortraitContainer;
    @NonNull
    public final ImageView ivModify;
    /**
     * Holds the current view model and may be null. It is written through the subclass setter so
     * that dirty tracking and rebinding stay in step with it.
     */
    @Bindable
    protected LiveInfoContainerViewModel mLiveInfoContainerViewModel;
    @NonNull
    public final TextView tvLiveType;
    @NonNull
    public final TextView tvLiveTypeHint;
    @NonNull
    public final TextView tvModify;
    @NonNull
    public final TextView tvModifyCover;
    @NonNull
    public final TextView tvModifyTitle;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final View viewDivider;

    /**
     * Receives every view after the subclass has resolved it. _localFieldCount is the number of
     * observable slots the subclass will register, passed straight to ViewDataBinding.
     */
    protected IncludeLiveInfoContainerBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout clCover, ConstraintLayout clHead, ImageView ivAddCover, ImageView ivEdit, View ivHeadBorderView, ImageView ivHeadPortrait, CardView ivHeadPortraitContainer, ImageView ivModify, TextView tvLiveType, TextView tvLiveTypeHint, TextView tvModify, TextView tvModifyCover, TextView tvModifyTitle, TextView tvTitle, View viewDivider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clCover = clCover;
        this.clHead = clHead;
        this.ivAddCover = ivAddCover;
        this.ivEdit = ivEdit;
        this.ivHeadBorderView = ivHeadBorderView;
        this.ivHeadPortrait = ivHeadPortrait;
        this.ivHeadPortraitContainer = ivHeadPortraitContainer;
        this.ivModify = ivModify;
        this.tvLiveType = tvLiveType;
        this.tvLiveTypeHint = tvLiveTypeHint;
        this.tvModify = tvModify;
        this.tvModifyCover = tvModifyCover;
        this.tvModifyTitle = tvModifyTitle;
        this.tvTitle = tvTitle;
        this.viewDivider = viewDivider;
    }

    @Nullable
    public LiveInfoContainerViewModel getLiveInfoContainerViewModel() {
        return this.mLiveInfoContainerViewModel;
    }

    /**
     * Implementations store the model and request a rebind. Assigning mLiveInfoContainerViewModel
     * directly would leave the views showing the old model's values.
     */
    public abstract void setLiveInfoContainerViewModel(@Nullable LiveInfoContainerViewModel liveInfoContainerViewModel);

    @NonNull
    public static IncludeLiveInfoContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static IncludeLiveInfoContainerBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // view to a hierarchy.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static IncludeLiveInfoContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (IncludeLiveInfoContainerBinding) ViewDataBinding.inflateInternal(inflater, R.layout.include_live_info_container, null, false, component);
    }

    @NonNull
    @Deprecated
    public static IncludeLiveInfoContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // All inflate paths converge here. The cast depends on this layout resource producing a
        // binding of this type.
        return (IncludeLiveInfoContainerBinding) ViewDataBinding.inflateInternal(inflater, R.layout.include_live_info_container, root, attachToRoot, component);
    }

    public static IncludeLiveInfoContainerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static IncludeLiveInfoContainerBinding bind(@NonNull View view, @Nullable Object component) {
        // The view is expected to be the root of an include_live_info_container hierarchy.
        return (IncludeLiveInfoContainerBinding) ViewDataBinding.bind(component, view, R.layout.include_live_info_container);
    }
}
