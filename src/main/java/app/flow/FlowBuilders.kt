package app.flow

import app.contract.Contract

/**
 * The stores that the in-exam banner flow observes (`LanguageTestViewModel`): the sytarel state
 * ([stateStore]) and the proctoring reactions ([reactionStore]), both `SytarelResourceStore`.
 */
class FlowBuilders(@JvmField val stateStore: Contract, @JvmField val reactionStore: Contract)
