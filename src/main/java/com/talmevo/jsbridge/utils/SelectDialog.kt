/*
 * Shows a bottom sheet with take-photo, gallery and cancel entries. Each of the first two
 * dismisses the sheet and then runs the matching constructor callback, while cancel only
 * dismisses. The companion functions repeat that dismiss-then-invoke pair for callers holding the
 * dialog and callback separately.
 */
package com.talmevo.jsbridge.utils

import android.content.Context
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.talmevo.jsbridge.R

class SelectDialog(context: Context, takePhoto: Function0<Unit>, gallery: Function0<Unit>) : BottomSheetDialog(context) {

    init {
        setContentView(R.layout.jsbridge_dialog_select)
        // The !! throws if the inflated layout lacks this id.
        findViewById<View>(R.id.tv_take_photo)!!.apply {
            setOnClickListener {
                // The sheet is dismissed before the callback runs.
                dismiss()
                takePhoto.invoke()
            }
        }
        findViewById<View>(R.id.tv_gallery)!!.apply {
            setOnClickListener {
                dismiss()
                gallery.invoke()
            }
        }
        findViewById<View>(R.id.tv_cancel)!!.apply {
            setOnClickListener {
                dismiss()
            }
        }
    }

    companion object {
        /** The take-photo tap with its callback (app.activity.detail.VideoClickListener). */
        @JvmStatic
        fun onTakePhotoClicked(dialog: SelectDialog, takePhoto: Function0<Unit>, view: View?) {
            dialog.dismiss()
            takePhoto.invoke()
        }

        /** The gallery tap with its callback (app.activity.detail.WorkClickListener). */
        @JvmStatic
        fun onGalleryClicked(dialog: SelectDialog, gallery: Function0<Unit>, view: View?) {
            dialog.dismiss()
            gallery.invoke()
        }
    }
}
