/*
 * Form field for an email entry that is valid only when the input matches the platform email
 * pattern.
 */
package app.talbefen

import android.util.Patterns
import androidx.lifecycle.MutableLiveData

data class EmailComponentViewModel (
    val id: String,
    val label: String?,
    val inputError: String,
    val inputHint: String?,
    val positionMask: Int,
    val totalCompleted: MutableLiveData<Boolean>,
    val userInput: MutableLiveData<String>
): BaseFormField() {
    override fun getLayoutIdValue(): Int = positionMask

    override fun getErrorLiveData(): MutableLiveData<Boolean> = totalCompleted

    override fun isChecked(): Boolean {
        val value = userInput.value ?: ""
        val isValid = Patterns.EMAIL_ADDRESS.matcher(value).matches()
        // The result is passed on with this field before it is returned.
        com.bumptech.glide.d_2.J(this, isValid)
        return isValid
    }

    override fun getPair(): Pair<String, String> {
        return Pair(id, userInput.value ?: "")
    }
}
