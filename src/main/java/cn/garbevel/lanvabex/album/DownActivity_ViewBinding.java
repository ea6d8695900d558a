/*
 * Wires a DownActivity to its inflated layout with Butter Knife. The constructor looks up six
 * required views by id, casts each to its declared widget type and stores it in the activity's
 * fields, then attaches the back and download click listeners. unbind undoes all of this in one
 * pass, nulling the fields and detaching both listeners, and may run only once per binding.
 */
package cn.garbevel.lanvabex.album;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class DownActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here is how a second unbind call is detected.
   */
  private DownActivity target;

  /**
   * Back view, kept only so unbind can remove its listener.
   */
  private View view2;

  /**
   * Download button, kept only so unbind can remove its listener.
   */
  private View view3;

  @UiThread
  public DownActivity_ViewBinding(final DownActivity target, View paramView) {
    this.target = target;
    // findRequiredView throws if the id is absent from the layout, and castView throws if the view
    // is not a TextView; the quoted text names the field in that error.
    target.tvTitle = Utils.castView(Utils.findRequiredView(paramView, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.btnComplete =  Utils.castView(Utils.findRequiredView(paramView, R.id.btn_complete, "field 'btnComplete'"), R.id.btn_complete, "field 'btnComplete'", Button.class);
    target.ivAlbumCover =  Utils.castView(Utils.findRequiredView(paramView, R.id.iv_album_cover, "field 'ivAlbumCover'"), R.id.iv_album_cover, "field 'ivAlbumCover'", ImageView.class);
    target.tvAlbumTitle = Utils.castView(Utils.findRequiredView(paramView,R.id.tv_album_title, "field 'tvAlbumTitle'"), R.id.tv_album_title, "field 'tvAlbumTitle'", TextView.class);
    target.tvAlbumLength = Utils.castView(Utils.findRequiredView(paramView, R.id.tv_album_length, "field 'tvAlbumLength'"), R.id.tv_album_length, "field 'tvAlbumLength'", TextView.class);
    target.tvSaveNotice = Utils.castView(Utils.findRequiredView(paramView, R.id.tv_save_notice, "field 'tvSaveNotice'"), R.id.tv_save_notice, "field 'tvSaveNotice'", TextView.class);
    // The back view is held as a plain View since only its click matters.
    View view = Utils.findRequiredView(paramView, R.id.iv_back, "method 'back'");
    this.view2 = view;
    view.setOnClickListener(new DownActivity_ViewBinding$BackClickListener(target));
    view = Utils.findRequiredView(paramView, R.id.btn_down, "method 'downAlbum'");
    this.view3 = view;
    view.setOnClickListener(new DownActivity_ViewBinding$DownClickListener(target));
  }

  @Override
  @CallSuper
  public void unbind() {
    DownActivity downActivity = this.target;
    if (downActivity != null) {
      this.target = null;
      downActivity.tvTitle = null;
      downActivity.btnComplete = null;
      downActivity.ivAlbumCover = null;
      downActivity.tvAlbumTitle = null;
      downActivity.tvAlbumLength = null;
      downActivity.tvSaveNotice = null;
      // Detaching the listeners drops the views' references to listener objects that hold the
      // activity.
      this.view2.setOnClickListener(null);
      this.view2 = null;
      this.view3.setOnClickListener(null);
      this.view3 = null;
      return;
    }
    // Reached only when target is already null, meaning this binding was unbound before.
    throw new IllegalStateException("Bindings already cleared.");
  }
}
