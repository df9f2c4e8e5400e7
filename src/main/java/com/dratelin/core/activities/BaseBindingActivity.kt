package com.dratelin.core.activities

import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

/**
 * A [BaseToolbarActivity] whose layout is a data-binding layout; [bind] runs a block on its binding.
 */
abstract class BaseBindingActivity : BaseToolbarActivity() {

    private var binding: ViewDataBinding? = null

    override fun setContentView(@LayoutRes layoutResID: Int) {
        binding = DataBindingUtil.inflate(layoutInflater, layoutResID, null, false)
        binding?.lifecycleOwner = this
        // A layout without data binding gives a null binding; it is then inflated again plainly,
        // and bind's block receives null.
        super.setContentView(binding?.root ?: layoutInflater.inflate(layoutResID, null))
    }

    @Suppress("UNCHECKED_CAST")
    fun <T : ViewDataBinding> bind(block: T?.() -> Unit) = (binding as T?).block()
}
