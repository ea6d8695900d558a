/*
 * Opens the person main page for the given mid with the fragment's context when the view is
 * clicked.
 */
package cn.garbevel.lanvabex.discover.fragments

import android.view.View
import cn.garbevel.lanvabex.me.activity.PersonMainActivity

class RankingUserClickListener(val fragment: NiceRankingsFragment, val mid: Long) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        PersonMainActivity.startWithMid(fragment.context, mid)
    }

}
