/*
 * Debounced listener on the topic tag text that forwards each accepted click and its view to the
 * fragment's onTopicTagClick.
 */
package cn.garbevel.lanvabex.album.fragments;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class TopicTagClickListener extends DebouncingOnClickListener {
  final ProductSubmitFragment fragment;

  TopicTagClickListener(ProductSubmitFragment fragment) {
    super();
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View view) {
    fragment.onTopicTagClick(view);
  }
}
