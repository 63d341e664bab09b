package app.sytarel.state2

/**
 * The sytarel state's device storage, as `SytarelResourceStore` takes it (`SytarelStateStore`).
 */
interface SytarelController
