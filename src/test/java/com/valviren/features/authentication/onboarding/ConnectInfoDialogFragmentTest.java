/*
 * Shows the connect-info dialog over a Material-themed activity. It checks that the dialog's
 * action-row binding carries the connect title, body and button strings, and that tapping the
 * button removes the dialog.
 */
package com.valviren.features.authentication.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;

import com.valviren.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.bindings.imagebutton.ActionRowBinding;

@RunWith(RobolectricTestRunner.class)
public class ConnectInfoDialogFragmentTest {

    @Test
    public void showsTheConnectTextsThroughItsBindingAndClosesOnTheButton() {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class);
        controller.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light);
        FragmentActivity activity = controller.setup().get();
        ConnectInfoDialogFragment dialog = new ConnectInfoDialogFragment();
        dialog.show(activity.getSupportFragmentManager(), "connect_info");
        // show() only schedules a transaction; running it now creates the dialog's view so its
        // binding can be fetched.
        activity.getSupportFragmentManager().executePendingTransactions();

        ActionRowBinding binding = DataBindingUtil.getBinding(dialog.requireView());
        // Flushes pending data-binding work so the text views hold their bound strings before they
        // are read.
        binding.executePendingBindings();
        assertEquals(activity.getString(R.string.connect_info_title), binding.titleView.getText().toString());
        assertEquals(activity.getString(R.string.connect_info_body), binding.subtitleView.getText().toString());
        assertEquals(activity.getString(R.string.connect_info_btn), binding.actionButton.getText().toString());

        assertTrue(dialog.isAdded());
        binding.actionButton.performClick();
        // Dismissal is also a fragment transaction, so it is run before isAdded is checked.
        activity.getSupportFragmentManager().executePendingTransactions();
        assertFalse(dialog.isAdded());
    }
}
