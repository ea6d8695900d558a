/*
 * Hands each debounced click from its attached view to TemplatePlayFragment.onClick, which uses
 * the view id to request the adjacent page.
 */
package cn.garbevel.lanvabex.album.template.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class RightClickListener extends DebouncingOnClickListener {
  final TemplatePlayFragment fragment;
  RightClickListener(TemplatePlayFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View source) {
    fragment.onClick(source);
  }
}
