package com.valviren.features.languagetest.templates

import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collection.MutableVector
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.LayoutInfo
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString

/** The template tests' reading of a Compose screen: the semantics nodes under a view, and the texts they show. */
private fun composeRoot(view: View): ViewRootForTest? = view as? ViewRootForTest
    ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { composeRoot(group.getChildAt(it)) } }

private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodes(it) }

internal fun shown(view: View): List<SemanticsNode> = composeRoot(view)?.let { nodes(it.semanticsOwner.rootSemanticsNode) }.orEmpty()

internal fun texts(view: View) = shown(view).flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { text -> text.text } }

/** Clicks the Compose node under [view] that shows [text]. */
internal fun click(view: View, text: String) =
    shown(view).first { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }
        .config[SemanticsActions.OnClick].action!!.invoke()

/** Types [text] into the Compose text field under [view]. */
internal fun type(view: View, text: String) =
    shown(view).first { it.config.getOrNull(SemanticsActions.SetText) != null }.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))

/** The painters that the Compose screen under [view] draws its images with, read off its layout nodes' modifiers. */
internal fun painters(view: View): List<Painter> {
    fun painters(node: LayoutInfo): List<Painter> = node.getModifierInfo().mapNotNull { info ->
        info.modifier.javaClass.declaredFields.firstOrNull { it.type == Painter::class.java }?.apply { isAccessible = true }?.get(info.modifier) as Painter?
    } + (node.javaClass.getMethod("getZSortedChildren").invoke(node) as MutableVector<*>).asMutableList().flatMap { painters(it as LayoutInfo) }
    return composeRoot(view)?.let { painters(it.semanticsOwner.rootSemanticsNode.layoutInfo) }.orEmpty()
}
