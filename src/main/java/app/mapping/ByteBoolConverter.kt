package app.mapping

import app.connect.ConnectFlowType2
import com.valviren.coreui.navigation.ConnectFlowType

/**
 * The connect flow kind that the connect events log for a screen's flow type (in no file; written from
 * the connect view model's call): the full-screen flows are PFC, the certificate presentation CERTIFICATE.
 */
object ByteBoolConverter {
    fun fromConnectFlowType(type: ConnectFlowType): ConnectFlowType2 = when (type) {
        ConnectFlowType.PFC_FULL_SCREEN_START, ConnectFlowType.PFC_FULL_SCREEN_END -> ConnectFlowType2.PFC
        ConnectFlowType.CERTIFICATE_PRESENTATION -> ConnectFlowType2.CERTIFICATE
    }
}
