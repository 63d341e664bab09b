/*
 * Operator wrapper that reads the current provider and returns its user id.
 */
package app.remote.service

import app.compose.view.HeaderMultimap
import app.core.model.UserIdProvider

class UserIdCollector(val identityHandler: HeaderMultimap<UserIdProvider>) {
    suspend operator fun invoke() = identityHandler.value.getUserId()
}
