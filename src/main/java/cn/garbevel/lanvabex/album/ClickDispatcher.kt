/*
 * Routes one click to a screen or dialog chosen by kind, casting target to the type that kind
 * expects: 0 exits the photo preview, 1 dismisses the dialog, 2 closes the template fragment's
 * host, 3 finishes the daily list, and 4 runs the title adapter action.
 */
package cn.garbevel.lanvabex.album

import android.view.View

import app.discover.TitleAdapter
import cn.garbevel.common.widget.InfoDialog
import cn.garbevel.lanvabex.album.template.ui.fragment.TemplateAllFragment
import cn.garbevel.lanvabex.discover.activity.DailyNiceListActivity
import cn.garbevel.lanvabex.widget.ImagePreViewActivity

class ClickDispatcher(@JvmField val kind: Int, @JvmField val target: Any) :
	View.OnClickListener {
	override fun onClick(view: View?) {
		when (kind) {
			0 -> {
				(target as MyPhotosPreviewActivity).exitCurrentActivity(view)
			}
			1 -> {
				(target as InfoDialog).dismiss()
			}
			2 -> {
				TemplateAllFragment.closeHost(target as TemplateAllFragment)
			}
			3 ->{
				val t = target as DailyNiceListActivity
				t.finishWithBack()
			}
			4 ->{
				TitleAdapter.onActionSix(target as TitleAdapter)
			}
			else ->{
				// Every kind outside 0 to 4 lands here, so target must then be an
				// ImagePreViewActivity or the cast throws ClassCastException on click.
				val t = target as ImagePreViewActivity
				t.finishWithBack()
			}
		}
	}
}
