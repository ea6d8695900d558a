/*
 * Debounced listener on the topic clean view that hands each accepted click, with its view, to the
 * fragment's onTopicCleanTagClick.
 */
package cn.garbevel.lanvabex.album.fragments;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class TopicCleanClickListener extends DebouncingOnClickListener {
  final ProductSubmitFragment fragment;

  TopicCleanClickListener(ProductSubmitFragment fragment) {
    super();
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View view) {
    fragment.onTopicCleanTagClick(view);
  }
}
