/*
 * Bottom-anchored, full-width dialog that shows share targets in a four-column grid above a cancel
 * button. The init block inflates the layout, widens the window and pins it to the bottom, then
 * binds the grid to a ShareItemAdapter that receives this dialog along with the items.
 */
package cn.garbevel.common.share

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import share.ShareItemAdapter
import share.ShareWindowItem

class ShareWindow(context: Context, private val shareItems: ArrayList<ShareWindowItem>) : Dialog(context, R.style.comment_input_dialog), DialogInterface.OnCancelListener {
    companion object {
        const val DEFAULT_VALUE = 0
    }

    private lateinit var recyclerView: RecyclerView
    private lateinit var btnCancel: Button
    override fun onCancel(dialog: DialogInterface) {

    }

    init {
        val rootView = LayoutInflater.from(context)
            .inflate(R.layout.share_window_layout, null)
        setContentView(rootView)

        var dialogWindow: Window? = window
        dialogWindow!!.let {
            val lp = it.attributes
            lp.width = WindowManager.LayoutParams.MATCH_PARENT
            // Writing the attributes back is what pushes the changed width to the window.
            it.attributes = lp
            it.setGravity(Gravity.BOTTOM)
        }

        btnCancel = rootView.findViewById(R.id.cancel_btn)
        recyclerView = rootView.findViewById<RecyclerView>(R.id.recycler_view).also {
            it.layoutManager = GridLayoutManager(this.context, 4)
            it.adapter = ShareItemAdapter(this.context, shareItems, this)
        }
        btnCancel.setOnClickListener {
            // cancel() rather than dismiss() also runs any registered cancel listener before the
            // dialog closes.
            this.cancel()
        }

    }
}
