/*
 * Looks up the three views that a VideoClipViewBinder.ViewHolder needs from its item view, stores
 * them in the holder's fields, and clears them again on unbind. ButterKnife.bind finds this class
 * from the holder's class name plus the _ViewBinding suffix. The constructor must run before the
 * fields are read, and unbind may run only once.
 */
package cn.garbevel.lanvabex.produce.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talmevo.jsbridge.R;

public class VideoClipViewBinder$ViewHolder_ViewBinding implements Unbinder {
  private VideoClipViewBinder.ViewHolder holder;

  @UiThread
  public VideoClipViewBinder$ViewHolder_ViewBinding(VideoClipViewBinder.ViewHolder holder,
      View source) {
    this.holder = holder;

    // Each lookup throws if the id is missing or the view has another type, and the message names
    // the field.
    holder.iv_bgImg = Utils.findRequiredViewAsType(source, R.id.iv_bgImg, "field 'iv_bgImg'", ImageView.class);
    holder.tv_draft_num = Utils.findRequiredViewAsType(source, R.id.tv_draft_num, "field 'tv_draft_num'", TextView.class);
    holder.cl_container = Utils.findRequiredViewAsType(source, R.id.cl_container, "field 'cl_container'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoClipViewBinder.ViewHolder holder = this.holder;
    // A second call to unbind fails here, because the first call already set holder to null.
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    holder.iv_bgImg = null;
    holder.tv_draft_num = null;
    holder.cl_container = null;
  }
}
