package cn.lanvabex.lib.live.utils

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/** A result that several sources report into (of types S and T); its observers get each one. */
class ObservableResult<D, S, T> {
    private val data = MutableLiveData<D>()

    val liveData: LiveData<D> get() = data

    fun call(data: D) {
        this.data.value = data
    }
}
