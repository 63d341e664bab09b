/*
 * Event that carries a player error message to SittingsLogCollector.
 */
package recording

data class OnLogPlayerErrorEvent(
	val errorMessage: String
) : SittingsLogCollector()
