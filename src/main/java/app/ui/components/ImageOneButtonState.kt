package app.ui.components

import androidx.lifecycle.LiveData

/** What an error view with an icon, a title, a subtitle and one button shows, and what its button does. */
interface ImageOneButtonState {
  val iconRes: Int
  val alertDescriptionRes: Int
  val titleRes: Int?
  val subtitleRes: Int?
  val buttonRes: Int
  val titleText: String?
  val subtitleText: String?
  val onButtonClicked: () -> Unit

  fun getUIEnabled(): LiveData<Boolean>
}
