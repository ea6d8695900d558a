/*
 * Gives String items of the activity's list a span of two in the grid and every other item a span
 * of one.
 */
package cn.garbevel.lanvabex.discover.activity

import androidx.recyclerview.widget.GridLayoutManager
import cn.garbevel.lanvabex.discover.bean.WellChosenListBean

class WellchosenSpanSizeLookup(val activity: WellchosenNiceActivity) :
    GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        val item = WellchosenNiceActivity.getItems(activity)[position]
        return if (item is String) {
            2
        } else if (item is WellChosenListBean.DataBean.ListBean) {
            1
        } else {
            1
        }
    }


}
