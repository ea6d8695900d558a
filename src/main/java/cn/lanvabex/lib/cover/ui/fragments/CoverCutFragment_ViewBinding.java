/*
 * Binds CoverCutFragment's views and click handlers. The constructor looks up each required view
 * in source, casts it into the fragment's field, and wires both radio buttons to debouncing
 * listeners that call horizontalModelClick and verticalModelClick. unbind reverses this, and may
 * be called only once: it nulls the fields and detaches the listeners.
 */
package cn.lanvabex.lib.cover.ui.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lanvabex.lib.cover.R;
import cn.lanvabex.lib.cover.ui.widget.DragScaleView;
import cn.lanvabex.lib.cover.ui.widget.DrawBoxView;

public class CoverCutFragment_ViewBinding implements Unbinder {

    private CoverCutFragment target;
    private View   horizontalButton;
    private View   verticalButton;

    @UiThread
    public CoverCutFragment_ViewBinding(final CoverCutFragment target, View source) {
        this.target = target;

        // findRequiredView fails with the quoted field description if the id is missing, and
        // castView fails if the view has the wrong type.
        target.mPlaceholderIv =
                Utils.castView(Utils.findRequiredView(source, R.id.cover_placeholder_iv, "field 'mPlaceholderIv'"), R.id.cover_placeholder_iv,
                        "field 'mPlaceholderIv'", ImageView.class);
        target.mDragScaleView =
                Utils.castView(Utils.findRequiredView(source, R.id.cover_drag_scale_view, "field 'mDragScaleView'"), R.id.cover_drag_scale_view, "field 'mDragScaleView'",
                        DragScaleView.class);
        target.mDrawBoxView =
                Utils.castView(Utils.findRequiredView(source, R.id.cover_draw_box_view, "field 'mDrawBoxView'"), R.id.cover_draw_box_view, "field 'mDrawBoxView'",
                        DrawBoxView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.cover_cut_horizontal_model_rb, "field 'mHorizontalRadioButton' and method 'horizontalModelClick'");
        target.mHorizontalRadioButton =
                Utils.castView(view, R.id.cover_cut_horizontal_model_rb, "field 'mHorizontalRadioButton'", RadioButton.class);
        // The button views are kept here so unbind can detach their listeners after the fragment's
        // fields are cleared.
        horizontalButton = view;
        view.setOnClickListener(new HorizontalClickListener(target));
        view = Utils.findRequiredView(source, R.id.cover_cut_vertical_model_rb, "field 'mVerticalButton' and method 'verticalModelClick'");
        target.mVerticalButton =
                Utils.castView(view, R.id.cover_cut_vertical_model_rb, "field 'mVerticalButton'", RadioButton.class);
        verticalButton = view;
        view.setOnClickListener(new VerticalClickListener(target));
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second unbind finds target null and throws, so callers must unbind exactly once.
        CoverCutFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared first, so the binding counts as released even if a later step fails.
        this.target = null;

        target.mPlaceholderIv = null;
        target.mDragScaleView = null;
        target.mDrawBoxView = null;
        target.mHorizontalRadioButton = null;
        target.mVerticalButton = null;

        // Detaching the listeners drops their references to the fragment.
        horizontalButton.setOnClickListener(null);
        horizontalButton = null;
        verticalButton.setOnClickListener(null);
        verticalButton = null;
    }
}
