/*
 * Inflates the shared UI module's data-bound layouts through DataBindingUtil, gives each binding a
 * view model, and calls executePendingBindings to push values into the views before checking
 * texts, visibility, enabled state and clicks. The view models are a DialogContent, an anonymous
 * FormFieldState backed by MutableLiveData, and ActionViewState instances. The last test checks
 * that this module's DataBinderMapperImpl maps only its own layouts, returning null for another
 * module's layout and 0 for an unknown layout key.
 */
package com.valviren.coreui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.MutableLiveData;

import com.valviren.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.bindings.imagebutton.CertificateStateBinding;
import app.bindings.imagebutton.TwoButtonBinding;
import app.bindings.imagebutton.InputFieldBinding;
import app.bindings.imagebutton.TwoButtonImageBindingImpl;
import app.modes.ActionViewState;
import app.ui.components.DialogContent;
import app.ui.components.FormFieldState;
import kotlin.Unit;

/** The shared UI module's layouts, inflated through DataBindingUtil and the app's mappers. */
@RunWith(RobolectricTestRunner.class)
public class DataBinderMapperImplTest {

    /**
     * Wrapping the activity in a MaterialComponents theme lets Material widgets such as the text
     * input layout inflate, whatever theme the activity itself has.
     */
    private static LayoutInflater inflater(ComponentActivity activity) {
        return LayoutInflater.from(new ContextThemeWrapper(activity,
                com.google.android.material.R.style.Theme_MaterialComponents_Light));
    }

    @Test
    public void theTwoButtonDialogBindsItsIncludedButtonsAndTheirActions() {
        ComponentActivity activity = Robolectric.buildActivity(ComponentActivity.class).setup().get();
        // The layout is inflated with no parent and not attached, so only the binding holds it.
        TwoButtonImageBindingImpl binding = DataBindingUtil.inflate(inflater(activity), R.layout.dialog_generic_two_button_fragment, null, false);
        // A lifecycle owner is needed for the binding to observe the LiveData in its expressions.
        // Without it, later changes to the enabled LiveData would not reach the buttons.
        binding.setLifecycleOwner(activity);
        TwoButtonBinding buttons = binding.buttons;
        MutableLiveData<Boolean> enabled = new MutableLiveData<>(false);
        // The lambdas cannot reassign captured locals, so the click counts live in an array: index
        // 0 counts the positive action and index 1 the negative.
        int[] clicks = {0, 0};
        binding.setViewModel(new DialogContent(android.R.drawable.ic_dialog_alert, android.R.string.dialog_alert_title,
                android.R.string.ok, null, null, new android.text.SpannableStringBuilder("Message"),
                android.R.string.yes, android.R.string.no,
                () -> { clicks[0]++; return Unit.INSTANCE; }, () -> { clicks[1]++; return Unit.INSTANCE; }, enabled));
        // Bindings are normally applied on the next frame. This call applies them now, so the
        // assertions see the bound values.
        binding.executePendingBindings();

        assertEquals(activity.getString(android.R.string.ok), buttons.titleView.getText().toString());
        assertEquals("Message", buttons.messageView.getText().toString());
        assertEquals(activity.getString(android.R.string.yes), buttons.positiveButton.getText().toString());
        assertEquals(activity.getString(android.R.string.no), buttons.negativeButton.getText().toString());
        // The enabled LiveData starts false, so the positive button starts disabled.
        assertFalse(buttons.positiveButton.isEnabled());

        enabled.setValue(true);
        // Setting the LiveData only schedules a rebind, so the bindings are flushed again before
        // the enabled state is read.
        binding.executePendingBindings();
        assertTrue(buttons.negativeButton.isEnabled());
        buttons.positiveButton.performClick();
        buttons.negativeButton.performClick();
        buttons.negativeButton.performClick();
        assertEquals(1, clicks[0]);
        // One positive click and two negative clicks give counts {1, 2}. Each click runs its
        // action exactly once.
        assertEquals(2, clicks[1]);
    }

    @Test
    public void theBoxedInputWritesTypedTextBackAndShowsTheLabelAsItsError() {
        ComponentActivity activity = Robolectric.buildActivity(ComponentActivity.class).setup().get();
        InputFieldBinding binding = DataBindingUtil.inflate(inflater(activity), R.layout.view_boxed_text_input, null, false);
        binding.setLifecycleOwner(activity);
        // The text LiveData is bound two-way. It starts empty, and typing in the field writes back
        // into it.
        MutableLiveData<String> text = new MutableLiveData<>("");
        MutableLiveData<Boolean> errorVisible = new MutableLiveData<>(false);
        MutableLiveData<Boolean> enabled = new MutableLiveData<>(true);
        binding.setViewModel(new FormFieldState() {
            public MutableLiveData<Boolean> getErrorVisible() { return errorVisible; }
            public String getHint() { return "Email"; }
            public int getInputType() { return android.text.InputType.TYPE_CLASS_TEXT; }
            public android.widget.TextView.OnEditorActionListener getListener() { return null; }
            public androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged getValidator() { return null; }
            public int getImeOptions() { return 0; }
            public MutableLiveData<String> getText() { return text; }
            public MutableLiveData<String> getLabel() { return new MutableLiveData<>("Enter a valid email"); }
            public MutableLiveData<Boolean> isEnabled() { return enabled; }
            public android.view.View.OnClickListener getClickListener() { return null; }
        });
        binding.executePendingBindings();
        // With errorVisible false, the input layout shows no error and the label view stays GONE.
        assertNull(binding.inputLayout.getError());
        assertEquals(View.GONE, binding.labelView.getVisibility());

        binding.editText.setText("me@example.com");
        // The write-back happens as the text changes, with no executePendingBindings call in
        // between.
        assertEquals("me@example.com", text.getValue());

        errorVisible.setValue(true);
        binding.executePendingBindings();
        // getError returns a CharSequence, so String.valueOf turns it into a String for the
        // comparison with the label's text.
        assertEquals("Enter a valid email", String.valueOf(binding.inputLayout.getError()));
        assertEquals(View.VISIBLE, binding.labelView.getVisibility());

        enabled.setValue(false);
        binding.executePendingBindings();
        assertFalse(binding.inputLayout.isEnabled());
        // When disabled, the layout is also dimmed to exactly half alpha. The delta is 0, so only
        // 0.5 passes.
        assertEquals(0.5f, binding.inputLayout.getAlpha(), 0f);
    }

    @Test
    public void theCertificateCardHidesTheSubtitleUnlessCurledAndTakesNoClickWhileLoading() {
        ComponentActivity activity = Robolectric.buildActivity(ComponentActivity.class).setup().get();
        CertificateStateBinding binding = DataBindingUtil.inflate(inflater(activity), R.layout.component_get_certificate, null, false);
        int[] clicks = {0};
        binding.setViewModel(new ActionViewState("Unlock", null, "Certificate", "Curled", "Get it", false,
                () -> { clicks[0]++; return Unit.INSTANCE; }));
        binding.setLoading(true);
        // The sixth argument is false and loading is true. The expected result is that the
        // subtitle is hidden and a click does not reach the action.
        binding.executePendingBindings();
        assertEquals("Get it", binding.actionButton.getText().toString());
        assertEquals(View.GONE, binding.subtitleView.getVisibility());
        binding.actionButton.performClick();
        // While loading, the click leaves the counter at 0.
        assertEquals(0, clicks[0]);

        binding.setViewModel(new ActionViewState("Unlock", null, "Certificate", "Curled", "Get it", true,
                () -> { clicks[0]++; return Unit.INSTANCE; }));
        // The sixth argument is now true and loading is false. The subtitle should show and the
        // click should reach the action once.
        binding.setLoading(false);
        binding.executePendingBindings();
        assertEquals(View.VISIBLE, binding.subtitleView.getVisibility());
        binding.actionButton.performClick();
        assertEquals(1, clicks[0]);
    }

    @Test
    public void aLayoutOfAnotherModuleIsNotMappedHere() {
        ComponentActivity activity = Robolectric.buildActivity(ComponentActivity.class).setup().get();
        // The view is inflated without DataBindingUtil, so it has no binding attached. It only
        // serves as an argument to the mapper.
        View view = inflater(activity).inflate(R.layout.view_image_one_button, null);
        DataBinderMapperImpl mapper = new DataBinderMapperImpl();
        // activity_main belongs to another module, so this mapper has no binder for it and returns
        // null.
        assertNull(mapper.getDataBinder(null, view, R.layout.activity_main));
        assertEquals(R.layout.view_image_one_button, mapper.getLayoutId("layout/view_image_one_button_0"));
        // A layout key the mapper does not know maps to 0.
        assertSame(0, mapper.getLayoutId("layout/activity_main_0"));
    }
}
