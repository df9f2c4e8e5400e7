package com.dratelin.core.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import javax.inject.Inject

/**
 * A fragment whose [layoutId] is inflated through data binding; [bind] works on that binding,
 * which is null before the view is created and after it is destroyed.
 */
abstract class BaseBindingFragment : BaseFragment() {

    abstract val layoutId: Int

    private var binding: ViewDataBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        DataBindingUtil.inflate<ViewDataBinding>(inflater, layoutId, container, false).also { binding = it }?.root

    @Suppress("UNCHECKED_CAST")
    fun <T : ViewDataBinding> bind(block: T?.() -> Unit) = (binding as T?).block()

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    // Injected by Dagger; the value is not used
    @Inject
    fun setDummy4(dummy: String) {}
}
