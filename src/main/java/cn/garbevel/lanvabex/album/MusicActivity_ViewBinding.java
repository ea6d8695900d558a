/*
 * Wires MusicActivity to its layout: it looks up each annotated view by id, casts it into the
 * activity's fields and attaches the save, back and search click listeners. findRequiredView fails
 * right away when an id is missing, so layout mismatches show up during binding. The clickable
 * views are kept in fields so unbind can detach their listeners after clearing the activity's view
 * fields. Nulling target makes a second unbind throw.
 */
package cn.garbevel.lanvabex.album;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;

public class MusicActivity_ViewBinding implements Unbinder {
  private MusicActivity target;

  /**
   * These three fields exist only so unbind can remove the click listeners set in the constructor.
   */
  private View btnSelectSaveView;

  private View backView;

  private View searchView;

  @UiThread
  public MusicActivity_ViewBinding(MusicActivity target, View source) {
    this.target = target;

    int music_container = R.id.music_container;
    target.music_container = Utils.castView(Utils.findRequiredView(source, music_container, "field " +
        "'music_container'"), music_container, "field 'music_container'", ConstraintLayout.class);
    int tl_tabLayout = R.id.tl_tabLayout;
    target.tlTabLayout = Utils.castView(Utils.findRequiredView(source, tl_tabLayout, "field 'tlTabLayout'"), tl_tabLayout, "field 'tlTabLayout'", XTabLayout.class);
    int vp_viewpager = R.id.vp_viewpager;
    target.vpViewpager = Utils.castView(Utils.findRequiredView(source, vp_viewpager, "field 'vpViewpager'"), vp_viewpager, "field 'vpViewpager'", ViewPager.class);
    int music_select_back = R.id.music_select_back;
    target.layoutSelectBack = Utils.castView(Utils.findRequiredView(source, music_select_back, "field 'layoutSelectBack'"), music_select_back, "field 'layoutSelectBack'", FrameLayout.class);
    View view;
    int btn_music_save = R.id.btn_music_save;
    // The save button is looked up once and used both as the btnSelectSave field and as the click
    // target for clickProcessBtnSave.
    view = Utils.findRequiredView(source, btn_music_save, "field 'btnSelectSave' and method " +
        "'clickProcessBtnSave'");
    target.btnSelectSave = Utils.castView(view, btn_music_save, "field 'btnSelectSave'", Button.class);
    btnSelectSaveView = view;
    view.setOnClickListener(new SaveClickListener(target));
    int title = R.id.title;
    target.tvPateTitle = Utils.castView(Utils.findRequiredView(source, title, "field 'tvPateTitle'"), title, "field 'tvPateTitle'", TextView.class);
    // No cast is needed here because the field is a plain View.
    target.viewSelectYin = Utils.findRequiredView(source, R.id.music_selct_yinying, "field " +
        "'viewSelectYin'");
    // Back and search are click-only views, so no activity field is assigned for them.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBackClick'");
    backView = view;
    view.setOnClickListener(new BackClickListener(target));
    view = Utils.findRequiredView(source, R.id.search_container, "method 'onSearchClick'");
    searchView = view;
    view.setOnClickListener(new SearchClickListener(target));
  }

  @Override
  @CallSuper
  public void unbind() {
    MusicActivity target = this.target;
    // target serves as the bound flag, so a repeated unbind is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.music_container = null;
    target.tlTabLayout = null;
    target.vpViewpager = null;
    target.layoutSelectBack = null;
    target.btnSelectSave = null;
    target.tvPateTitle = null;
    target.viewSelectYin = null;

    // Removing each listener drops the view's reference to the activity that the listener holds.
    btnSelectSaveView.setOnClickListener(null);
    btnSelectSaveView = null;
    backView.setOnClickListener(null);
    backView = null;
    searchView.setOnClickListener(null);
    searchView = null;
  }

  /**
   * Nested here while the save and search listeners are top-level classes; all three forward one
   * click to one activity method after debouncing.
   */
  static final class BackClickListener extends DebouncingOnClickListener {
    final MusicActivity activity;

    BackClickListener(MusicActivity activity) {
      this.activity = activity;
    }

    @Override
    public void doClick(View p0) {
      activity.onBackClick();
    }
  }
}
