/*
 * Base ViewModel holding an RxJava CompositeDisposable, which is disposed when the model is
 * cleared, and a toast channel. Every instance's toastEvents points at one MutableLiveData kept in
 * the companion, so a toast posted from any view model reaches the observer that LiveBaseActivity
 * registers on getSharedToastEvents.
 */
package cn.lanvabex.lib.arch

import android.app.Application
import androidx.annotation.StringRes
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import cn.garbevel.common.base.BaseApplication

/**
 * LiveBaseViewModel 基类
 *
 * - 具备弹出 toast 的能力（liveData）
 */
public open class LiveBaseViewModel : ViewModel() {
    /**
     * Subscriptions added through getDisposables are disposed in onCleared.
     */
    private val disposables = io.reactivex.disposables.CompositeDisposable()

    /**
     * [LiveBaseActivity] 可以拿到该 event，显示 toast
     */
    private val toastEvents: MutableLiveData<LiveEvent<String>>

    protected fun getString2(@StringRes i: Int, vararg arguments: Any?): String? {
        val application: Application? = BaseApplication.getApplication()
        // Returns null when no application is available, instead of throwing.
        return application?.getString(i, *arguments)
    }

    public fun getDisposables(): io.reactivex.disposables.CompositeDisposable {
        return disposables
    }

    override fun onCleared() {
        disposables.dispose()
        super.onCleared()
    }

    public fun getToastEvents(): MutableLiveData<LiveEvent<String>> {
        return toastEvents
    }

    public fun showToast(toastString: String) {
        val mutableLiveData: MutableLiveData<LiveEvent<String>> = toastLiveData
        // Uses LiveData.setValue, which must be called on the main thread.
        mutableLiveData.value = LiveEvent(toastString)
    }

    companion object {
        /**
         * One instance per process, shared by all view models and by LiveBaseActivity.
         */
        private val toastLiveData = MutableLiveData<LiveEvent<String>>()

        fun getSharedToastEvents(): MutableLiveData<LiveEvent<String>> {
            return toastLiveData
        }
    }

    init {
        // Aliases the shared companion LiveData, so this instance has no toast channel of its own.
        toastEvents = toastLiveData
    }
}
