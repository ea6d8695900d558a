package cn.garbevel.live.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of item_footer_reservation: holds the content text that the subclass shows.
 */
public abstract class ItemFooterReservationBinding extends ViewDataBinding {
    @Bindable
    protected String mContent;

    protected ItemFooterReservationBinding(Object obj, View view, int i) {
        super(obj, view, i);
    }

    public abstract void setContent(@Nullable String content);
}
