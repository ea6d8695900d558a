/*
 * Debounced click listener set on the rb_btn check box by LoginWxFragment_ViewBinding; each
 * accepted click goes to LoginWxFragment.onClick.
 */
package cn.garbevel.lanvabex.me.fragments;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class CheckBoxClickListener extends DebouncingOnClickListener {
  final LoginWxFragment fragment;

  CheckBoxClickListener(LoginWxFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View view) {
    fragment.onClick(view);
  }
}
