package app.activation3

import com.valviren.kmp.connectcode.data.dtos.ValidateConnectCodeResponseDto

/**
 * A connect code's details as the server's validation gives them (named so by the sitting
 * activator, which no file declared).
 */
internal typealias ConnectCodeDetails = ValidateConnectCodeResponseDto
