/*
 * Routes a View click to a handler chosen by the integer kind, so one listener class serves many
 * activities, fragments and widgets. Target must match the type that the selected branch casts to,
 * otherwise onClick throws ClassCastException. Kinds 0 to 12, except 13 and up, each expect one
 * target type. Any other value, negatives included, treats target as a WebViewWithJSBridgeActivity
 * and forwards the view to its share handler.
 */
package app.clicks

import android.view.View

import album.MusicPassageDialog

import app.rules.RulesDialogFragment

import cn.garbevel.common.utils.ClickUtil
import cn.garbevel.lib.emoji.EmojiInputActivity
import cn.garbevel.lanvabex.activity.AuthorListActivity
import cn.garbevel.lanvabex.album.MusicSelectActivity
import cn.garbevel.lanvabex.album.ProductStoryEditActivity
import cn.garbevel.lanvabex.album.fragments.ProductAlbumFragment
import cn.garbevel.lanvabex.album.fragments.ProductSubtitleFragment
import cn.garbevel.lanvabex.album.fragments.VideoEditBottomFragment
import cn.garbevel.lanvabex.album.widget.SugItemWidget
import cn.lanvabex.lib.widget.navigation.NavigationBar

import com.talmevo.jsbridge.WebViewWithJSBridgeActivity

import cover.CoverEditor
import cover.Task

import java.util.concurrent.TimeUnit

import panel.ActionPanel

import app.rx2.RequestHelper as Utils

// Shared click listener; kind selects which handler of target runs
class ClickDispatcher(
    @JvmField val kind: Int,
    @JvmField val target: Any,
) : View.OnClickListener {

    override fun onClick(v: View) {

        // Kinds 10, 12 and the fallback hand the clicked view to their handler, and the rest use
        // only the target.
        when (kind) {


            0 -> {
                EmojiInputActivity.cancelInput(target as EmojiInputActivity)
            }




            5 -> {
                ProductAlbumFragment.onMakeTemplateClick(target as ProductAlbumFragment)
            }
            6 -> {
                (target as ProductSubtitleFragment).goToNext()
            }
            7 -> {
                VideoEditBottomFragment.showBottomControls(target as VideoEditBottomFragment)
            }
            8 -> {
                (target as ActionPanel).onActionClick()
            }

            9 -> {
                MusicPassageDialog.markStart(target as MusicPassageDialog)
            }
            10 -> {
                SugItemWidget.notifyItemDelete(target as SugItemWidget, v)
            }
            11 -> {

                val item=(target as CoverEditor)

                // Ignores fast repeated clicks
                if (!ClickUtil.isFastDoubleClick()) {
                    // Schedules a Task built from the editor with a zero delay, passing the
                    // editor's lifecycle along. A second tap soon after the first is dropped by
                    // the fast-click check above.
                    Utils.subscribeDelayedWithLifecycle(item.lifecycle, Task(item), 0L, TimeUnit.SECONDS)
                }


            }
           12 -> {
               NavigationBar.dispatchSubmitClick(target as NavigationBar, v)
           }

            // Branches 1 to 4 sit after 12, but each constant is distinct, so their order in the
            // when does not change which branch runs.
            1-> {
                (target as AuthorListActivity).finish()
            }
            2-> {
                (target as RulesDialogFragment).dismiss()
            }
            4-> {
                (target as ProductStoryEditActivity).finishWithBack()
            }
            3-> {
                (target as MusicSelectActivity).onBackPressed()
            }



            else -> {
                WebViewWithJSBridgeActivity.shareClick(target as WebViewWithJSBridgeActivity, v)
            }


        }
    }

}
