/*
 * Routes a debounced click on the follow view to the bound activity's followUser, as wired by
 * PersonMainActivity_ViewBinding.
 */
package cn.garbevel.lanvabex.me.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class FollowClickListener extends DebouncingOnClickListener {
  final PersonMainActivity activity;

  FollowClickListener(PersonMainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.followUser();
  }
}
