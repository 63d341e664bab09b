package app.exam.model

/**
 * The item of the describe-the-image template is ready to show (written from the template flow and the
 * in-progress screen's observer).
 */
class DescribeTheImageItem(itemId: String) : ItemState(itemId)
