package app.gapfill

/** A gap already answered, shown filled in (written from GapFillData, which lists them; no file declared it). */
class GapFillResponse(val text: String)
