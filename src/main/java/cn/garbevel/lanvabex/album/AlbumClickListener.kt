/*
 * Turns a view click into one of five actions picked by caseIndex, casting target to the type each
 * case expects. Any index other than 0–3 finishes a PersonMainActivity, so a mismatched target
 * throws.
 */
package cn.garbevel.lanvabex.album

import android.view.View
import album.MusicPassageDialog
import cn.garbevel.lanvabex.me.activity.PersonMainActivity
import cn.lanvabex.lib.widget.dialog.ConfirmDialog

class AlbumClickListener(@JvmField val caseIndex: Int, @JvmField val target: Any) : View.OnClickListener {
    override fun onClick(v: View) {
        when (caseIndex) {
            0 -> (target as MaterialRemoveActivity).finish()
            1 -> (target as MyPhotosActivity).finish()
            2 -> (target as ConfirmDialog).dismissDialog()
            3 -> MusicPassageDialog.togglePlay(target as MusicPassageDialog)
            else -> (target as PersonMainActivity).finish()
        }
    }
}
