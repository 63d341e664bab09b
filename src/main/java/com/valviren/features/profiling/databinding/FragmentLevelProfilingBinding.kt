package com.valviren.features.profiling.databinding

import android.view.View
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.valviren.R
import com.valviren.features.profiling.level.ProfilingLevelFragment
import com.valviren.features.profiling.viewmodel.ProfilingLevelViewModel

/**
 * Binding of fragment_level_profiling: its expand button asks the view model for the expanded
 * scene.
 */
class FragmentLevelProfilingBinding(bindingComponent: DataBindingComponent?, root: View) :
    ProfilingLevelBinding(bindingComponent, root) {
    val expandButton: View = root.requireViewById(R.id.profiling_level_expand_button)

    override fun bindVariables() {
        val model = viewModel
        expandButton.setOnClickListener(model?.let { View.OnClickListener { model.onExpandLevelClick() } })
    }
}

/**
 * Binding of layout_profiling_level_expanded: each level button goes to the screen's handler.
 */
class LayoutProfilingLevelExpandedBinding(bindingComponent: DataBindingComponent?, root: View) :
    ProfilingLevelBinding(bindingComponent, root) {
    val levelButtons: List<View> = listOf(
        R.id.profiling_level_button_beginner,
        R.id.profiling_level_button_intermediate,
        R.id.profiling_level_button_advanced,
    ).map { root.requireViewById<View>(it) }

    override fun bindVariables() {
        val fragment = handler
        levelButtons.forEach { button -> button.setOnClickListener(fragment?.let { View.OnClickListener(fragment::onLevelButtonClick) }) }
    }
}

/**
 * Base of the level screen's two bindings: both take the screen's view model and the fragment as
 * the click handler, and each rebind applies them.
 */
abstract class ProfilingLevelBinding(bindingComponent: DataBindingComponent?, root: View) :
    ViewDataBinding(bindingComponent, root, 0) {
    private var dirty = true

    var viewModel: ProfilingLevelViewModel? = null
        set(value) {
            field = value
            invalidateAll()
        }

    var handler: ProfilingLevelFragment? = null
        set(value) {
            field = value
            invalidateAll()
        }

    init {
        root.tag = null
        setRootTag(root)
    }

    protected abstract fun bindVariables()

    override fun executeBindings() {
        synchronized(this) { dirty = false }
        bindVariables()
    }

    override fun invalidateAll() {
        synchronized(this) { dirty = true }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean = synchronized(this) { dirty }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun setVariable(variableId: Int, value: Any?): Boolean = false
}
