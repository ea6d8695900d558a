/*
 * Typed view holder for dialog_anchor_join_mic, with no bindable variables and no included
 * layouts. It only exposes five views: two text views, the ConstraintLayout container, a divider
 * view and a RecyclerView. Each bind and inflate overload ends in a form that passes this layout's
 * id and a component to the data binding runtime and casts the result. The overloads without a
 * component use DataBindingUtil's default one.
 */
package cn.garbevel.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.garbevel.live.R;

public abstract class DialogAnchorJoinMicBinding extends ViewDataBinding {

    @NonNull
    public final TextView collapse;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final View divider;

    @NonNull
    public final RecyclerView joinMicList;

    @NonNull
    public final TextView title;

    /**
     * Only stores the views. Nothing is registered as a child binding.
     */
    protected DialogAnchorJoinMicBinding(Object bindingComponent, View root, int localFieldCount, TextView collapse, ConstraintLayout container, View divider, RecyclerView joinMicList, TextView title) {
        super(bindingComponent, root, localFieldCount);
        this.collapse = collapse;
        this.container = container;
        this.divider = divider;
        this.joinMicList = joinMicList;
        this.title = title;
    }

    /**
     * For a view already inflated from dialog_anchor_join_mic, using the default component.
     */
    public static DialogAnchorJoinMicBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogAnchorJoinMicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogAnchorJoinMicBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast throws ClassCastException if the runtime returns a different binding class for
        // this view.
        return (DialogAnchorJoinMicBinding) bind(component, view, R.layout.dialog_anchor_join_mic);
    }

    @Deprecated
    @NonNull
    public static DialogAnchorJoinMicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true, the view is added to root. A null root applies no parent
        // layout params.
        return (DialogAnchorJoinMicBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_anchor_join_mic, root, attachToRoot, component);
    }

    @NonNull
    public static DialogAnchorJoinMicBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogAnchorJoinMicBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent and false return a detached root, which suits dialogs that set their own
        // content view.
        return (DialogAnchorJoinMicBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_anchor_join_mic, (ViewGroup) null, false, component);
    }
}
