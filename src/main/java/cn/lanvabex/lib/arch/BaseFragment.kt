/*
 * The subclass supplies the binding through createBinding. onCreateView stores the binding and
 * ties it to the view lifecycle, and onViewCreated then calls initView, so getBinding already
 * returns the binding inside initView.
 */
package cn.lanvabex.lib.arch

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment

/** A fragment of the live screens whose view is a data binding made by [createBinding]. */
abstract class BaseFragment : Fragment() {

    private var binding: ViewDataBinding? = null

    protected abstract fun createBinding(inflater: LayoutInflater): ViewDataBinding

    protected open fun initView(savedInstanceState: Bundle?) {}

    open fun isCancelable(): Boolean = true

    /**
     * The cast is unchecked: asking for the wrong binding type fails only where the caller uses
     * the result as that type.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : ViewDataBinding> getBinding(): T? = binding as T?

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = createBinding(inflater).also { it.lifecycleOwner = viewLifecycleOwner }
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(savedInstanceState)
    }
}
