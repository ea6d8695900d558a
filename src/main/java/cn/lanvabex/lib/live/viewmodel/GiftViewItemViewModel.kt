/*
 * Derives display strings for one gift from giftData. urlList, name and priceText each map
 * giftData through a shared GiftFieldMapper instance with Transformations.map, so they recompute
 * whenever giftData gets a new value while observed.
 */
package cn.lanvabex.lib.live.viewmodel

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import cn.lanvabex.lib.arch.LiveBaseViewModel
import cn.lanvabex.lib.live.bean.GiftBean

class GiftViewItemViewModel : LiveBaseViewModel() {

    val giftData: MutableLiveData<GiftBean> by lazy { MutableLiveData<GiftBean>() }

    val urlList: LiveData<String> = Transformations.map(giftData, GiftFieldMapper.urlListMapper)

    val name: LiveData<String> = Transformations.map(giftData, GiftFieldMapper.nameMapper)

    val priceText: LiveData<String> = Transformations.map(giftData, GiftFieldMapper.priceMapper)

    /**
     * One Function class serves all three fields and picks the field by index; the private
     * constructor leaves only the companion's instances, so index is 0, 1 or 2.
     */
    private class GiftFieldMapper private constructor(
        private val index: Int
    ) : Function<GiftBean?, String> {

        override fun apply(shopGood: GiftBean?): String {
            return when (index) {
                // A null gift or a null name gives an empty string.
                0 -> shopGood?.name ?: ""
                // Price and unit are joined with no separator.
                1 -> "${shopGood?.price}${shopGood?.unit}"
                2 -> shopGood?.urlList ?: ""
                else -> throw NullPointerException()
            }
        }

        companion object {
            val nameMapper = GiftFieldMapper(0)
            val priceMapper = GiftFieldMapper(1)
            val urlListMapper = GiftFieldMapper(2)
        }
    }
}
