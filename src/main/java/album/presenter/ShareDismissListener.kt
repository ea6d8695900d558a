/*
 * Posts true on the play-state event when the share dialog is dismissed.
 */
package album.presenter

import android.content.DialogInterface

class ShareDismissListener(val owner: AlbumPreviewPresenter) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface) {
        AlbumPreviewPresenter.postPlayState(true)
    }
}
