/*
 * Builds the fragment's view by reflection from the binding class named as the type argument. The
 * binding is then tied to the view lifecycle, and initView is called before the root is returned.
 */
package cn.lanvabex.lib.arch

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import java.lang.reflect.ParameterizedType

/**
 * A fragment whose view is the binding class T given by the subclass; the binding is made by T's
 * static inflate.
 */
abstract class BaseDataBindingFragment<T : ViewDataBinding> : Fragment() {

    private var dataBinding: T? = null

    protected open fun initView(bundle: Bundle?) {}

    open fun useDefaultStatusBar(): Boolean = true

    fun getDataBinding(): T? = dataBinding

    fun <V : ViewModel> getViewModel(clazz: Class<V>): V = ArchViewModels.get(this, clazz)

    fun <V : ViewModel> createViewModel(clazz: Class<V>): V = getViewModel(clazz)

    @Suppress("UNCHECKED_CAST")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Reads the first type argument of the direct superclass, so the concrete fragment must
        // extend this class itself with a real binding class; otherwise these casts throw.
        val type = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<T>
        // Calls the binding's static inflate with a null receiver; attach is false because the
        // fragment framework adds the returned root to container.
        val binding = type.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
            .invoke(null, inflater, container, false) as T
        // With the view lifecycle as owner, bound LiveData stops updating once the view is
        // destroyed, even while the fragment lives on.
        binding.lifecycleOwner = viewLifecycleOwner
        dataBinding = binding
        initView(savedInstanceState)
        return binding.root
    }
}
