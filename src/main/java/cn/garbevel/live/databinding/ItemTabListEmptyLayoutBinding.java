/*
 * Abstract binding for the empty-list placeholder layout. It exposes a single ImageView and
 * declares no bindable variables. The inflate overloads all inflate
 * R.layout.item_tab_list_empty_layout, and the bind overloads wrap an existing view of that
 * layout. The overloads without a component fetch DataBindingUtil's default component and forward
 * it to the overloads that take one.
 */
package cn.garbevel.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.garbevel.live.R;

public abstract class ItemTabListEmptyLayoutBinding extends ViewDataBinding {
    @NonNull
    public final ImageView itemTabListEmptyView;

    /**
     * The image view is handed in already resolved. The concrete subclass takes it from the mapped
     * bindings array before calling this constructor.
     */
    protected ItemTabListEmptyLayoutBinding(Object obj, View view, int i, ImageView imageView) {
        super(obj, view, i);
        this.itemTabListEmptyView = imageView;
    }

    @NonNull
    public static ItemTabListEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes the parent and attach flag through unchanged and adds the default component.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemTabListEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        return (ItemTabListEmptyLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_tab_list_empty_layout, parent, attachToParent, component);
    }

    @NonNull
    public static ItemTabListEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemTabListEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with a null parent and no attaching, so the placeholder root is returned
        // detached.
        return (ItemTabListEmptyLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_tab_list_empty_layout, (ViewGroup) null, false, component);
    }

    public static ItemTabListEmptyLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemTabListEmptyLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts the binding resolved for the given view, so the view must be the root of this
        // layout.
        return (ItemTabListEmptyLayoutBinding) ViewDataBinding.bind(component, view, R.layout.item_tab_list_empty_layout);
    }
}
