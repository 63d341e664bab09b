/*
 * Holds the caller's icon, description, title, subtitle and button values plus a click callback,
 * and serves them through the ImageOneButtonState members.
 */
package app.ui.components

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

class ErrorViewModel(
  override val iconRes: Int,
  override val alertDescriptionRes: Int,
  override val titleRes: Int? = null,
  override val subtitleRes: Int? = null,
  override val buttonRes: Int,
  override val titleText: String? = null,
  override val subtitleText: String? = null,
  override val onButtonClicked: () -> Unit,
  private val isUIEnabled: LiveData<Boolean>
) : ImageOneButtonState {

  /**
   * Hands back the same LiveData the caller passed in, so the caller's later updates reach
   * observers.
   */
  override fun getUIEnabled(): LiveData<Boolean> = isUIEnabled
}
