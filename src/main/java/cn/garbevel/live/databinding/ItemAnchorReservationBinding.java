/*
 * Abstract data-binding class for the anchor reservation item. It keeps the cover, time, title and
 * type views as final fields, and leaves setReservation to the ItemAnchorReservationBindingImpl
 * that DataBinderMapperImpl creates reflectively.
 */
package cn.garbevel.live.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import cn.lanvabex.lib.live.bean.AnchorReservation;

/**
 * Binding of item_anchor_reservation: the cover card, time, title and type views, and the
 * reservation the subclass shows in them.
 */
public abstract class ItemAnchorReservationBinding extends ViewDataBinding {
    @NonNull
    public final CardView cover;
    @NonNull
    public final TextView time;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView type;
    @Bindable
    protected AnchorReservation mReservation;

    /**
     * The views arrive already found; this constructor only stores them after ViewDataBinding's
     * own setup.
     */
    protected ItemAnchorReservationBinding(Object obj, View view, int i, CardView cover, TextView time, TextView title, TextView type) {
        super(obj, view, i);
        this.cover = cover;
        this.time = time;
        this.title = title;
        this.type = type;
    }

    public abstract void setReservation(@Nullable AnchorReservation reservation);
}
