/*
 * Routes a debounced click on the fans-list row to the bound activity's fansClick, as wired by
 * PersonMainActivity_ViewBinding.
 */
package cn.garbevel.lanvabex.me.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class FansListClickListener extends DebouncingOnClickListener {
  final PersonMainActivity activity;

  FansListClickListener(PersonMainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.fansClick();
  }
}
