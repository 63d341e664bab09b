/*
 * Stacks a payment method icon above a padded text label in a column. The icon receives the
 * selection state, enabled flag, tint, label and click handler. The label receives the optional
 * leading icon resource, the enabled flag and a test tag.
 */
package app.brand.ui

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.unit.dp
import app.support.util.AppUtils

/**
 * Creates a Payment Method UI with a Label below its icon
 */
@Composable
internal fun BoxScope.BadgedBoxWithLabel(
    selected: Boolean,
    enabled: Boolean,
    iconRes: Int,
    tint: Color?,
    label: String,
    onClick: () -> Unit,
    labelTestTag: String,
    labelIconRes: Int?
) {
    Column {
        PaymentMethodIcon(
            selected,
            enabled,
            iconRes,
            tint,
            label,
            onClick,
            null
        )
        // Only the icon gets onClick. The semantics block adds the test tag without merging child
        // semantics into this node.
        AppUtils.renderLabeledText(
            labelIconRes,
            label,
            M0.F0_2.a.current.f(),
            Modifier
                .padding(start = 6.dp, top = 4.dp, end = 6.dp)
                .semantics(mergeDescendants = false) { testTag = labelTestTag },
            enabled
        )
    }
}
