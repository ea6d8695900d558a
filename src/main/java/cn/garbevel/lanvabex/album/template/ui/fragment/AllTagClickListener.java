/*
 * Debounced click handler for the all-tags view; each tap its base class lets through goes to the
 * fragment's onClick, which branches on the view id.
 */
package cn.garbevel.lanvabex.album.template.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class AllTagClickListener extends DebouncingOnClickListener {
  final TemplateAllFragment fragment;

  AllTagClickListener(TemplateAllFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View view) {
    fragment.onClick(view);
  }
}
