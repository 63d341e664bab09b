package activation

/**
 * The type of a connect code's validation answer (ValidateConnectCodeResponseDto); no file declared it,
 * and nothing reads a member of it.
 */
interface FetchCertificateContinuation
