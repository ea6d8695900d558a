/*
 * Base view model that posts toast text into one static LiveData shared by every instance and
 * screen. Each message is wrapped in DataWrapper so an observer shows it only once. Text can be
 * passed directly or taken from string resources through the application context.
 */
package cn.lanvabex.lib.live.base

import androidx.annotation.StringRes
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import cn.garbevel.common.base.BaseApplication
import cn.lanvabex.lib.live.bean.DataWrapper
import io.reactivex.disposables.CompositeDisposable

/**
 * Description:ViewModel基类，负责Toast消息的发送和字符串资源管理
 */
open class LiveBaseViewModel : ViewModel() {

    // 用于管理RxJava订阅的容器
    val disposables = CompositeDisposable()

    companion object {
        /**
         * 静态Toast消息LiveData，用于跨页面传递Toast消息
         * 使用DataWrapper封装确保消息不被重复消费
         */
        val toastLiveData: MutableLiveData<DataWrapper<String>> = MutableLiveData<DataWrapper<String>>()
    }

    /**
     * 显示Toast消息（通过LiveData通知UI层）
     *
     * @param toastString 要显示的Toast消息内容
     */
    fun showToast(toastString:String){
        // Setting value must happen on the main thread; a newer message replaces an older one that
        // no observer has received yet.
        toastLiveData.value =DataWrapper(toastString)
    }

    /**
     * 通过ResId获取字符串并显示
     *
     * @param resId 资源id
     */
    fun showToastRes(@StringRes resId:Int){
        // Nothing is shown when the application context is null.
        getString(resId)?.run (::showToast)
    }
    /**
     * This is an alias of the static toastLiveData, not a stream owned by this instance.
     */
    val liveData: MutableLiveData<DataWrapper<String>> = toastLiveData

    /**
     * 根据资源ID获取字符串
     *
     * @param resId 字符串资源ID
     * @return 资源字符串，如果获取失败则返回null
     */
    protected fun getString(@StringRes resId:Int):String?{
        val context = BaseApplication.getApplication()
        return context?.getString(resId)
    }

    /**
     * 根据资源ID和格式参数获取字符串
     *
     * @param resId 字符串资源ID
     * @param arguments 格式化参数
     * @return 格式化后的字符串，如果获取失败则返回null
     */
    protected fun getFormattedString(@StringRes resId:Int,vararg arguments:Any):String?{
        val context =BaseApplication.getApplication()
        // The arguments fill the format placeholders in the resource string.
        return context?.getString(resId, *arguments)
    }
}
