package app.ralletro

import app.belvaza.MainAppViewModelFactory
import com.valviren.MainActivity

/**
 * The main activity's view-model factory of [DependencyProvider] (its case 15), on its own so that
 * the activity can build it while the merged class's other cases wait on held classes; the
 * factory is [app.belvaza.MultiViewModelFactory]'s main-activity variant, which runs from its own
 * class too.
 */
class MainViewModelFactoryProvider : () -> Any? {
    override fun invoke(): Any? = MainActivity.Companion.let { MainAppViewModelFactory() }
}
