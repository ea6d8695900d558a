/*
 * A LinearLayout that fills itself with the person page's top layout when created from XML, and
 * measures exactly as LinearLayout does.
 */
package cn.garbevel.lanvabex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import cn.garbevel.lanvabex.basicbussiness.R;

public class PersonTopLayout extends LinearLayout {
    /**
     * Inflating with this as the root attaches the layout's views as children of this
     * LinearLayout.
     */
    public PersonTopLayout(Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
        ((LayoutInflater) context.getSystemService("layout_inflater")).inflate(R.layout.activity_person_main_top_layout, this);
    }

    @Override
    protected final void onMeasure(int i, int i2) {
        super.onMeasure(i, i2);
    }
}
