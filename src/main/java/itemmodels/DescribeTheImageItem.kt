package itemmodels

import app.exam.model.AssetItem

/** An exam item of this template, as its DTO gives it. */
interface DescribeTheImageItem : AssetItem
