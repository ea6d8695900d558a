/*
 * Routes a View click to a handler picked by the integer kind, so one listener class serves
 * several screens and view holders. Target must be the type that the chosen branch casts to, or
 * onClick throws ClassCastException. Kinds 0 to 6 each expect one target type, and any other kind
 * treats target as an Activity and calls finishAffinity.
 */
package album

import android.app.Activity
import android.view.View

import app.discover.TitleAdapter

import cn.garbevel.lanvabex.discover.activity.NiceRankingsActivity
import cn.garbevel.lanvabex.discover.activity.PlayerListDetailActivity
import cn.garbevel.lanvabex.discover.adapter.CityLocationViewHolder

import entry.EntryCard

// Shared click listener; kind selects which handler of target runs
class DiscoverClickListener(
	@JvmField val kind: Int,
	@JvmField val target: Any,
) : View.OnClickListener {
	override fun onClick(v: View)
	{
		when (kind) {
			0 -> {
				// Only checks the target's type
				target as HistoryRecordDialog
			}
			1 -> {
				// Only kind 1 passes the clicked view on to its handler.
				RemoveTipDialog.performConfirm(target as RemoveTipDialog, v)
			}
			2 -> {
				(target as NiceRankingsActivity).finish()
			}
			3 -> {
				PlayerListDetailActivity.handleClick(target as PlayerListDetailActivity)
			}
			4 -> {
				CityLocationViewHolder.onLocationClicked(target as CityLocationViewHolder)
			}
			5 -> {
				TitleAdapter.onTitleClick(target as TitleAdapter)
			}
			6 -> {
				EntryCard.onCardClick(target as EntryCard)
			}
			else -> {
				(target as Activity).finishAffinity()
			}
		}

	}

}
