/*
 * Attaches the six views of a message catalog row to the holder's fields and releases them again.
 * The constructor finds each view by id in source and casts five of them to their declared types.
 * The divider is kept as a plain View. unbind nulls every field and clears the target, so a second
 * call throws instead of running again.
 */
package cn.garbevel.lanvabex.me.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.garbevel.lanvabex.basicbussiness.R;

public class MessageCatalogViewBinder$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings were already released.
   */
  private MessageCatalogViewBinder.ViewHolder target;

  @UiThread
  public MessageCatalogViewBinder$ViewHolder_ViewBinding(MessageCatalogViewBinder.ViewHolder target,
      View source) {
    this.target = target;

    target.messgeSysIv = Utils.castView(Utils.findRequiredView(source, R.id.messge_sys_iv, "field 'messgeSysIv'"), R.id.messge_sys_iv, "field 'messgeSysIv'", ImageView.class);
    target.messgeSysTv = Utils.castView(Utils.findRequiredView(source, R.id.messge_sys_tv, "field 'messgeSysTv'"), R.id.messge_sys_tv, "field 'messgeSysTv'", TextView.class);
    target.messgeSysNumTv = Utils.castView(Utils.findRequiredView(source, R.id.messge_sys_num_tv, "field 'messgeSysNumTv'"), R.id.messge_sys_num_tv, "field 'messgeSysNumTv'", TextView.class);
    target.llMsgParent = Utils.castView(Utils.findRequiredView(source, R.id.llMsgParent, "field 'llMsgParent'"), R.id.llMsgParent, "field 'llMsgParent'", LinearLayout.class);
    target.clRootView = Utils.castView(Utils.findRequiredView(source, R.id.clRootView, "field 'clRootView'"), R.id.clRootView, "field 'clRootView'", ConstraintLayout.class);
    // No cast is needed here, because the divider field is declared as View and any view with this
    // id fits.
    target.vDividerLine = Utils.findRequiredView(source, R.id.vDividerLine, "field 'vDividerLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageCatalogViewBinder.ViewHolder target = this.target;
    // Fails fast on a repeated unbind instead of touching a holder that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.messgeSysIv = null;
    target.messgeSysTv = null;
    target.messgeSysNumTv = null;
    target.llMsgParent = null;
    target.clRootView = null;
    target.vDividerLine = null;
  }
}
