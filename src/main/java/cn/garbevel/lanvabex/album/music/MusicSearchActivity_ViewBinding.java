/*
 * Binds MusicSearchActivity's views to its fields and sends clicks on four of those views to its
 * methods, and unbind undoes both. The constructor finds each view under source by resource id and
 * casts it where a field needs a specific type. It then attaches a DebouncingOnClickListener that
 * calls the matching method on target. The four clickable views are also kept in this object so
 * unbind can detach their listeners. unbind may run only once, because a second call finds target
 * already null and throws.
 */
package cn.garbevel.lanvabex.album.music;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MusicSearchActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled here; unbind sets it to null, and that null is how a repeated
   * unbind is detected.
   */
  private MusicSearchActivity target;

  private View viewSearchDel;

  private View viewSugClear;

  private View viewSearch;

  private View viewBack;

  @UiThread
  public MusicSearchActivity_ViewBinding(final MusicSearchActivity target, View source) {
    this.target = target;

    View view;
    target.searchEt = Utils.findRequiredViewAsType(source, R.id.search_et, "field 'searchEt'", EditText.class);
    // findRequiredView throws with this description when the id is missing under source, so a
    // layout without the view fails at bind time rather than later on use.
    view = Utils.findRequiredView(source, R.id.iv_search_del, "field 'ivSearchDel' and method 'clearSearchText'");
    target.ivSearchDel = Utils.castView(view, R.id.iv_search_del, "field 'ivSearchDel'", ImageView.class);
    // Held only so unbind can remove the click listener; the target's own field is cleared
    // separately.
    viewSearchDel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearSearchText();
      }
    });
    target.musicSearchSugRoot = Utils.findRequiredViewAsType(source, R.id.music_search_sug_root, "field 'musicSearchSugRoot'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.music_search_sug_clear_tv, "field 'musicSearchSugClearTv' and method 'onSearchSugClearClick'");
    target.musicSearchSugClearTv = Utils.castView(view, R.id.music_search_sug_clear_tv, "field 'musicSearchSugClearTv'", TextView.class);
    viewSugClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchSugClearClick();
      }
    });
    target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    // The search and back views have no field on target and are reached only through their click
    // listeners.
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'searchMusic'");
    viewSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchMusic();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'backClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backActivity();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MusicSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so the guard above catches any later call even if the clearing
    // below fails partway.
    this.target = null;

    target.searchEt = null;
    target.ivSearchDel = null;
    target.musicSearchSugRoot = null;
    target.musicSearchSugClearTv = null;
    target.recycleview = null;
    target.mSmartRefreshLayout = null;

    // Removing each listener drops the anonymous class that holds a reference to target.
    viewSearchDel.setOnClickListener(null);
    viewSearchDel = null;
    viewSugClear.setOnClickListener(null);
    viewSugClear = null;
    viewSearch.setOnClickListener(null);
    viewSearch = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
