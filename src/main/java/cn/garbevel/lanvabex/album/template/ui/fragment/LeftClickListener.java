/*
 * Forwards each debounced click from the view it is attached to on to
 * TemplatePlayFragment.onClick, where the view's id picks the action.
 */
package cn.garbevel.lanvabex.album.template.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class LeftClickListener extends DebouncingOnClickListener {
  final TemplatePlayFragment fragment;
  LeftClickListener(TemplatePlayFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View source) {
    fragment.onClick(source);
  }
}
