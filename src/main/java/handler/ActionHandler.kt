package handler

/**
 * A screen's action, run by the view that its layout binds it to.
 */
fun interface ActionHandler {
    fun onAction()
}
