package parcel

/**
 * A template's signal that its item is finished (written from the templates' view models that send it and the
 * bindings and callbacks that tell it apart; no file declared it).
 */
object FinishedSignal
