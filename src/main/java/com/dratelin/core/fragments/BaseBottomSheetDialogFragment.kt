package com.dratelin.core.fragments

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.LayoutRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.fragment.findNavController
import com.dratelin.core.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

/**
 * Base for the app's bottom sheets. Subclasses give the layout and may override the state, peek
 * height, hide and drag flags. The sheet behaviour is only wired up once the dialog is shown.
 */
abstract class BaseBottomSheetDialogFragment : BottomSheetDialogFragment() {

    /**
     * Provide the layout resource id of the fragment.
     * */
    @LayoutRes
    protected abstract fun getLayoutId(): Int

    /**
     * The actual state of the bottom sheet with values from
     * [BottomSheetBehavior.STATE_EXPANDED] to [BottomSheetBehavior.STATE_HIDDEN].
     * */
    protected open val defaultState: Int = BottomSheetBehavior.STATE_EXPANDED
    /**
     * Assigned in the dialog's show listener, so reading it before the dialog is shown throws
     * UninitializedPropertyAccessException.
     */
    lateinit var behavior: BottomSheetBehavior<FrameLayout>
    protected open val peekHeight: Int? = null

    var imageViewClose: ImageView? = null

    /**
     * Set the value to true to hide the sheet when the user pulled down.
     * */
    open fun isHideAble() = true

    /**
     * Set the value to false to prevent user from dragging the sheet.
     * */
    open fun isDraggable() = true

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach so injected members are already set when the base
        // class attaches.
        if (enableDependencyInjection()) {
            AndroidSupportInjection.inject(this)
        }
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must be set in onCreate, before onCreateDialog builds the dialog with this theme.
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(getLayoutId(), container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        findView()
        initListeners()
    }

    private fun findView() {
        imageViewClose = view?.findViewById(R.id.image_view_bottom_sheet_close)
    }

    private fun initListeners() {
        imageViewClose?.setOnClickListener {
            // Hides through the behaviour rather than dismissing directly, so the sheet animates
            // away.
            behavior.state = BottomSheetBehavior.STATE_HIDDEN
        }
    }

    /**
     * Set [savedStateKey] with a [savedStateValue] pair to the previous [NavBackStackEntry].
     * */
    protected fun <T> setResult(savedStateKey: String , savedStateValue: T) {
        // With no previous back stack entry nothing is stored and the call does nothing.
        findNavController()
            .previousBackStackEntry
            ?.savedStateHandle
            ?.set(savedStateKey , savedStateValue)
    }

    /**
     * Set [savedStateKey] with a [savedStateValue] pair to the previous [NavBackStackEntry]
     * and pop this [NavBackStackEntry] from it's parent.
     * */
    protected fun <T> backWithResult(savedStateKey: String , savedStateValue: T) {
        // The result is written before popping, while the previous entry is still reachable as
        // previousBackStackEntry.
        findNavController().let {
            it.previousBackStackEntry
                ?.savedStateHandle
                ?.set(savedStateKey , savedStateValue)
            it.popBackStack()
        }
    }

    /**
     * Return [LiveData] from [SavedStateHandle] related to the current [NavBackStackEntry]
     * with [savedStateKey].
     * */
    protected fun <T> onResult(savedStateKey: String): LiveData<T>? {
        // Reads this entry's handle, so it gets results that a destination opened from here stored
        // with setResult or backWithResult.
        return findNavController()
            .currentBackStackEntry
            ?.savedStateHandle
            ?.getLiveData(savedStateKey)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return (super.onCreateDialog(savedInstanceState) as BottomSheetDialog).apply {
            // Tapping outside cancels the sheet only when the fragment is cancelable.
            setCanceledOnTouchOutside(isCancelable)
            // The sheet container exists only once the dialog is shown. The !! throws if the
            // Material layout lacks it.
            setOnShowListener { _ ->
                val bottomSheet = findViewById<FrameLayout>(
                    com.google.android.material.R.id.design_bottom_sheet
                )
                this@BaseBottomSheetDialogFragment.behavior = BottomSheetBehavior.from(bottomSheet!!)
                this@BaseBottomSheetDialogFragment.behavior.apply {
                    isHideable = isHideAble()
                    isDraggable = this@BaseBottomSheetDialogFragment.isDraggable()
                    state = defaultState
                    // A null peekHeight leaves the behaviour's own default.
                    this@BaseBottomSheetDialogFragment.peekHeight?.let {
                        peekHeight = it
                    }
                }
            }
        }
    }

    /**
     * Prevent the sheet from hiding by the close button or by dragging it.
     * */
    fun preventHiding() {
        imageViewClose?.isEnabled = false
        // Each call adds the callback again, so calls are meant to be paired with allowHiding.
        behavior.addBottomSheetCallback(bottomSheetCallback)
    }

    /**
     * Allow the sheet to be hidden by the close button or by dragging it again.
     * */
    fun allowHiding() {
        imageViewClose?.isEnabled = true
        behavior.removeBottomSheetCallback(bottomSheetCallback)
    }

    private val bottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            // Any drag is turned straight into the collapsed state, so the user cannot pull the
            // sheet down to hidden.
            if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                behavior.state = BottomSheetBehavior.STATE_COLLAPSED
            }
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {
            // Do Nothing.
        }
    }

    // Injected by Dagger; the value is not used
    @Inject
    fun setDummy(dummy: String) {}

    /**
     * Set the value to false to disable dependency injection support. Once you set the value to false,
     * The dependency injection and it's components will not be available.
     * */
    open fun enableDependencyInjection() = true
}
