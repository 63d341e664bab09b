/*
 * Forwards to one of seven composables chosen by kind, passing flag, the untyped target and label
 * cast to that composable's parameter types, and changed flags derived from size. The first two
 * constructors fix kind at 3 and 4. The other two take kind from the caller, who must pair it with
 * target and label of the types its branch expects.
 */
package app.ui.lambda

import app.brand.ui.CloseOrBackIconContent
import app.fieldui.InputFieldContent
import app.handles.PositionLambda
import app.input.InputField
import app.labels.LabelContent
import app.mail.MailRecord
import app.modifier.Modifier
import app.runtime.Composer
import app.runtime.ComposerUtils
import app.support.util.ComposeRuntime
import app.text.TextDirection
import app.ui.form.ControllerView
import app.ui.form.DropdownElement
import app.ui.form.ElementIdentifier
import app.ui.menus.DropdownMenus
import app.util.UrlUtils
import kotlin.jvm.internal.Lambda

/**
 * target and label carry the branch-specific arguments; for kind 3 they are a Modifier and a
 * String, for kind 4 a DropdownElement and a change handler.
 */
class ComposableWrapperLambda private constructor(
    val kind: Int,
    val flag: Boolean,
    val size: Int,
    val target: Any?,
    val label: Any?
) : Lambda<Unit>(2), Function2<Composer?, Int, Unit> {

    constructor(size: Int, modifier: Modifier, text: String, flag: Boolean) :
        this(3, flag, size, modifier, text)

    constructor(element: DropdownElement, flag: Boolean, onChange: Function1<*, *>, size: Int) :
        this(4, flag, size, element, onChange)

    /**
     * Takes kind from the caller; any kind above 5 falls through to the branch that casts target
     * and label to String.
     */
    constructor(target: Any?, label: Any?, flag: Boolean, size: Int, kind: Int) :
        this(kind, flag, size, target, label)

    /**
     * Same as the previous constructor except that flag comes first.
     */
    constructor(flag: Boolean, target: Any?, label: Any?, size: Int, kind: Int) :
        this(kind, flag, size, target, label)

    override fun invoke(composer: Composer?, flags: Int) {
        // Computed once before dispatch by setting bit 0 of size, e.g. a size of 4 becomes 5; the
        // flags argument is not read.
        val changedFlags = ComposerUtils.updateChangedFlags(size or 1)
        when (kind) {
            0 -> {
                val position = label as PositionLambda
                ComposeRuntime.content(target as Modifier, position, flag, composer, changedFlags)
                Unit
            }
            1 -> {
                // For kind 1 target must be a TextDirection and label a HandleConfig.
                val config = label as HandleConfig
                UrlUtils.draw(flag, target as TextDirection, config, composer, changedFlags)
                Unit
            }
            2 -> {
                val record2 = target as MailRecord
                DropdownMenus.draw(flag, record2, label as ElementIdentifier, composer, changedFlags)
                Unit
            }
            3 -> {
                val modifier2 = target as Modifier
                // title takes the changed flags and composer first, unlike the other callees here.
                CloseOrBackIconContent.title(changedFlags, composer, modifier2, label as String, flag)
                Unit
            }
            4 -> {
                val dropdown = target as DropdownElement
                val handler = label as Function1<Any?, Any?>
                ControllerView.draw(dropdown, flag, handler, composer, changedFlags)
                Unit
            }
            5 -> {
                val handler = label as Function1<Any?, Any?>
                InputFieldContent.draw(target as InputField, handler, flag, composer, changedFlags)
                Unit
            }
            else -> {
                val s1 = target as String
                val s2 = label as String
                LabelContent.draw(s1, s2, flag, composer, changedFlags)
                Unit
            }
        }
    }
}
