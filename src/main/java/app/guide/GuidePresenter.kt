/*
 * Presenter that requests newcomer-guide data for an activity id and forwards the outcome to the
 * view. On success it passes the data bean, which may be null, to showGuide; on failure it hides
 * loading and shows the error message as a short toast.
 */
package app.guide

import app.net.AlbumFavorApi
import cn.garbevel.common.base.RequestListener2
import cn.garbevel.common.widget.ToastUtils2
import cn.garbevel.lanvabex.activity.GuideNewcomerAcitvity
import cn.garbevel.lanvabex.activity.bean.GuideNewcomerBean
import guide.view.GuideNewcomerView

/**
 * Description: 新手指导 Presenter
 */
class GuidePresenter(guideNewcomerInterface: GuideNewcomerAcitvity) {

    /**
     * Holds the activity through its GuideNewcomerView interface; the constructor takes the
     * concrete activity class, which must implement that interface for this assignment to compile.
     */
    val view: GuideNewcomerView

    init {
        view = guideNewcomerInterface
    }

    /**
     * 新手指导
     */
    fun loadGuide(ac_id: String) {
        AlbumFavorApi.GuideNewcomerLoader.loadGuide(ac_id, object : RequestListener2<GuideNewcomerBean.DataBean> {
            public override fun onSuccess(o: GuideNewcomerBean.DataBean?) {
                view.showGuide(o)
            }

            // Only the error path calls hideLoading here; the success path hands the bean straight
            // to showGuide.
            public override fun onError(message: String?) {
                view.hideLoading()
                ToastUtils2.showShortToast(message)
            }
        })
    }
}
