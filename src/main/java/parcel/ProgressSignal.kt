package parcel

/**
 * A template's signal that its item is loaded and shown (written from the templates' view models that send it last
 * and the callbacks that tell it apart; no file declared it).
 */
object ProgressSignal
