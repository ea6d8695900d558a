/*
 * ButterKnife binding that fills the avatar, text and image view fields of a chat message row
 * holder, and clears them on unbind. Each view is looked up by id as required and cast to the
 * field's type, and a missing or mistyped view fails with the field name in the message. unbind
 * nulls the fields and the target.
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

public class CustomMeViewBinder$ViewHolder_ViewBinding implements Unbinder {
    private CustomMeViewBinder.ViewHolder target;

    @UiThread
    public CustomMeViewBinder$ViewHolder_ViewBinding(CustomMeViewBinder.ViewHolder viewHolder, View view) {
        this.target = viewHolder;
        int i = R.id.item_me_iv;
        viewHolder.mHeadIv = Utils.castView(Utils.findRequiredView(view, i, "field 'mHeadIv'"), i, "field 'mHeadIv'", ImageView.class);
        int i2 = R.id.item_me_tv;
        viewHolder.mTextView = Utils.castView(Utils.findRequiredView(view, i2, "field 'mTextView'"), i2, "field 'mTextView'", TextView.class);
        int i3 = R.id.item_me_img_iv;
        viewHolder.mImgIv = Utils.castView(Utils.findRequiredView(view, i3, "field 'mImgIv'"), i3, "field 'mImgIv'", ImageView.class);
    }

    @Override
    @CallSuper
    public final void unbind() {
        CustomMeViewBinder.ViewHolder viewHolder = this.target;
        if (viewHolder != null) {
            this.target = null;
            viewHolder.mHeadIv = null;
            viewHolder.mTextView = null;
            viewHolder.mImgIv = null;
            return;
        }
        // Reached only on a second unbind, because the first call nulls target.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
