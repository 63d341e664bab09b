package app.face.result

/**
 * The sitting's proctoring state, as `SytarelStateDTO` implements it.
 */
interface ProctorObserver
