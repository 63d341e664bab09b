/*
 * Fills the ImageOneButtonState members with fixed alert resources, so only the retry callback and
 * the enabled flag differ between instances.
 */
package app.ui.components

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.valviren.R

/**
 * Equality and copy() use only the callback and the flag, because the resource values sit outside
 * the constructor.
 */
data class GenericErrorViewModel(
  private val onRetryClicked: () -> Unit,
  private val isUIEnabled: LiveData<Boolean> = MutableLiveData(true)
) : ImageOneButtonState {
  override val alertDescriptionRes: Int = R.string.dialog_error_generic_alert_icon_description
  override val buttonRes: Int = R.string.generic_error_view_button
  override val iconRes: Int = R.drawable.ic_icon_alert_100
  override val subtitleRes: Int? = R.string.generic_error_view_subtitle
  override val onButtonClicked: () -> Unit = onRetryClicked
  /**
   * Without a caller's flag, the default MutableLiveData(true) keeps the UI enabled.
   */
  override fun getUIEnabled(): LiveData<Boolean> = isUIEnabled
  override val titleRes: Int? = R.string.dialog_error_generic_title
  override val titleText: String? = null
  override val subtitleText: String? = null
}
