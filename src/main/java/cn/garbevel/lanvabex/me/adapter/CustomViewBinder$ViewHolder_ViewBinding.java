/*
 * Connects the two child views of a custom-message row to the fields of
 * CustomViewBinder.ViewHolder, and clears those fields again when unbind is called.
 */
package cn.garbevel.lanvabex.me.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.garbevel.lanvabex.basicbussiness.R;

public class CustomViewBinder$ViewHolder_ViewBinding implements Unbinder {
    private CustomViewBinder.ViewHolder target;

    @UiThread
    public CustomViewBinder$ViewHolder_ViewBinding(CustomViewBinder.ViewHolder target, View source) {
        this.target = target;

        // findRequiredView throws if the id is absent from the inflated layout, and castView
        // checks the view's class. A layout change that renames or retypes a view therefore fails
        // here, when the holder is built.
        target.mTextView = Utils.castView(Utils.findRequiredView(source, R.id.item_custom_tv, "field 'mTextView'"), R.id.item_custom_tv, "field 'mTextView'", TextView.class);
        target.mImgIv = Utils.castView(Utils.findRequiredView(source, R.id.item_custom_img_iv, "field 'mImgIv'"), R.id.item_custom_img_iv, "field 'mImgIv'", ImageView.class);
    }

    @Override
    @CallSuper
    public final void unbind() {
        CustomViewBinder.ViewHolder target = this.target;
        // target is nulled on the first call, so a second unbind throws instead of passing
        // silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTextView = null;
        target.mImgIv = null;
    }
}
