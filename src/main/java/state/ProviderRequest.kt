package state

/** A provider sign-in request, as the sign-in screen's second to fourth buttons post it. */
sealed class ProviderRequest

/** The second button's request (Google). */
class CertificateStoreViewModel private constructor() : ProviderRequest() {
    companion object {
        @JvmField
        val instance = CertificateStoreViewModel()
    }
}

/** The third button's request (Facebook). */
class ScanState private constructor() : ProviderRequest() {
    companion object {
        @JvmField
        val instance = ScanState()
    }
}

/** The fourth button's request (Microsoft). */
class DataStoreHolder private constructor() : ProviderRequest() {
    companion object {
        @JvmField
        val instance = DataStoreHolder()
    }
}
