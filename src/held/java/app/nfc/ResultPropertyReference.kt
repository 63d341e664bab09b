/*
 * Holds a reusable property reference to NfcHostResultState's result.
 */
package app.nfc

import kotlin.reflect.KProperty1
import nfchost.NfcHostResultState

object ResultPropertyReference {
    val RESULT_PROPERTY: KProperty1<NfcHostResultState, *> = NfcHostResultState::result
}
