package cn.lanvabex.lib.arch.livedata

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer

/** Joins LiveData sources for the live and wallet screens. */
object LiveDataCombiner {

    /** The latest values of both sources as a pair, sent each time either changes once both have one. */
    fun <A, B> combine(a: LiveData<A>, b: LiveData<B>): LiveData<Pair<A, B>> {
        val result = MediatorLiveData<Pair<A, B>>()
        val send = { val x = a.value; val y = b.value; if (x != null && y != null) result.value = Pair(x, y) }
        result.addSource(a) { send() }
        result.addSource(b) { send() }
        return result
    }

    fun <T> observe(liveData: LiveData<T>, owner: LifecycleOwner, observer: Observer<in T>) {
        liveData.observe(owner, observer)
    }
}
