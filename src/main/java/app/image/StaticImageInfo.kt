/*
 * Holds a nullable file path together with a required, non-null token.
 */
package app.image

data class StaticImageInfo(val filePath: String?, val token: String)
