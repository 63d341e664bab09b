package app.connect2

/**
 * An input event of the connect screens' forms (in no file; the base that OnInputChanged names).
 */
abstract class ConnectCodeEvent
