package app.talbefen

import android.util.Patterns
import android.view.inputmethod.EditorInfo
import androidx.databinding.ObservableBoolean
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.lifecycle.MutableLiveData
import app.bridge.IndexedListener

class PhoneComponentViewModel (
    val id: String,
    val label: String?,
    val inputError: String,
    val inputHint: String?,
    val positionMask: Int,
    val totalCompleted: MutableLiveData<Boolean>,
    val codeInput: MutableLiveData<String>,
    val phoneInput: MutableLiveData<String>
): BaseFormField() {
    /**
     * These fixed values take part in equals, hashCode and toString just like the constructor
     * fields.
     */
    val codeInputError: String = "Invalid"
    val codeInputHint: String = "+00"

    /**
     * The observable flag is left out of equals, hashCode and toString.
     */
    val observable = ObservableBoolean(false)
    override fun getErrorLiveData(): MutableLiveData<Boolean> = totalCompleted

    /**
     * Index 6 picks this model's case in IndexedListener.
     */
    val bridge: IndexedListener = IndexedListener(this, 6)

    override fun getLayoutIdValue(): Int = positionMask

    override fun isChecked(): Boolean {
        val phone = formatPhone()
        // Validation runs on the combined string, so the code and the number are checked together.
        val isValid = Patterns.PHONE.matcher(phone).matches()
        com.bumptech.glide.d_2.J(this, isValid)
        return isValid
    }

    companion object

    val codeFocusListener = PhoneFocusChangeListener(this, 0)

    val phoneFocusListener = PhoneFocusChangeListener(this, 1)

    /**
     * The dial code's and the number's text states (the phone row binding's emailFieldState and
     * nameFieldState): each edit of the number re-checks the row; the dial code's do not, as its focus
     * loss does not (the binding sets the code, and an optional row starts completed), and both
     * inputs share one keyboard action. Written from that binding's reads, as no file held them.
     */
    @JvmField val emailFieldState: TextViewBindingAdapter.AfterTextChanged? = null

    @JvmField val nameFieldState = TextViewBindingAdapter.AfterTextChanged { isChecked() }

    @JvmField val imeOptions: Int = EditorInfo.IME_ACTION_NEXT

    // Digits of the country code, a space, then the number as entered.
    fun formatPhone(): String {
        val phone = phoneInput.value.orEmpty()
        // Only digits of the code are kept, so "+44" and "44" both give "44".
        val code = codeInput.value.orEmpty().filter { it.isDigit() }
        // Example: code "+44" and number "7700" give "+44 7700"; empty input gives "+ ".
        return "+$code $phone"
    }

    override fun getPair(): Pair<String, String> {
        return Pair(id, formatPhone())
    }

    /**
     * The LiveData fields are compared by identity, so two models are equal only when they share
     * the same holders, not the same values.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is PhoneComponentViewModel) {
            return false
        }
        return id == other.id && label == other.label && inputError == other.inputError &&
            inputHint == other.inputHint && codeInputError == other.codeInputError &&
            codeInputHint == other.codeInputHint && positionMask == other.positionMask &&
            totalCompleted == other.totalCompleted && codeInput == other.codeInput &&
            phoneInput == other.phoneInput
    }

    override fun hashCode(): Int {
        // Hash combines the same fields as equals in the same order, with null labels and hints
        // hashed as 0.
        var result = id.hashCode()
        result = result * 31 + (label?.hashCode() ?: 0)
        result = result * 31 + inputError.hashCode()
        result = result * 31 + (inputHint?.hashCode() ?: 0)
        result = result * 31 + codeInputError.hashCode()
        result = result * 31 + codeInputHint.hashCode()
        result = result * 31 + positionMask
        result = result * 31 + totalCompleted.hashCode()
        result = result * 31 + codeInput.hashCode()
        return result * 31 + phoneInput.hashCode()
    }

    override fun toString(): String {
        return "PhoneComponentViewModel(id=" + id + ", label=" + label + ", inputError=" + inputError +
            ", inputHint=" + inputHint + ", codeInputError=" + codeInputError + ", codeInputHint=" + codeInputHint +
            ", positionMask=" + positionMask + ", totalCompleted=" + totalCompleted + ", codeInput=" + codeInput +
            ", phoneInput=" + phoneInput + ")"
    }
}
