package app.storage

/** In no file: written from its calls, `PaymentRemoteDataSource()` (the held `PaymentDependencyFactory`'s case 12), which `PfcViewModelFactory` resolves for the mic's fallback view model. */
class PaymentRemoteDataSource
