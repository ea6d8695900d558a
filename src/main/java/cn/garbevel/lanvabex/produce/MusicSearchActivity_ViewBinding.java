/*
 * Connects MusicSearchActivity's fields and click handlers to views found under an inflated
 * layout, and undoes that connection in unbind. The constructor looks up each required view,
 * assigns it to the activity's fields and attaches click listeners that call the activity's
 * methods. Each clickable view is also kept in a field of its own, so unbind can detach its
 * listener even when the activity holds no field for it. unbind may run only once, because the
 * first call clears target and a second call then throws.
 */
package cn.garbevel.lanvabex.produce;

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

import cn.garbevel.lanvabex.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MusicSearchActivity_ViewBinding implements Unbinder {
  private MusicSearchActivity target;

  private View view2131299036;

  private View view2131297282;

  private View view2131297676;

  private View view2131297177;

  @UiThread
  public MusicSearchActivity_ViewBinding(final MusicSearchActivity target, View source) {
    this.target = target;

    View view;
    target.searchEt = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'searchEt'", EditText.class);
    // The description string names both the field and the handler method, so a missing iv_delete
    // view produces an error that points at both.
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'ivSearchDel' and method 'clearSearchText'");
    target.ivSearchDel = Utils.castView(view, R.id.iv_delete, "field 'ivSearchDel'", ImageView.class);
    view2131297282 = view;
    // The debouncing listener drops clicks that arrive before the previous click has been handled,
    // so a quick double tap calls clearSearchText once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clearSearchText();
      }
    });
    target.musicSearchSugRoot = Utils.findRequiredViewAsType(source, R.id.music_search_sug_root, "field 'musicSearchSugRoot'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.music_search_sug_clear_tv, "field 'musicSearchSugClearTv' and method 'onSearchSugClearClick'");
    target.musicSearchSugClearTv = Utils.castView(view, R.id.music_search_sug_clear_tv, "field 'musicSearchSugClearTv'", TextView.class);
    view2131297676 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onSearchSugClearClick();
      }
    });
    target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleview'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    // The search button is bound only for its click, so the activity gets no field for it;
    // view2131299036 is the only reference to it.
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'searchMusic'");
    view2131299036 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.searchMusic();
      }
    });
    // This view is looked up by a numeric literal rather than an R.id constant, and a click on it
    // calls backClick.
    view = Utils.findRequiredView(source, 2131297177, "method 'backClick'");
    view2131297177 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.backClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MusicSearchActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing target before the fields are nulled is what makes a repeated unbind fail at the
    // check above instead of running twice.
    this.target = null;

    target.searchEt = null;
    target.ivSearchDel = null;
    target.musicSearchSugRoot = null;
    target.musicSearchSugClearTv = null;
    target.recycleview = null;
    target.mSmartRefreshLayout = null;

    // The listeners are anonymous classes that capture target, so removing them stops the views
    // from keeping the activity reachable.
    view2131297282.setOnClickListener(null);
    view2131297282 = null;
    view2131297676.setOnClickListener(null);
    view2131297676 = null;
    view2131299036.setOnClickListener(null);
    view2131299036 = null;
    view2131297177.setOnClickListener(null);
    view2131297177 = null;
  }
}
