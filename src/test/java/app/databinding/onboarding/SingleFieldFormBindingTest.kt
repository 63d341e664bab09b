package app.databinding.onboarding

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.ui.components.FormFieldState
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
        val root = LayoutInflater.from(ContextThemeWrapper(activity,
            com.google.android.material.R.style.Theme_MaterialComponents_Light))
            .inflate(R.layout.view_auth_text_input, null)
        val binding = SingleFieldFormBinding(null, root, root.findViewWithTag<MaterialTextView>("binding_3"),
            root.findViewWithTag<TextInputEditText>("binding_2"), root.findViewWithTag<TextInputLayout>("binding_1"))
        binding.lifecycleOwner = activity
        val errorShown = MutableLiveData(false)
        val edits = mutableListOf<String>()
        binding.setVariable(101, object : FormFieldState {
            override val errorVisible: LiveData<Boolean> = errorShown
            override val hint: String = "Email"
            override val inputType: Int = android.text.InputType.TYPE_CLASS_TEXT
            override val listener: TextView.OnEditorActionListener? = null
            override val validator = TextViewBindingAdapter.AfterTextChanged { edits += it.toString() }
            override val imeOptions: Int = 0
            override val text: MutableLiveData<String> = MutableLiveData("ann@example.com")
            override val label: LiveData<String> = MutableLiveData("Enter a valid email")
            override val isEnabled: LiveData<Boolean>? = null
        })
        binding.executePendingBindings()

        assertEquals("ann@example.com", binding.editText.text.toString())
        assertEquals(View.GONE, binding.titleView.visibility)
        assertNull(binding.inputLayout.error)

        errorShown.value = true
        binding.executePendingBindings()
        assertEquals(View.VISIBLE, binding.titleView.visibility)
        assertEquals("Enter a valid email", binding.inputLayout.error.toString())

        binding.editText.setText("ann@example.org")
        assertEquals("ann@example.org", edits.last())
    }
}
