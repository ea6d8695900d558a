/*
 * Queues incoming live gift notices and feeds them to two sliding gift views: a main one, and a
 * secondary one used only while more than five gifts wait. Each added gift and each finished
 * animation calls playNextGift. That method takes gifts from the head of the queue while a view is
 * free, and asks a blocked view to exit instead, passing this manager along.
 */
package cn.lanvabex.lib.live.manage

import android.util.Log
import android.view.animation.Animation
import cn.garbevel.common.arouter.user.UserManager
import cn.lanvabex.lib.live.bean.NotifyWrapBean
import cn.lanvabex.lib.live.widget.SideSlideGiftView
import java.util.LinkedList

class SideSlideGiftViewManager(
    private val sideView: SideSlideGiftView,
    private val sideViewSub: SideSlideGiftView
) : Animation.AnimationListener {

    private val mGiftQueue by lazy { LinkedList<NotifyWrapBean.LiveGiftSendBean>() }

    /**
     * 添加一个礼物进入队列，自己送的礼物排在队首
     */
    fun addGift(gift: NotifyWrapBean.LiveGiftSendBean) {
        Log.d(TAG, "addGift, gift:${gift}")
        // A gift sent by the current user jumps the queue: addFirst makes it the next one taken.
        if (gift.from.mid.toInt() == UserManager.getCurrentMid())
            mGiftQueue.addFirst(gift)
        else
            mGiftQueue.add(gift)
        playNextGift()
    }

    /**
     * 检测当前礼物动画队列，播放下一个
     */
    private fun playNextGift() {
        if (mGiftQueue.isEmpty()) return
        if (sideView.isExitRequested && sideViewSub.isExitRequested) return
        // With five or fewer gifts queued only the main view is used, so nothing plays while it is
        // exiting.
        if (mGiftQueue.size <= 5 && sideView.isExitRequested) return

        // 队列超过5条时同时使用副视图
        if (mGiftQueue.size > 5) {
            if (sideViewSub.isBlocked) sideViewSub.requestExit(this)
            else mGiftQueue.removeAt(0).run { sideViewSub.showGift(this, this@SideSlideGiftViewManager) }
        }

        if (sideView.isBlocked) sideView.requestExit(this)
        else mGiftQueue.removeAt(0).run { sideView.showGift(this, this@SideSlideGiftViewManager) }

        // Example: with 7 queued, the sub view and the main view each take one, leaving 5 for the
        // next pass.
        playNextGift() // 递归处理队列中剩余的礼物
    }

    override fun onAnimationRepeat(animation: Animation?) {
    }

    override fun onAnimationStart(animation: Animation?) {
    }

    override fun onAnimationEnd(animation: Animation?) {
        playNextGift()
    }

    companion object {
        private const val TAG = "SideSlideGiftViewMan"
    }
}
