/*
 * ButterKnife binding for MusicTagsAdapter$ViewHolder. The constructor requires a view with id
 * tv_tag in the source and casts it to TextView, raising an exception if that view is absent or of
 * another type. unbind always throws IllegalStateException.
 */
package cn.garbevel.lanvabex.album.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.garbevel.lanvabex.album.R;

public class MusicTagsAdapter$ViewHolder_ViewBinding implements Unbinder {

  @UiThread
  public MusicTagsAdapter$ViewHolder_ViewBinding(MusicTagsAdapter$ViewHolder target, View source) {
    TextView tvTag = Utils.castView(Utils.findRequiredView(source, R.id.tv_tag, "field 'tvTag'"), R.id.tv_tag, "field 'tvTag'", TextView.class);
    throw null;
  }

  @Override
  @CallSuper
  public final void unbind() {
    throw new IllegalStateException("Bindings already cleared.");
  }
}
