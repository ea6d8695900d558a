/*
 * Binding class for MyPhotosAdapter$ViewHolder. The constructor looks up the re_photo_video
 * RelativeLayout in source, throwing if it is absent, and then throws, so it never returns an
 * instance. unbind throws IllegalStateException on every call.
 */
package cn.garbevel.lanvabex.me.adapter;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.garbevel.lanvabex.R;

public class MyPhotosAdapter$ViewHolder_ViewBinding implements Unbinder {
  @UiThread
  public MyPhotosAdapter$ViewHolder_ViewBinding(MyPhotosAdapter$ViewHolder target, View source) {
    RelativeLayout layout = Utils.findRequiredViewAsType(source, R.id.re_photo_video, "field 'relativeLayout'", RelativeLayout.class);
    throw null;
  }

  @Override
  @CallSuper
  public void unbind() {
    throw new IllegalStateException("Bindings already cleared.");
  }
}
