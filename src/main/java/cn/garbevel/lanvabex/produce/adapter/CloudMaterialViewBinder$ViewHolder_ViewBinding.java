/*
 * Connects the six view fields of a CloudMaterialViewBinder.ViewHolder to the views with matching
 * ids under the given root, and clears them again in unbind. Each lookup goes through
 * Utils.findRequiredViewAsType or Utils.findRequiredView, where the quoted string names the field
 * in the error raised if the view is absent; unbind may succeed only once per binding.
 */
package cn.garbevel.lanvabex.produce.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.garbevel.lanvabex.R;

public class CloudMaterialViewBinder$ViewHolder_ViewBinding implements Unbinder {
    private CloudMaterialViewBinder.ViewHolder target;

    @UiThread
    public CloudMaterialViewBinder$ViewHolder_ViewBinding(CloudMaterialViewBinder.ViewHolder viewHolder, View view) {
        // target is kept so that unbind can later null the fields of this same holder.
        this.target = viewHolder;
        viewHolder.relativeLayout = Utils.findRequiredViewAsType(view, R.id.relative_layout, "field 'relativeLayout'", RelativeLayout.class);
        viewHolder.ivThumImage = Utils.findRequiredViewAsType(view, R.id.iv_thum_image, "field 'ivThumImage'", ImageView.class);
        viewHolder.ivScale = Utils.findRequiredViewAsType(view, R.id.iv_scale, "field 'ivScale'", ImageView.class);
        viewHolder.vBg = Utils.findRequiredView(view, R.id.v_bg, "field 'vBg'");
        viewHolder.tvNumber = Utils.findRequiredViewAsType(view, R.id.tv_number, "field 'tvNumber'", TextView.class);
        viewHolder.tvTime = Utils.findRequiredViewAsType(view, R.id.tv_time, "field 'tvTime'", TextView.class);
        TextView tvImportSign = Utils.findRequiredViewAsType(view, R.id.tv_importSign, "field 'tvImportSign'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CloudMaterialViewBinder.ViewHolder viewHolder = this.target;
        // A null target means unbind has already run, so a second call falls through to the
        // exception below.
        if (viewHolder != null) {
            // target is cleared before the fields, so this binding stops referencing the holder
            // even though the holder object lives on.
            this.target = null;
            viewHolder.relativeLayout = null;
            viewHolder.ivThumImage = null;
            viewHolder.ivScale = null;
            viewHolder.vBg = null;
            viewHolder.tvNumber = null;
            viewHolder.tvTime = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
