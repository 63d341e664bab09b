package app.services

import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue

/** A remote config value as read, with its source (0 static, 1 default, 2 remote). */
class FetchedConfigValue(val value: FirebaseRemoteConfigValue, val source: Int)
