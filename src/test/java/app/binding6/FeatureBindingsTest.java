/*
 * Inflates two feature layouts into their generated bindings and checks what each binding shows
 * and how it forwards clicks. setUp gives every test a resumed activity, which serves as the
 * lifecycle owner so LiveData-bound attributes update, and a themed inflater. After setting its
 * variables, each test calls executePendingBindings so the views are written synchronously before
 * the asserts.
 */
package app.binding6;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertSame;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.MutableLiveData;

import com.valviren.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import account.databinding.DeleteAccountBindingImpl;
import app.account.dialogs.DeleteAccountViewState;

/** The feature bindings inflated from their layouts the way their modules' mappers build them. */
@RunWith(RobolectricTestRunner.class)
public class FeatureBindingsTest {

    private ComponentActivity activity;
    private LayoutInflater inflater;

    @Before
    public void setUp() {
        // setup() drives the activity through create, start and resume, so LiveData observers tied
        // to it are active.
        activity = Robolectric.buildActivity(ComponentActivity.class).setup().get();
        inflater = LayoutInflater.from(new ContextThemeWrapper(activity,
                com.google.android.material.R.style.Theme_MaterialComponents_Light));
    }

    @Test
    public void backHeaderShowsItsTitleAndHandsTheBackClickToTheListener() {
        BackHeaderBinding binding = new BackHeaderBinding(inflater.inflate(R.layout.view_certificate_presentation_header, null));
        // A one-slot array, because a Java lambda can only capture effectively final locals; it
        // records which view the listener was handed.
        View[] clicked = {null};
        binding.setVariable(99, "Your certificate");
        binding.setListener(view -> clicked[0] = view);
        binding.executePendingBindings();

        assertEquals("Your certificate", binding.titleView.getText().toString());
        binding.backButton.performClick();
        assertSame(binding.backButton, clicked[0]);
    }

    @Test
    public void deleteAccountSuccessBindsItsStateAndFollowsTheButtonLiveData() {
        DeleteAccountBindingImpl binding = new DeleteAccountBindingImpl(inflater.inflate(R.layout.dialog_delete_account_success_fragment, null));
        // Without a lifecycle owner the binding does not observe the enabled LiveData, and the
        // later setValue would not reach the button.
        binding.setLifecycleOwner(activity);
        MutableLiveData<Boolean> enabled = new MutableLiveData<>(false);
        int[] clicks = {0};
        // By the asserts below, the second resource becomes the image's content description, the
        // third the title and the fourth the button label.
        binding.setVariable(101, new DeleteAccountViewState(android.R.drawable.ic_dialog_info, android.R.string.dialog_alert_title,
                android.R.string.ok, android.R.string.yes, () -> clicks[0]++, enabled));
        binding.executePendingBindings();

        assertEquals(activity.getString(android.R.string.ok), binding.titleText.getText().toString());
        assertEquals(activity.getString(android.R.string.yes), binding.button.getText().toString());
        assertEquals(activity.getString(android.R.string.dialog_alert_title), binding.image.getContentDescription());
        assertFalse(binding.button.isEnabled());

        enabled.setValue(true);
        binding.executePendingBindings();
        assertTrue(binding.button.isEnabled());
        binding.button.performClick();
        assertEquals(1, clicks[0]);
    }
}
