/*
 * Hosts the profiling screens in one layout and lets the current child fragment claim the back
 * button. onCreate loads the feature's Koin module before anything else. onBackPressed asks the
 * first fragment under the primary navigation fragment before falling back to the default
 * behaviour.
 */
package com.valviren.features.profiling;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.country.LayoutIds;
import app.profiling.ProfilingModule2Kt;
import com.app.features.profiling.navigation.BackPressHandler;

import java.util.List;

import org.koin.core.context.DefaultContextExtKt;

/**
 * Hosts the profiling flow
 */
public final class ProfilingActivity extends AppCompatActivity {
    @Override
    public void onBackPressed() {
        // The first child of the primary navigation fragment may handle the back press itself
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        Fragment primaryNavigationFragment = supportFragmentManager.getPrimaryNavigationFragment();
        FragmentManager childFragmentManager;
        List<Fragment> fragments;
        Fragment currentFragment;
        if (primaryNavigationFragment != null && (childFragmentManager = primaryNavigationFragment.getChildFragmentManager()) != null
                && (fragments = childFragmentManager.getFragments()) != null) {
            // Only the first child is asked, and an empty list makes get(0) throw.
            currentFragment = fragments.get(0);
        } else {
            currentFragment = null;
        }
        BackPressHandler handler = currentFragment instanceof BackPressHandler ? (BackPressHandler) currentFragment : null;
        // A handler that returns true consumes the press, while false or no handler runs the
        // default back behaviour.
        if (handler == null || !handler.handleBackPress()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        // The feature's definitions, which ProfilingNavigator unloads as the feature is left
        DefaultContextExtKt.loadKoinModules(ProfilingModule2Kt.getProfilingModule());
        // Loading the module before super.onCreate lets fragments restored from saved state during
        // that call resolve these definitions.
        super.onCreate(bundle);
        setContentView(LayoutIds.activity_profiling);
    }
}
