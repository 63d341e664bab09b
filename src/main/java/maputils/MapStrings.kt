package maputils

import ai.LazyFactory

/** An event parameter as text, as [LazyFactory.getString] reads it; a missing one reads as "". */
fun Map<String, Any?>.getString(key: String): String = LazyFactory.getString(key, this)
