/*
 * Butter Knife binding for the tag list's item holder. The constructor keeps the holder and looks
 * up the required view with id tv_tag as a TextView. It passes a field description for the
 * lookup's error message.
 */
package cn.garbevel.lanvabex.album.music.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.garbevel.lanvabex.album.music.R;

public class MusicTagsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MusicTagsAdapter$ViewHolder target;

  @UiThread
  public MusicTagsAdapter$ViewHolder_ViewBinding(MusicTagsAdapter$ViewHolder target, View source) {
    this.target = target;

    Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tvTag'", TextView.class);
    throw null;
  }

  @Override
  @CallSuper
  public void unbind() {
    throw new IllegalStateException("Bindings already cleared.");
  }
}
