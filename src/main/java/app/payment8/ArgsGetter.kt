package app.payment8

/**
 * Builds a getter returning clientSecret for selector 0, otherwise message.
 */
fun getterProvider(
  from: ParcelableState,
  selector: Int,
): () -> Any? =
  {
    when (selector) {
      0 -> from.clientSecret
      else -> from.message
    }
  }
