/*
 * Builds a horizontal title bar entirely in code: four icon buttons and a centred title. Each
 * button's click handler forwards to a replaceable listener field. The hosting page changes the
 * title, button visibility and colours through the setters. The public_ protocol handlers reach
 * the bar through the Behavior interface. Colour strings that fail to parse are ignored.
 */
package com.talmevo.jsbridge.utils

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

/**
 * The web page's title bar, built in code. Back and close sit on the left, the title in the middle,
 * share and help on the right; the page sets which buttons show and the colours through the public_
 * protocols (Behavior).
 */
class WebViewTitleBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    interface Behavior {
        fun title(title: String)

        fun leftBtnConfig(type: String)

        fun rightBtnConfig(type: String)

        fun backgroundConfig(titleBarShown: Boolean, titleBackgroundColor: String?, backgroundAlpha: Float, buttonStyle: String?,
                             backgroundImage: String?, translucentTitle: Boolean, _busName: String?, _busAlterImgID: String?,
                             _busSource: String?, _busType: String?)
    }

    /**
     * Each button's lambda reads its listener field at click time, so listeners can be set or
     * replaced after construction. A null listener makes the tap do nothing.
     */
    private val back = button(android.R.drawable.ic_menu_revert) { onBackBtnClickListener?.onClick(it) }
    private val close = button(android.R.drawable.ic_menu_close_clear_cancel) { onCloseBtnClickListener?.onClick(it) }
    val tvCenter = TextView(context).apply { gravity = Gravity.CENTER; textSize = 17f; setSingleLine() }
    private val share = button(android.R.drawable.ic_menu_share) { onShareBtnClickListener?.onClick(it) }
    private val help = button(android.R.drawable.ic_menu_help) { onHelpBtnClickListener?.onClick(it) }

    var onBackBtnClickListener: OnClickListener? = null
    var onShareBtnClickListener: OnClickListener? = null
    var onHelpBtnClickListener: OnClickListener? = null
    private var onCloseBtnClickListener: OnClickListener? = null

    init {
        gravity = Gravity.CENTER_VERTICAL
        addView(back)
        addView(close)
        // Zero width with weight 1 gives the title all the space the visible buttons leave, so
        // hiding a button widens the title.
        addView(tvCenter, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(share)
        addView(help)
        // In the starting state only back shows. Close, share and help stay hidden until the page
        // configures them.
        setBackAndCloseVisible(View.VISIBLE, View.GONE)
        setShareAndHelpVisible(View.GONE, View.GONE)
    }

    private fun button(icon: Int, click: (View) -> Unit) = ImageView(context).apply {
        setImageResource(icon)
        setOnClickListener(click)
    }

    fun setOnCloseBtnClickListener(listener: OnClickListener?) {
        onCloseBtnClickListener = listener
    }

    fun setTitle(title: String?) {
        tvCenter.text = title
    }

    fun setTitleTxt(title: String?) = setTitle(title)

    fun setBackAndCloseVisible(backVisible: Int, closeVisible: Int) {
        back.visibility = backVisible
        close.visibility = closeVisible
    }

    fun setShareAndHelpVisible(shareVisible: Int, helpVisible: Int) {
        share.visibility = shareVisible
        help.visibility = helpVisible
    }

    /**
     * Colours are "#rrggbb" strings; one that does not parse leaves the bar as it was.
     */
    fun setTitleBackgroundColor(color: String?, buttonStyle: String?) {
        // A null or unparseable colour keeps the old background. The buttonStyle string is then
        // applied as the title text colour.
        parse(color)?.let { setBackgroundColor(it) }
        setTitleTxtColor(buttonStyle)
    }

    fun setTitleTxtColor(color: String?) {
        parse(color)?.let { tvCenter.setTextColor(it) }
    }

    /**
     * Color.parseColor throws IllegalArgumentException for strings it cannot read, and catching it
     * turns them into null. For example, "#ffffff" gives opaque white.
     */
    private fun parse(color: String?) = try {
        color?.let { Color.parseColor(it) }
    } catch (e: IllegalArgumentException) {
        null
    }
}
