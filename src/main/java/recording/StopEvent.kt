package recording

/** Sent once the recorder has started: the item's recording is under way. */
object StopEvent : ReadAloudIntent()
