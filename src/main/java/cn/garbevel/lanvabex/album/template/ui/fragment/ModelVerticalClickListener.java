/*
 * Debounced click handler for the vertical model button; each tap its base class lets through is
 * passed to the fragment's onClick, which branches on the view id.
 */
package cn.garbevel.lanvabex.album.template.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class ModelVerticalClickListener extends DebouncingOnClickListener {
  final TemplateAllFragment fragment;

  ModelVerticalClickListener(TemplateAllFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View view) {
    fragment.onClick(view);
  }
}
