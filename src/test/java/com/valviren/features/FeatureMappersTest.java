/*
 * Inflates layouts from several feature modules through their generated data-binding classes. Each
 * test checks that the result is the expected implementation class and is registered on its root,
 * so DataBindingUtil.getBinding returns the same object. inflater gives every test a Material
 * Components themed context so Material widgets can inflate. resumedOwner gives bindings an active
 * lifecycle so LiveData in their expressions is observed. The last test drives two one-button
 * bindings through one loop: it sets an ErrorViewModel, checks the texts, content description and
 * disabled button, then flips the enabled LiveData and clicks.
 */
package com.valviren.features;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import android.view.ContextThemeWrapper;

import org.robolectric.RuntimeEnvironment;
import androidx.camera.view.PreviewView;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.button.MaterialButton;
import com.valviren.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.binding.sytarel.CameraPreviewBinding;
import app.binding.sytarel.ProblemDialogBindingImpl;
import app.binding5.ImageOneButtonBindingImpl;
import app.databinding.onboarding.ButtonBinding;
import app.databinding.onboarding.TermsBinding;
import app.databinding.onboarding.TermsBindingBase;
import app.scan.ui.BaseTellaNoBinding;
import app.scan.ui.TellaNoBinding;
import app.ui.components.ErrorViewModel;
import kotlin.Unit;

/** The feature modules' layouts, inflated through DataBindingUtil and the merged mapper, as their screens do. */
@RunWith(RobolectricTestRunner.class)
public class FeatureMappersTest {

    /**
     * Material components refuse to inflate under a non-Material theme, so the application context
     * is wrapped in Theme.MaterialComponents.Light; each call makes a new inflater.
     */
    private static LayoutInflater inflater() {
        return LayoutInflater.from(new ContextThemeWrapper(RuntimeEnvironment.getApplication(),
                com.google.android.material.R.style.Theme_MaterialComponents_Light));
    }

    /**
     * A binding only observes LiveData while its owner is at least STARTED; this owner reaches
     * RESUMED in its initializer, before any binding sees it.
     */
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
        // The inflate on the base type must hand back the layout's generated implementation.
        assertTrue(binding instanceof TellaNoBinding);
        assertTrue(binding.composeView instanceof ComposeView);
        // The same binding object is found from its root, proving inflation tagged the root with
        // it.
        assertSame(binding, DataBindingUtil.getBinding(binding.getRoot()));
    }

    @Test
    public void theSignInScreensLayoutsBindThroughTheAuthenticationMapper() {
        // Sign-in's and sign-up's screen inflates fragment_authentication through DataBindingUtil (case 5).
        TermsBindingBase terms = TermsBindingBase.inflate(inflater(), null, false);
        assertTrue(terms instanceof TermsBinding);
        assertSame(terms, DataBindingUtil.getBinding(terms.getRoot()));
        // A view inflated without its binding is bound by its root tag (case 2).
        View confirmation = inflater().inflate(R.layout.dialog_forgot_password_confirmation_fragment, null, false);
        // The result must be the ButtonBinding implementation, not just any binding.
        assertTrue(DataBindingUtil.bind(confirmation) instanceof ButtonBinding);
    }

    @Test
    public void theCameraScreensLayoutBindsItsPreview() {
        CameraPreviewBinding binding = CameraPreviewBinding.inflate(inflater(), null, false);
        assertTrue(binding.previewView instanceof PreviewView);
        // The preview is the layout's root view itself, not a child of it.
        assertSame(binding.previewView, binding.getRoot());
        assertSame(binding, DataBindingUtil.getBinding(binding.getRoot()));
    }

    @Test
    public void theOneButtonStateBindingsShowItsTextsFollowItsEnabledDataAndRunItsClick() {
        // As the proctoring module's mapper binds dialog_i_have_a_problem (case 1) and the checks
        // module's binds dialog_camera_security_explanation_more_info_fragment.
        ProblemDialogBindingImpl problem = new ProblemDialogBindingImpl(
                inflater().inflate(R.layout.dialog_i_have_a_problem, null, false));
        ImageOneButtonBindingImpl explanation = new ImageOneButtonBindingImpl(
                inflater().inflate(R.layout.dialog_camera_security_explanation_more_info_fragment, null, false));
        // Both rows keep the order binding, title, subtitle, icon, button, so the loop reads the
        // same indexes from bindings whose fields are named differently.
        Object[][] bindings = {
                {problem, problem.title, problem.subtitle, problem.icon, problem.button},
                {explanation, explanation.title, explanation.subtitleText, explanation.icon, explanation.action}};
        for (Object[] views : bindings) {
            ViewDataBinding binding = (ViewDataBinding) views[0];
            // Each binding gets its own resumed owner, so the enabled LiveData is observed as soon
            // as the state is set.
            binding.setLifecycleOwner(resumedOwner());
            MutableLiveData<Boolean> enabled = new MutableLiveData<>(false);
            // A one-element array, because the Java lambda may only capture effectively final
            // locals but must still count clicks.
            int[] clicks = {0};
            // The checks below show where the state's resources land: ok in the title, copy in the
            // subtitle, dialog_alert_title as the icon's content description and cancel on the
            // button. The lambda returns Unit.INSTANCE because it implements a Kotlin function
            // type.
            ErrorViewModel state = new ErrorViewModel(android.R.drawable.ic_dialog_alert, android.R.string.dialog_alert_title,
                    android.R.string.ok, android.R.string.copy, android.R.string.cancel, null, null,
                    () -> { clicks[0]++; return Unit.INSTANCE; }, enabled);
            // The two generated bindings name their state variable differently, setViewState and
            // setState, so each is set through its own setter.
            if (binding == problem) {
                problem.setViewState(state);
            } else {
                explanation.setState(state);
            }
            // Applies the new state now instead of on the next frame, so the checks read the bound
            // values.
            binding.executePendingBindings();
            Context context = binding.getRoot().getContext();
            MaterialButton button = (MaterialButton) views[4];

            assertEquals(context.getString(android.R.string.ok), ((TextView) views[1]).getText().toString());
            assertEquals(context.getString(android.R.string.copy), ((TextView) views[2]).getText().toString());
            assertEquals(context.getString(android.R.string.dialog_alert_title), ((View) views[3]).getContentDescription());
            assertEquals(context.getString(android.R.string.cancel), button.getText().toString());
            // enabled starts false, so the button must start disabled.
            assertFalse(button.isEnabled());

            enabled.setValue(true);
            // The LiveData change only schedules a rebind; running it here lets the button's
            // enabled state follow before the check.
            binding.executePendingBindings();
            assertTrue(button.isEnabled());
            button.performClick();
            // One click on the button runs the state's lambda exactly once.
            assertEquals(1, clicks[0]);
        }
    }
}
