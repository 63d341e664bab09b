package app.connect

/**
 * The connect card's state (`component_connect_card_data`): the text its binding shows. Written from
 * `ConnectCardBinding`, which reads it; no file declared it.
 */
class ConnectCardState(@JvmField val text: String?)
