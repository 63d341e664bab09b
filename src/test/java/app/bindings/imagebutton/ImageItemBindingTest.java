/*
 * Binds an image-and-one-button state to its generated binding and checks the title, subtitle,
 * button label and icon description. It then checks that the button's enabled flag follows a
 * LiveData and that a click reaches the state's callback. The activity is the lifecycle owner so
 * the LiveData is observed, and executePendingBindings applies each change synchronously.
 */
package app.bindings.imagebutton;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.valviren.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.ui.components.ImageOneButtonState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

@RunWith(RobolectricTestRunner.class)
public class ImageItemBindingTest {

    @Test
    public void bindsTheStateToItsViewsAndFollowsTheEnabledLiveData() {
        ComponentActivity activity = Robolectric.buildActivity(ComponentActivity.class).setup().get();
        // Material components inflate only under a Material Components theme, so the activity
        // context is wrapped in one.
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(activity,
                com.google.android.material.R.style.Theme_MaterialComponents_Light));
        ImageItemBinding binding = new ImageItemBinding(null, inflater.inflate(R.layout.view_image_one_button, null));
        binding.setLifecycleOwner(activity);
        MutableLiveData<Boolean> enabled = new MutableLiveData<>(false);
        int[] clicks = {0};
        // Both text getters return null, so what the title and subtitle views show here comes from
        // the resource ids, as the asserts check.
        binding.setViewModel(new ImageOneButtonState() {
            public int getIconRes() { return android.R.drawable.ic_dialog_alert; }
            public int getAlertDescriptionRes() { return android.R.string.dialog_alert_title; }
            public Integer getTitleRes() { return android.R.string.ok; }
            public Integer getSubtitleRes() { return android.R.string.cancel; }
            public int getButtonRes() { return android.R.string.yes; }
            public String getTitleText() { return null; }
            public String getSubtitleText() { return null; }
            // The callback is a Kotlin function type, so from Java it must return Unit.INSTANCE;
            // it counts clicks in a one-slot array that the lambda can capture.
            public Function0<Unit> getOnButtonClicked() { return () -> { clicks[0]++; return Unit.INSTANCE; }; }
            public LiveData<Boolean> getUIEnabled() { return enabled; }
        });
        binding.executePendingBindings();

        assertEquals(activity.getString(android.R.string.ok), binding.titleView.getText().toString());
        assertEquals(activity.getString(android.R.string.cancel), binding.subtitleView.getText().toString());
        assertEquals(activity.getString(android.R.string.yes), binding.actionButton.getText().toString());
        assertEquals(activity.getString(android.R.string.dialog_alert_title), binding.iconView.getContentDescription());
        // The LiveData starts at false, so the first binding pass leaves the button disabled.
        assertFalse(binding.actionButton.isEnabled());

        enabled.setValue(true);
        binding.executePendingBindings();
        assertTrue(binding.actionButton.isEnabled());
        binding.actionButton.performClick();
        assertEquals(1, clicks[0]);
    }
}
