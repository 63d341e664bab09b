package app.tasks

import com.valviren.features.languagetest.templates.generics.views.BottomSheetTemplateContainer

/**
 * The held DeferredTaskRunner's template cases (3, 5, 24), moved out: once the item is loaded, the root template lays
 * its content out. (Those cases also set the template's layout listener, `TemplateLayoutListener(fragment, 6)`, a
 * class no file declares; left out.)
 */
class TemplateDataReadyTask(private val rootTemplate: BottomSheetTemplateContainer) : Runnable {
    override fun run() {
        rootTemplate.dataReady = true
    }
}
