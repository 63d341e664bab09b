/*
 * Stores one Boolean, four other slots and a changed-flags value. On invocation it casts the slots
 * back and calls renderFormElements, ComposeStateProvider.render or LazyFactory.render with the
 * composer and updated flags. Three typed constructors fix the case, and because the primary
 * constructor is private, they are the only way to build one.
 */
package payment.ui

import uimodifier.ComposeModifier
import recomposer.Composer
import recomposer.ComposerUtils
import app.ui.util2.DropdownMenus
import app.ui.form.ElementIdentifier
import stateprovider.ComposeStateProvider
import exam.ExamParams
import sheet.SheetItem
import app.dispatch4.CurrencyPickerParent
import factory.LazyFactory

// Restart lambda shared by three composables; [type] selects the one that is called again.
internal class SheetLambda private constructor(
    val type: Int,
    val first: Any?,
    val second: Boolean,
    val third: Any?,
    val fourth: Any?,
    val fifth: Any?,
    val changed: Int
) : (Composer, Int) -> Unit {

    /**
     * Case 2 constructor: the function goes to slot third, the parent to fourth and the modifier
     * to fifth, which are the slots the else branch reads.
     */
    constructor(
        item: SheetItem,
        flag: Boolean,
        modifier: ComposeModifier,
        function: (Any?) -> Any?,
        parent: CurrencyPickerParent,
        changed: Int
    ) : this(2, item, flag, function, parent, modifier, changed)

    constructor(
        elements: Set<*>,
        flag: Boolean,
        items: List<*>,
        identifier: ElementIdentifier,
        modifier: ComposeModifier,
        changed: Int
    ) : this(0, elements, flag, items, identifier, modifier, changed)

    /**
     * Case 1 constructor: the ExamParams goes to slot first while the flag stays in second, and
     * the action is stored in fifth.
     */
    constructor(
        flag: Boolean,
        params: ExamParams,
        items: List<*>,
        function: (Any?) -> Any?,
        action: () -> Unit,
        changed: Int
    ) : this(1, params, flag, items, function, action, changed)

    override fun invoke(composer: Composer, changed: Int) {
        // Bit 0 is set before updateChangedFlags; for example, a stored 4 becomes 5.
        val updated = ComposerUtils.updateChangedFlags(this.changed or 1)
        when (type) {
            0 -> {
                DropdownMenus.renderFormElements(
                    first as Set<*>,
                    second,
                    third as List<*>,
                    fourth as ElementIdentifier,
                    fifth as ComposeModifier,
                    composer,
                    updated
                )
            }

            // Case 1 passes the flag before the ExamParams, the reverse of their slot order.
            1 -> {
                val fn1 = fourth as (Any?) -> Any?
                val fn2 = fifth as () -> Unit
                ComposeStateProvider.render(
                    second,
                    first as ExamParams,
                    third as List<*>,
                    fn1,
                    fn2,
                    composer,
                    updated
                )
            }

            else -> {
                // Only the case 2 constructor yields a type other than 0 or 1, so this branch
                // serves case 2.
                LazyFactory.render(
                    first as SheetItem,
                    second,
                    fifth as ComposeModifier,
                    third as (Any?) -> Any?,
                    fourth as CurrencyPickerParent,
                    composer,
                    updated
                )
            }
        }
    }
}
