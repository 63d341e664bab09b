/*
 * Pairs a name with a closing message for a chat.
 */
package task.data

data class ChatClosingData(val name: String, val message: String)
