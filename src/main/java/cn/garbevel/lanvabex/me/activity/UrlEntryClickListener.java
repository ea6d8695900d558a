/*
 * Passes each debounced click, with its view, to DebugConfigActivity.onUrlEntryClick; the view
 * binding attaches it to the URL test button.
 */
package cn.garbevel.lanvabex.me.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class UrlEntryClickListener extends DebouncingOnClickListener {
  final DebugConfigActivity target;

  UrlEntryClickListener(DebugConfigActivity activity) {
    this.target = activity;
  }

  @Override
  public final void doClick(View view) {
    this.target.onUrlEntryClick(view);
  }
}
