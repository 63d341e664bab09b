package assetdownload

/**
 * A status of one exam asset's download (downloading, downloaded, error), keyed by the asset's token.
 * Written from its subclasses and the item's template flow, which reads the statuses by class.
 */
sealed class ExamEvent
