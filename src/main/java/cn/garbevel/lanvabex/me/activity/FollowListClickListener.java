/*
 * Routes a debounced click on the follow-list row to the bound activity's followClick, as wired by
 * PersonMainActivity_ViewBinding.
 */
package cn.garbevel.lanvabex.me.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class FollowListClickListener extends DebouncingOnClickListener {
  final PersonMainActivity activity;

  FollowListClickListener(PersonMainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.followClick();
  }
}
