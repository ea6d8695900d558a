/*
 * Shows a live anchor's round avatar, a shortened name and a follow button, and can pop up a hint
 * bubble placed off the follow button. bindAnchor fills the views and then calls
 * updateFollowState, which keeps followView's text, background and Boolean tag in step, so
 * isFollowed reads the state straight from that tag. Clicks on the avatar and the follow button go
 * through listener fields wired once in init, so callers can swap listeners at any time.
 * showAttentionHint creates the popup and shows it on a later main-thread pass, and the dismiss
 * methods clear it either at once or after a delay.
 */
package cn.lanvabex.lib.live.widget

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import cn.garbevel.common.utils.GlideUtils
import cn.garbevel.common.utils.StringUtil
import cn.garbevel.common.xlog.xLog
import cn.garbevel.live.R
import cn.lanvabex.lib.live.bean.LiveInfoBean

class AnchorHeadView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private lateinit var avatarView: ImageView
    private lateinit var nameView: TextView
    private lateinit var followView: TextView
    /**
     * Read at click time, so setFollowClickListener can replace or clear it after init; null makes
     * the click do nothing.
     */
    private var followClickListener: OnClickListener? = null
    private var avatarClickListener: OnClickListener? = null
    /**
     * The single hint popup. Each showAttentionHint call replaces it, and it is set back to null
     * once dismissed.
     */
    private var attentionPopup: PopupWindow? = null
    private var anchorBean: LiveInfoBean.AnchorBean? = null

    init {
        LinearLayout.inflate(context, R.layout.layout_anchor_head_view, this).apply {
            avatarView = findViewById(R.id.viewer_live_user_avatar)
            nameView = findViewById(R.id.viewer_live_user_name)
            followView = findViewById(R.id.viewer_live_follow_status)
            // Seeds the tag with false so isFollowed, which casts the tag to Boolean, works before
            // the first bindAnchor.
            followView.tag = false

            avatarView.setOnClickListener {
                avatarClickListener?.onClick(it)
            }

            followView.setOnClickListener {
                followClickListener?.onClick(followView)
            }
        }
    }

    private fun dismissAttentionHint() {
        // Skips the dismissal, and keeps attentionPopup set, when the hosting Activity is already
        // finishing or destroyed.
        if (context is Activity && ((context as Activity).isDestroyed || (context as Activity).isFinishing)) {
            return
        }
        attentionPopup?.let { popupWindow ->
            if (popupWindow.isShowing) {
                popupWindow.dismiss()
            }
            // The reference is always cleared, so a popup still waiting on followView.post is
            // not shown by that callback.
            attentionPopup = null
        }
    }

    @SuppressLint("SetTextI18n")
    fun bindAnchor(anchor: LiveInfoBean.AnchorBean, isFollow: Boolean) {
        anchorBean = anchor
        anchor.let {
            GlideUtils.loadCircleImage(
                avatarView,
                it.avatar
            )
            // A name longer than six UTF-16 chars is cut by StringUtil to six units plus "..."; an
            // empty or null name is set as it is.
            val name = it.name
            if (!TextUtils.isEmpty(name)) {
                if (name!!.length > 6) {
                    nameView.text = "${StringUtil.getSubStringByUnicodeUnit(name, 6)}..."
                } else {
                    nameView.text = it.name
                }
            } else {
                nameView.text = it.name
            }

            updateFollowState(isFollow)
        }
    }

    fun setAvatarClickListener(listener: OnClickListener?) {
        this.avatarClickListener = listener
    }

    fun isFollowed(): Boolean {
        // Returns the flag written by updateFollowState, or the false seeded in init.
        return followView.tag as Boolean
    }

    @SuppressLint("InflateParams")
    fun showAttentionHint() {
        // Only inflation and popup creation run inside this try; the posted block runs later on
        // the main thread, outside it.
        try {
            val popupView: View =
                LayoutInflater.from(context).inflate(R.layout.popwindow_attention_hint, null)
            // An earlier popup is dismissed before it is replaced, so this view owns at most one
            // hint.
            attentionPopup?.dismiss()
            attentionPopup = PopupWindow(popupView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true)
            // Posting defers the show to a later main-thread pass, where followView's size and
            // screen location are read; a popup dismissed in the meantime leaves attentionPopup
            // null, and nothing is shown.
            followView.post {
                attentionPopup?.let { popupWindow ->
                    popupWindow.setBackgroundDrawable(BitmapDrawable())
                    popupWindow.isOutsideTouchable = false
                    popupWindow.isFocusable = false
                    popupWindow.isTouchable = true

                    // Unspecified specs measure the popup content at its natural size so it can be
                    // placed before it is shown.
                    popupView.measure(
                        View.MeasureSpec.makeMeasureSpec(
                            0,
                            View.MeasureSpec.UNSPECIFIED
                        ),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                    )
                    val width = popupView.measuredWidth
                    val height = popupView.measuredHeight

                    val location = IntArray(2)
                    followView.getLocationOnScreen(location)
                    if (!popupWindow.isShowing) {
                        // Example: followView at x=500 with width 100 and a popup 200 wide gives
                        // start=500+50-100=450. The popup is shown at x=0, so this margin alone
                        // moves the image across to line up with followView.
                        val start = location[0]+followView.width/2 - width / 2
                        val imageView = popupView.findViewById<ImageView>(R.id.imageView)
                        val layoutParams = imageView.layoutParams as LinearLayout.LayoutParams
                        layoutParams.leftMargin = start
                        // The y offset is followView's vertical centre plus half the popup height.
                        popupWindow.showAtLocation(
                            followView,
                            Gravity.NO_GRAVITY,
                            0,
                            location[1]+followView.height/2 + height / 2
                        )
                    }
                }
            }
        } catch (e: Exception) {
            xLog.v("AnchorHeadView", "showAttentionHint error:$e")
        }
    }

    fun getFollowView(): View {
        return followView
    }

    fun updateFollowState(isFollow: Boolean) {
        if (isFollow) {
            followView.text = "已关注"
            followView.setBackgroundResource(R.drawable.shape_live_user_followed)
            followView.tag = true
        } else {
            followView.text = "关注"
            followView.setBackgroundResource(R.drawable.shape_live_user_not_followed)
            followView.tag = false
        }
    }

    fun getAttentionPopup(): PopupWindow? {
        return attentionPopup
    }

    /**
     * A non-positive delay dismisses at once. Otherwise the dismissal is posted on this view; the
     * runnable is not kept, so it cannot be removed later.
     */
    fun dismissAttentionHintDelayed(delay: Long) {
        if (delay <= 0) {
            dismissAttentionHint()
            return
        }
        val runnable = Runnable { dismissAttentionHint() }
        postDelayed(runnable, delay)
    }

    fun setFollowClickListener(listener: OnClickListener?) {
        this.followClickListener = listener
    }
}
