package app.feature.listening

import kotlin.time.Duration

/** The out-of-app warning rule's range (`LongDurationRule`'s config), written from its reads. */
class AccountDetailsViewModel(val minDuration: Duration, val maxDuration: Duration)

/** The out-of-app cancel rule's limit (`ShortDurationRule`'s config), written from its reads. */
class AvatarViewModel(val minDuration: Duration)
