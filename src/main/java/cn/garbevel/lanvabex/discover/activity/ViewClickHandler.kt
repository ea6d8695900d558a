/*
 * Casts its fields according to kind, so mismatched arguments throw ClassCastException on click.
 * Kind 0 expects a PlayerListDetailActivity owner, a PlayDetailBean.PlayerDetail and a
 * ConfirmDialog. It shows loading, then asks UserApi.updateAlbumStatus, passing a
 * DeleteAlbumCallback. Any other kind forwards the view holder and the bean to
 * DailyNiceAdapter.toggleFavor.
 */
package cn.garbevel.lanvabex.discover.activity

import android.view.View
import app.account.UserApi
import app.discover.DailyNiceAdapter
import cn.garbevel.common.bean.album.PlayDetailBean
import cn.garbevel.lanvabex.discover.bean.NiceBean
import cn.lanvabex.lib.widget.progress.ToastProgressDialog
import cn.lanvabex.lib.widget.dialog.ConfirmDialog

class ViewClickHandler(val owner:Any,
                       val first:Any,
                       val kind:Int,
                       val second:Any): View.OnClickListener{
    override fun onClick(v: View?) {
        when(kind){
            0->{
                (owner as PlayerListDetailActivity)
                val detail = first as PlayDetailBean.PlayerDetail
                val dialog = second as ConfirmDialog
                ToastProgressDialog.showLoading(owner)
                UserApi.updateAlbumStatus(detail.album_id, detail.album_type,DeleteAlbumCallback(owner,dialog,detail))
            }
            else->{
                (owner as DailyNiceAdapter).toggleFavor(first as DailyNiceAdapter.DailyNiceViewHolder,second as NiceBean.DataBean.YesterdayBestFeatureBean)
            }
        }
    }
}
