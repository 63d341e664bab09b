/*
 * Form field for free text that is valid whenever the input is non-empty.
 */
package app.talbefen

import androidx.lifecycle.MutableLiveData

data class FreeFormComponentViewModel (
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
        // A null input counts as empty and fails, while " " passes because whitespace is not
        // trimmed.
        val isValid = userInput.value.orEmpty().isNotEmpty()
        com.bumptech.glide.d_2.J(this, isValid)
        return isValid
    }

    /**
     * A null input is reported as an empty string.
     */
    override fun getPair(): Pair<String, String> = Pair(id, userInput.value ?: "")
}
