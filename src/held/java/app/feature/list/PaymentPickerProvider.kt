package app.feature.list


/**
 * Modes 0 to 2 create the view model factory, mode 3 retries the selected option,
 * any other mode builds the live data of the selected payment option.
 */
class PaymentPickerProvider(
    private val fragment: PaymentProviderPickerFragment,
    private val mode: Int
) : () -> Any {

    /**
     * Modes 0, 1 and 2 return equal but separate factories. Each call makes a new instance.
     */
    override fun invoke(): Any = when (mode) {
        0 -> PaymentViewModelFactory(fragment, fragment.paymentArg)
        1 -> PaymentViewModelFactory(fragment, fragment.paymentArg)
        2 -> PaymentViewModelFactory(fragment, fragment.paymentArg)
        3 -> PickerRetryAction(fragment)()
        else -> SelectedOptionLiveData(fragment)()
    }
}
