package app.face.result

import kotlin.time.Duration

/**
 * The out-of-app rule's warning: the app was left during an item for [secondsOutOfApp], a time in
 * the rule's range (the item's answer is invalidated). Written from its caller (`LongDurationRule`).
 */
class OutOfAppWarning(val secondsOutOfApp: Duration) : ProctorMessage()
