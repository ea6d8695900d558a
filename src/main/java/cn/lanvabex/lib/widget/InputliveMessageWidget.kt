/*
 * A dialog holding a text field and a send button in one row, with its window pinned to the bottom
 * of the screen. create builds it and shows it at once, and the send listener can read the field
 * through getInputText.
 */
package cn.lanvabex.lib.widget

import android.app.Activity
import android.app.Dialog
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout

/** The input bar of a live room's chat: a text field and a send button at the bottom of the screen. */
class InputliveMessageWidget private constructor(activity: Activity, hint: String) : Dialog(activity) {

    private val input = EditText(activity).apply { this.hint = hint }
    private val send = Button(activity).apply { text = "发送" }

    init {
        setContentView(LinearLayout(activity).apply {
            // Zero width with weight 1 lets the field take all the width the button leaves.
            addView(input, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
            addView(send)
        })
        window?.setGravity(Gravity.BOTTOM)
    }

    fun getInputText(): String = input.text.toString()

    fun setOnSendListener(listener: (View) -> Unit) = send.setOnClickListener { listener(it) }

    companion object {
        @JvmStatic
        fun create(activity: Activity, hint: String): InputliveMessageWidget =
            InputliveMessageWidget(activity, hint).also { it.show() }
    }
}
