package app.calrolio.ui

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.binding4.ViewIds

/** The camera permission step's way on (no file declared it): the camera check, an action without arguments. */
class CalroLioFragmentDirections private constructor() {
    companion object {
        fun actionCalroLioToCameraSytarelFragment(): NavDirections =
            ActionOnlyNavDirections(ViewIds.action_calroLio_to_cameraSytarelFragment)
    }
}
