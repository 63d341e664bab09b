package dashboard.certificate

// representa a implementação da viewModel
data class CertificateTabItem(
    override val tabTitle: String
) : CertificateStoreOption {
    /**
     * The printed class name differs from this class's name, so logs and string matching see that
     * name.
     */
    override fun toString(): String = "CertificateTabItemViewModelImpl(tabTitle=$tabTitle)"
}
