package com.valviren.features;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;

import android.view.ContextThemeWrapper;

import org.robolectric.RuntimeEnvironment;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.scan.ui.BaseTellaNoBinding;
import app.scan.ui.TellaNoBinding;

/** The feature modules' layouts, inflated through DataBindingUtil and the merged mapper, as their screens do. */
@RunWith(RobolectricTestRunner.class)
public class FeatureMappersTest {

    private static LayoutInflater inflater() {
        return LayoutInflater.from(new ContextThemeWrapper(RuntimeEnvironment.getApplication(),
                com.google.android.material.R.style.Theme_MaterialComponents_Light));
    }

    @Test
    public void theRoomScanLayoutBindsItsComposeViewThroughTheTellanoMapper() {
        BaseTellaNoBinding binding = BaseTellaNoBinding.inflate(inflater());
        assertTrue(binding instanceof TellaNoBinding);
        assertTrue(binding.composeView instanceof ComposeView);
        assertSame(binding, DataBindingUtil.getBinding(binding.getRoot()));
    }
}
