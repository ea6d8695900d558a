/*
 * Exposes the seventeen views of the viewer join-mic dialog as typed public fields. It declares no
 * bound variables, so any content in these views is set by code that holds the binding. The static
 * bind and inflate methods tie a view tree to R.layout.dialog_viewer_join_mic and cast it to this
 * type. The short forms pass DataBindingUtil's default component on to the long forms, and the
 * subclass supplies the views through the protected constructor.
 */
package cn.garbevel.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.garbevel.live.R;
import cn.lanvabex.lib.live.widget.WrapContentViewPager;
import cn.lanvabex.lib.widget.CircleImageView;

public abstract class DialogViewerJoinMicBinding extends ViewDataBinding {
    @NonNull
    public final TextView applyCount;
    @NonNull
    public final WrapContentViewPager applyPager;
    @NonNull
    public final CircleImageView avatar;
    @NonNull
    public final Barrier barrier;
    @NonNull
    public final TextView collapse;
    /**
     * The subclass fills this from slot 0, the layout root, so container is also the view returned
     * by getRoot.
     */
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final View divider;
    @NonNull
    public final TextView emptyHint;
    @NonNull
    public final TextView hint;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final ImageView joinMicAccept;
    @NonNull
    public final TextView joinMicController;
    @NonNull
    public final ImageView joinMicDeny;
    @NonNull
    public final TextView name;
    @NonNull
    public final LinearLayout pagerIndicator;
    @NonNull
    public final LinearLayout selfCard;
    @NonNull
    public final TextView title;

    /**
     * Every view argument lands in a final field, so a binding keeps the same views for its
     * lifetime; the int goes to ViewDataBinding unchanged.
     */
    protected DialogViewerJoinMicBinding(Object obj, View view, int i, TextView applyCount, WrapContentViewPager applyPager, CircleImageView avatar, Barrier barrier, TextView collapse, ConstraintLayout container, View divider, TextView emptyHint, TextView hint, ImageView icon, ImageView joinMicAccept, TextView joinMicController, ImageView joinMicDeny, TextView name, LinearLayout pagerIndicator, LinearLayout selfCard, TextView title) {
        super(obj, view, i);
        this.applyCount = applyCount;
        this.applyPager = applyPager;
        this.avatar = avatar;
        this.barrier = barrier;
        this.collapse = collapse;
        this.container = container;
        this.divider = divider;
        this.emptyHint = emptyHint;
        this.hint = hint;
        this.icon = icon;
        this.joinMicAccept = joinMicAccept;
        this.joinMicController = joinMicController;
        this.joinMicDeny = joinMicDeny;
        this.name = name;
        this.pagerIndicator = pagerIndicator;
        this.selfCard = selfCard;
        this.title = title;
    }

    /**
     * Uses DataBindingUtil's default component; the view must come from this layout, since the
     * overload it calls casts its result.
     */
    public static DialogViewerJoinMicBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogViewerJoinMicBinding bind(@NonNull View view, @Nullable Object obj) {
        // The cast holds only for views inflated from R.layout.dialog_viewer_join_mic; the Object
        // argument is used as the binding component.
        return (DialogViewerJoinMicBinding) bind(obj, view, R.layout.dialog_viewer_join_mic);
    }

    @NonNull
    public static DialogViewerJoinMicBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Forwards the default component, so this form and the deprecated four-argument form reach
        // the same inflateInternal call.
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogViewerJoinMicBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z, @Nullable Object obj) {
        return (DialogViewerJoinMicBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.dialog_viewer_join_mic, viewGroup, z, obj);
    }

    @NonNull
    public static DialogViewerJoinMicBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogViewerJoinMicBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object obj) {
        // With a null parent and false, the root comes back detached and the caller must add it to
        // a view hierarchy.
        return (DialogViewerJoinMicBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.dialog_viewer_join_mic, null, false, obj);
    }
}
