package app.leadform;

/**
 * The companion instance that LeadFormViewModel keeps as its Companion; nothing calls a member of
 * it. Written from that field; no file held it.
 */
public final class LeadFormViewModelCompanion {
}
