package co.allelix.solargaps.presentation

import android.content.Context
import android.support.constraint.Group
import android.util.AttributeSet
import android.view.View

/**
 * A Group has no size of its own, so a tap never reaches it: its click listener and its enabled state go
 * to the views that it groups, which the user sees and taps.
 */
class ClickableGroup(context: Context, attrs: AttributeSet) : Group(context, attrs) {

    override fun setOnClickListener(listener: OnClickListener?) = groupedViews().forEach { it.setOnClickListener(listener) }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        groupedViews().forEach { it.isEnabled = enabled }
    }

    private fun groupedViews(): List<View> = referencedIds.toList().mapNotNull { (parent as? View)?.findViewById<View>(it) }
}
