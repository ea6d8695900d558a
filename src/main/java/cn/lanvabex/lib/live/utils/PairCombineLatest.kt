package cn.lanvabex.lib.live.utils

import androidx.lifecycle.MutableLiveData

/** Sends the latest pair once both values have been given, and again on each change after. */
class PairCombineLatest<A, B> {
    private var first: A? = null
    private var second: B? = null
    private val pairLiveData = MutableLiveData<Pair<A, B>>()

    fun getPairLiveData(): MutableLiveData<Pair<A, B>> = pairLiveData

    fun updateFirst(value: A) {
        first = value
        emit()
    }

    fun updateSecond(value: B) {
        second = value
        emit()
    }

    fun clear() {
        first = null
        second = null
    }

    private fun emit() {
        val a = first ?: return
        val b = second ?: return
        pairLiveData.value = Pair(a, b)
    }
}
