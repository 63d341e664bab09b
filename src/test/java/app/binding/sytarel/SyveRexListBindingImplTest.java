/*
 * Checks the list binding's empty text under Robolectric. The grid layout is inflated, and its
 * RecyclerView and tagged text view are handed to the binding; then items are set and bound. An
 * empty list is expected to show the empty view and a one-item list to hide it. Null after an
 * empty list is expected to hide it too.
 */
package app.binding.sytarel;

import static org.junit.Assert.assertEquals;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.google.android.material.textview.MaterialTextView;
import com.valviren.R;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SyveRexListBindingImplTest {

    @Test
    public void showsTheEmptyTextOnlyForAnEmptyList() {
        View root = LayoutInflater.from(new ContextThemeWrapper(RuntimeEnvironment.getApplication(),
                com.google.android.material.R.style.Theme_MaterialComponents_Light))
                .inflate(R.layout.layout_photo_security_grid, null);
        // The text view is looked up by the binding_1 tag that the inflated layout gives it.
        SyveRexListBindingImpl binding = new SyveRexListBindingImpl(null, root,
                (RecyclerView) root.findViewById(R.id.photo_security_rv), (MaterialTextView) root.findViewWithTag("binding_1"));

        binding.setVariable(46, Collections.emptyList());
        binding.executePendingBindings();
        assertEquals(View.VISIBLE, binding.emptyView.getVisibility());

        binding.setItems(Collections.singletonList(new Object()));
        binding.executePendingBindings();
        assertEquals(View.GONE, binding.emptyView.getVisibility());

        binding.setItems(Collections.emptyList());
        binding.executePendingBindings();
        // After the empty list, null is expected to hide the view rather than keep it shown.
        binding.setItems(null);
        binding.executePendingBindings();
        assertEquals(View.GONE, binding.emptyView.getVisibility());
    }
}
