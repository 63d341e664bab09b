package com.valviren.coreui;

import androidx.navigation.NavController;

/**
 * An activity that hosts the app's navigation, so its fragments can reach the controller.
 */
public interface NavigationContainerActivity {
    NavController getNavController();
}
