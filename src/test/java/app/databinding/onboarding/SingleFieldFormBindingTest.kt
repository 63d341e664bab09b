/*
 * Inflates the auth text input layout, wires a SingleFieldFormBinding to its views and binds a
 * TextInputModel whose fields are LiveData. Pending bindings are executed by hand after each
 * change, so the assertions see the views updated at once. The error title and error text appear
 * only after the shown flag turns true, and typing reaches the model's text callback.
 */
package app.databinding.onboarding

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import androidx.activity.ComponentActivity
import androidx.lifecycle.MutableLiveData
import app.ui.components.TextInputModel
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.textview.MaterialTextView
import com.valviren.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SingleFieldFormBindingTest {

    @Test
    fun bindsTheFieldAndShowsTheErrorOnlyWhileItIsVisible() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // Material text fields need a MaterialComponents theme, so inflation goes through a themed
        // wrapper rather than the bare activity.
        val root = LayoutInflater.from(ContextThemeWrapper(activity,
            com.google.android.material.R.style.Theme_MaterialComponents_Light))
            .inflate(R.layout.view_auth_text_input, null)
        // The binding is built directly from views found by their binding tags: the title, the
        // edit text and the layout.
        val binding = SingleFieldFormBinding(null, root, root.findViewWithTag<MaterialTextView>("binding_3"),
            root.findViewWithTag<TextInputEditText>("binding_2"), root.findViewWithTag<TextInputLayout>("binding_1"))
        // Without a lifecycle owner the bound LiveData is not observed, so later value changes
        // would not reach the views.
        binding.lifecycleOwner = activity
        // Starts false, so the error is hidden on the first binding pass.
        val errorShown = androidx.lifecycle.MediatorLiveData(false)
        val edits = mutableListOf<String>()
        // setVariable takes the generated numeric variable id; the text callback records each
        // change as a string.
        binding.setVariable(101, TextInputModel(MutableLiveData("Enter a valid email"), "Email", errorShown,
            { edits += it.toString() }, { _, _, _ -> false }, 0, android.text.InputType.TYPE_CLASS_TEXT,
            MutableLiveData("ann@example.com")))
        binding.executePendingBindings()

        assertEquals("ann@example.com", binding.editText.text.toString())
        assertEquals(View.GONE, binding.titleView.visibility)
        assertNull(binding.inputLayout.error)

        errorShown.value = true
        binding.executePendingBindings()
        assertEquals(View.VISIBLE, binding.titleView.visibility)
        assertEquals("Enter a valid email", binding.inputLayout.error.toString())

        // setText fires the text change callback straight away, so edits already holds the new
        // text.
        binding.editText.setText("ann@example.org")
        assertEquals("ann@example.org", edits.last())
    }
}
