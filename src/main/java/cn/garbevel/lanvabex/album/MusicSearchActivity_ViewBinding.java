/*
 * Connects MusicSearchActivity to its layout. The constructor looks up each required view under
 * source, stores the typed ones in the activity's fields, and routes clicks on four views to
 * activity methods through debounced listeners. Those four clickable views are also kept here so
 * unbind can detach their listeners. unbind clears the activity fields and may run only once,
 * after the constructor.
 */
package cn.garbevel.lanvabex.album;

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
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  private MusicSearchActivity target;

  private View viewSugClear;

  private View viewSearchDel;

  private View viewSearch;

  private View viewBack;

  @UiThread
  public MusicSearchActivity_ViewBinding(final MusicSearchActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails at once when an id is absent from source, so a layout without any of
    // these views cannot be bound.
    target.searchEt = Utils.castView(Utils.findRequiredView(source, R.id.search_et, "field 'searchEt'"), R.id.search_et, "field 'searchEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_search_del, "field 'ivSearchDel' and method 'clearSearchText'");
    target.ivSearchDel = Utils.castView(view, R.id.iv_search_del, "field 'ivSearchDel'", ImageView.class);
    // Kept so unbind can detach this listener; the same view is both a field of the activity and a
    // click source.
    viewSearchDel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clearSearchText();
      }
    });
    target.musicSearchSugRoot = Utils.castView(Utils.findRequiredView(source, R.id.music_search_sug_root, "field 'musicSearchSugRoot'"), R.id.music_search_sug_root, "field 'musicSearchSugRoot'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.music_search_sug_clear_tv, "field 'musicSearchSugClearTv' and method 'onSearchSugClearClick'");
    target.musicSearchSugClearTv = Utils.castView(view, R.id.music_search_sug_clear_tv, "field 'musicSearchSugClearTv'", TextView.class);
    viewSugClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSearchSugClearClick();
      }
    });
    target.recycleview = Utils.castView(Utils.findRequiredView(source, R.id.recycleview, "field 'recycleview'"), R.id.recycleview, "field 'recycleview'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.castView(Utils.findRequiredView(source, R.id.refresh_layout, "field 'mSmartRefreshLayout'"), R.id.refresh_layout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    // The search button and the back icon are bound only for clicks, so they have no activity
    // field and are held only in viewSearch and viewBack.
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'searchMusic'");
    viewSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.searchMusic();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'backClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.backClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MusicSearchActivity target = this.target;
    // A second unbind throws instead of passing silently, since the view fields below would
    // already be null.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.searchEt = null;
    target.ivSearchDel = null;
    target.musicSearchSugRoot = null;
    target.musicSearchSugClearTv = null;
    target.recycleview = null;
    target.mSmartRefreshLayout = null;

    // Removing the listeners lets the views drop the anonymous listeners, which hold a reference
    // to the activity.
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
