/*
 * Shows a data-binding layout and lets every resumed screen show toasts posted by any
 * LiveBaseViewModel. The binding is built lazily by the subclass's createBinding, set as the
 * content view in onCreate, and only then is onContentReady called. The older BaseActivity hooks
 * are overridden as deprecated no-ops. On each resume, one observer object shared by all
 * activities is moved onto the shared toast LiveData with this activity as owner, so toasts are
 * shown by whichever activity was resumed most recently.
 */
package cn.lanvabex.lib.arch

import android.os.Bundle
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import cn.garbevel.common.base.BaseActivity
import cn.garbevel.common.widget.ToastUtil

/**
 * LiveBaseActivity 基类
 *
 *  - 设置好 view
 *  - 响应 LiveBaseViewModel 的 toastEvents
 */
public abstract class LiveBaseActivity<T : ViewDataBinding> : BaseActivity() {

    @Deprecated("")
    override fun getLayoutId(): Int = 0

    @Deprecated("")
    fun bindButterknife() {
    }

    @Deprecated("")
    override fun initView(savedInstanceState: Bundle?) {
    }

    @Deprecated("")
    override fun initData(savedInstanceState: Bundle?) {
    }

    /**
     * createBinding runs once, on first access; in normal flow that is the setContentView call in
     * onCreate.
     */
    private val _binding: T by lazy { createBinding() }

    public fun <V : ViewModel> createViewModel(clazz: Class<V>): V = ArchViewModels.getViewModel(this, clazz)

    protected abstract fun createBinding(): T

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The root is installed before onContentReady so subclass code there can already use the
        // binding's views.
        setContentView(_binding.root)
        onContentReady()
    }

    override fun onResume() {
        super.onResume()
        val value = toastObserver
        // The observer is one object shared by all activities, and LiveData refuses to attach the
        // same observer to a second lifecycle owner, so it is removed from the previous owner
        // first. Re-observing also redelivers the current event, and whether it shows again
        // depends on LiveEvent.getContent.
        LiveBaseViewModel.getSharedToastEvents().removeObserver(value)
        val value1 = toastObserver
        LiveBaseViewModel.getSharedToastEvents().observe(this, value1)
    }

    protected open fun onContentReady() {}

    protected val binding: T get() = _binding

    @Suppress("UNCHECKED_CAST")
    protected fun <B> getBinding(): B = _binding as B

    inline fun <reified V : ViewModel> createViewModel(): V = createViewModel(V::class.java)

    private object ToastObserver : Observer<LiveEvent<String>> {
        override fun onChanged(liveEvent: LiveEvent<String>) {
            val content = liveEvent.getContent()
            // A null content shows no toast.
            if (content != null) {
                ToastUtil.show(content)
            }
        }

    }

    companion object {
        /**
         * A single instance shared by every LiveBaseActivity, which is what lets onResume detach
         * it from another activity.
         */
        private val toastObserver: Observer<LiveEvent<String>> = ToastObserver
    }
}
