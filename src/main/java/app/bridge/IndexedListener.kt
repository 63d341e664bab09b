package app.bridge

/**
 * The listener that the phone field keeps (`PhoneComponentViewModel.bridge`), with the field and
 * its case; nothing calls a member of it. Written from that constructor call; no file held it.
 */
class IndexedListener(val target: Any, val index: Int)
