/*
 * Sheet event carrying a string of JavaScript code in jsCode.
 */
package app.belmetra.sheet

data class PdfSuccess(val jsCode: String) : SheetEvent
