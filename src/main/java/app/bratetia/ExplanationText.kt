/*
 * Holds an explanation's optional title and its required body text.
 */
package app.bratetia

class ExplanationText(val title: String?, val body: String)
