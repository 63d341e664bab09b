package parcel

/**
 * A view state carrying one int, which its parcelable kinds ([FlagParcelable], [ValueParcelable])
 * write and read back.
 */
open class ViewState(open val value: Int) : app.base3.CertificateStoreState
