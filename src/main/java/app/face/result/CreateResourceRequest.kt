/*
 * Value object that pairs a proctoring reaction with the file path, token and photo index used to
 * create a resource for it; equality, hash and text cover all four fields.
 */
package app.face.result

public class CreateResourceRequest(
    public val reaction: ProctorActionProvider,
    public val filePath: String,
    public val token: String,
    public val photoIndex: Int
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CreateResourceRequest) return false

        if (reaction != other.reaction) return false
        if (filePath != other.filePath) return false
        if (token != other.token) return false
        if (photoIndex != other.photoIndex) return false

        return true
    }

    /**
     * photoIndex is added as is, because an Int's hash is its own value; two requests that differ
     * only by photoIndex 1 and 2 therefore hash one apart.
     */
    override fun hashCode(): Int {
        var result = reaction.hashCode()
        result = 31 * result + filePath.hashCode()
        result = 31 * result + token.hashCode()
        result = 31 * result + photoIndex

        return result
    }

    override fun toString(): String {
        return "CreateResourceRequest(reaction=$reaction, filePath=$filePath, token=$token, photoIndex=$photoIndex)"
    }
}
