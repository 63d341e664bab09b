package app.chat

/**
 * A loaded chat: its time limit, title and messages. The Java file was this class's compiled form (its getters
 * `getScore`/`getTitle`/`getItems` are `timeLimit`/`chatTitle`/`chatMessages`, which `Chatting`, `Finished` and
 * `QuestionLoading` override as properties).
 */
abstract class ResultState(
    /**
     * The list is kept as given, not copied.
     */
    val items: List<HaveAChatMessage>
) : PracticeState() {
    abstract val timeLimit: Int
    abstract val chatTitle: String
    abstract val chatMessages: List<HaveAChatMessage>
}
