package app.dashboard.repository

/** A request to the sittings repository's event loop: [Load] reloads the list from the server. */
sealed class SittingsCallEvent {
    class Load : SittingsCallEvent()
}
