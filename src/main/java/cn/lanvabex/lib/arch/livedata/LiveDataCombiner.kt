package cn.lanvabex.lib.arch.livedata

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer

/** Joins LiveData sources for the live and wallet screens. */
object LiveDataCombiner {

    /** The latest values of both sources as a pair, sent each time either changes. */
    @Suppress("UNCHECKED_CAST")
    fun <A, B> combine(a: LiveData<A>, b: LiveData<B>): LiveData<Pair<A, B>> {
        val result = MediatorLiveData<Pair<A, B>>()
        result.addSource(a) { result.value = Pair(it, b.value as B) }
        result.addSource(b) { result.value = Pair(a.value as A, it) }
        return result
    }

    fun <T> observe(liveData: LiveData<T>, owner: LifecycleOwner, observer: Observer<in T>) {
        liveData.observe(owner, observer)
    }
}
