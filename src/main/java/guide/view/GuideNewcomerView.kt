/*
 * Contract the guide presenter uses to push loaded guide data, possibly null, and to hide loading
 * after an error.
 */
package guide.view

import cn.garbevel.lanvabex.activity.bean.GuideNewcomerBean

interface GuideNewcomerView
{
    fun showGuide(dataBean: GuideNewcomerBean.DataBean?)

    fun hideLoading()
}
