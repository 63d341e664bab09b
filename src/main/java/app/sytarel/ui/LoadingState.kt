/*
 * All instances are equal and share hash code 0, so any two LoadingStates match.
 */
package app.sytarel.ui

/**
 * Loading state
 */
class LoadingState : ScanState() {
  override fun equals(other: Any?): Boolean = this === other || other is LoadingState

  override fun hashCode(): Int = 0

  override fun toString(): String = "Loading(message=null)"
}
