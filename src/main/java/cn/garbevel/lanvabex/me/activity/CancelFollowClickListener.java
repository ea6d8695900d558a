/*
 * Routes a debounced click on the unfollow view to the bound activity's cancelFollowUser, as wired
 * by PersonMainActivity_ViewBinding.
 */
package cn.garbevel.lanvabex.me.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class CancelFollowClickListener extends DebouncingOnClickListener {
  final PersonMainActivity activity;

  CancelFollowClickListener(PersonMainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.cancelFollowUser();
  }
}
