/*
 * Describes one finished media download as a SytarelSession event. The getters expose the asset
 * type, sitting, url and section id, and toMap adds the item id to a copy of whatever
 * ListUtils.toBaseMap builds from this object. equals and hashCode both use all five fields, so
 * events with equal values match as set members or map keys.
 */
package analytics2

import app.chunk.SytarelSession
import app.exam.content.MediaType2
import camera.support.ListUtils

class DownloadCompletedAnalytic(
    private val itemId: String,
    private val sittingId: String,
    private val sectionId: String,
    private val assetType: MediaType2,
    private val url: String
) : SytarelSession {
    override fun getMediaType(): MediaType2 = assetType

    /**
     * The section id doubles as the token, since the class keeps no separate token field.
     */
    override fun getToken(): String = sectionId

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DownloadCompletedAnalytic) return false

        val that = other
        if (itemId != that.itemId) return false
        if (sittingId != that.sittingId) return false
        if (sectionId != that.sectionId) return false
        if (assetType != that.assetType) return false
        return url == that.url
    }

    override fun getSittingId(): String = sittingId

    override fun getUrl(): String = url

    override fun hashCode(): Int {
        var result = itemId.hashCode()
        result = result * 31 + sittingId.hashCode()
        result = result * 31 + sectionId.hashCode()
        result = result * 31 + assetType.hashCode()
        result = result * 31 + url.hashCode()
        return result
    }

    /**
     * The base map is copied into a new HashMap so that a key can be added. An existing
     * "item_uuid" entry would be overwritten with itemId.
     */
    override fun toMap(): Map<String, Any?> = HashMap<String, Any?>(ListUtils.toBaseMap(this)).apply {
        put("item_uuid", itemId)
    }

    override fun toString(): String {
        val sb = StringBuilder()
        sb.append("DownloadCompletedAnalytic(")
        sb.append("itemId=")
        sb.append(itemId)
        sb.append(", sittingId=")
        sb.append(sittingId)
        sb.append(", sectionId=")
        sb.append(sectionId)
        sb.append(", assetType=")
        sb.append(assetType)
        sb.append(", url=")
        return sb.append(url).append(")").toString()
    }
}
