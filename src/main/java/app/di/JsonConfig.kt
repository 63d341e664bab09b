package app.di

import kotlinx.serialization.json.Json

/**
 * With ignoreUnknownKeys, JSON fields that the target class does not declare are skipped instead
 * of making decoding throw.
 */
val json = Json { ignoreUnknownKeys = true }
