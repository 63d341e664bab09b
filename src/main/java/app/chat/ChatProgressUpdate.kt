package app.chat

import androidx.compose.foundation.lazy.LazyListState

internal suspend fun LazyListState.ChatProgressUpdate(shouldScroll: Boolean, state: ResultState) {
    if (shouldScroll) {
        // Scroll to the item that follows the last chat message
        animateScrollToItem(state.chatMessages.size + 1)
    }
}
