package com.valviren.features;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.View;

import android.view.ContextThemeWrapper;

import org.robolectric.RuntimeEnvironment;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.MutableLiveData;

import com.valviren.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.binding.sytarel.ProblemDialogBindingImpl;
import app.scan.ui.BaseTellaNoBinding;
import app.scan.ui.TellaNoBinding;
import app.ui.components.ErrorViewModel;
import kotlin.Unit;

/** The feature modules' layouts, inflated through DataBindingUtil and the merged mapper, as their screens do. */
@RunWith(RobolectricTestRunner.class)
public class FeatureMappersTest {

    private static LayoutInflater inflater() {
        return LayoutInflater.from(new ContextThemeWrapper(RuntimeEnvironment.getApplication(),
                com.google.android.material.R.style.Theme_MaterialComponents_Light));
    }

    private static LifecycleOwner resumedOwner() {
        return new LifecycleOwner() {
            private final LifecycleRegistry lifecycle = new LifecycleRegistry(this);

            {
                lifecycle.setCurrentState(Lifecycle.State.RESUMED);
            }

            @Override
            public Lifecycle getLifecycle() {
                return lifecycle;
            }
        };
    }

    @Test
    public void theRoomScanLayoutBindsItsComposeViewThroughTheTellanoMapper() {
        BaseTellaNoBinding binding = BaseTellaNoBinding.inflate(inflater());
        assertTrue(binding instanceof TellaNoBinding);
        assertTrue(binding.composeView instanceof ComposeView);
        assertSame(binding, DataBindingUtil.getBinding(binding.getRoot()));
    }

    @Test
    public void theProblemDialogBindsItsOneButtonStateAndItsButtonRunsTheStatesClick() {
        // As the proctoring module's mapper binds dialog_i_have_a_problem (case 1).
        View root = inflater().inflate(R.layout.dialog_i_have_a_problem, null, false);
        ProblemDialogBindingImpl binding = new ProblemDialogBindingImpl(root);
        binding.setLifecycleOwner(resumedOwner());
        MutableLiveData<Boolean> enabled = new MutableLiveData<>(false);
        int[] clicks = {0};
        binding.setViewState(new ErrorViewModel(android.R.drawable.ic_dialog_alert, android.R.string.dialog_alert_title,
                android.R.string.ok, null, android.R.string.cancel, null, "Body",
                () -> { clicks[0]++; return Unit.INSTANCE; }, enabled));
        binding.executePendingBindings();

        assertEquals(root.getContext().getString(android.R.string.ok), binding.title.getText().toString());
        assertEquals("Body", binding.subtitle.getText().toString());
        assertEquals(root.getContext().getString(android.R.string.cancel), binding.button.getText().toString());
        assertEquals(root.getContext().getString(android.R.string.dialog_alert_title), binding.icon.getContentDescription());
        assertFalse(binding.button.isEnabled());

        enabled.setValue(true);
        binding.executePendingBindings();
        assertTrue(binding.button.isEnabled());
        binding.button.performClick();
        assertEquals(1, clicks[0]);
    }
}
