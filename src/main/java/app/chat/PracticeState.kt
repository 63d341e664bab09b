package app.chat

/**
 * A chat screen's state (written from its subclasses, `IdleState` and `ResultState`'s `Chatting`, `QuestionLoading`
 * and `Finished`; no file declared it).
 */
abstract class PracticeState
