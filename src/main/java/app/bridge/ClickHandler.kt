package app.bridge

/**
 * The click handler that each lead form field keeps (`BaseFormField.handler`), with the field and
 * its case; nothing calls a member of it. Written from that constructor call; no file held it.
 */
class ClickHandler(val target: Any, val index: Int)
