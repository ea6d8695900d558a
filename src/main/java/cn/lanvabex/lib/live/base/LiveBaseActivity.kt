/*
 * Base activity that builds its view from a lazily created data binding and shows toasts posted by
 * any LiveBaseViewModel. onCreate sets the binding root as content before calling onBindingReady.
 * Each onResume re-attaches one shared observer to the static toast LiveData, and that observer
 * consumes each message only once.
 */
package cn.lanvabex.lib.live.base

import android.os.Bundle
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import cn.garbevel.common.base.BaseActivity
import cn.garbevel.common.widget.ToastUtil
import cn.lanvabex.lib.live.bean.DataWrapper
import cn.lanvabex.lib.live.utils.ViewModelUtil

/**
 * Description:Activity基类，使用DataBinding和ViewModel架构
 *
 * @param<T> 视图绑定类型（继承自ViewDataBinding）
 */
abstract class LiveBaseActivity<T : ViewDataBinding> : BaseActivity() {

    /**
     * 安全获取视图绑定对象（惰性初始化）
     * 通过子类实现的createBinding方法初始化
     */
    protected val binding: T by lazy { createBinding() }

    /**
     * 创建并返回视图绑定对象（由子类实现）
     *
     * @return 视图绑定对象
     */
    protected abstract fun createBinding(): T


    /**
     * A single observer instance is shared by every activity, so removeObserver in observeToasts
     * can find and detach it before observing again.
     */
    companion object{
        //公共的Toast监听，取出ViewModel发来的未处理消息并弹出Toast
        private val toastObserver =
            Observer<DataWrapper<String>> { t ->
                //取出尚未处理的消息，取出后该消息即被标记为已处理
                val toast = t.getContentIfNotHandled()
                if (null != toast) {
                    ToastUtil.show(toast)
                }
            }
    }


    /**
     * 视图绑定完成后的回调，在onCreate中setContentView之后调用
     */
    protected open fun onBindingReady() = Unit

    override fun getLayoutId(): Int = 0

    /**
     * 在生命周期resume时配置Toast监听，用于监听ViewModel传过来的消息，然后调用Toast。
     * 在activity中可重写此方法
     */
    protected open fun observeToasts() {
        // Removing first matters because LiveData throws when the same observer is observed with a
        // different owner; this moves the shared observer to the activity now resuming.
        LiveBaseViewModel.toastLiveData.removeObserver(toastObserver)
        LiveBaseViewModel.toastLiveData.observe(this, toastObserver)
    }


    /**
     * 创建或获取ViewModel
     *
     * @param<VM> ViewModel类型泛型
     * @param clazz ViewModel的Class对象
     * @return 创建或获取的ViewModel实例
     */
    fun <VM : ViewModel> createViewModel(clazz: Class<VM>) = ViewModelUtil.getViewModel(this, clazz)

    override fun initView(savedInstanceState: Bundle?) {
    }

    override fun initData(savedInstanceState: Bundle?) {
    }

    fun bindButterknife() = Unit

    /**
     * 重写父类的生命周期回调方法，设置绑定的视图并回调onBindingReady
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The first access to binding here runs createBinding, so onBindingReady always sees an
        // existing binding.
        setContentView(binding.root)
        onBindingReady()
    }

    override fun onResume() {
        super.onResume()
        observeToasts()
    }
}
