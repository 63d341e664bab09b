package app.contract

/**
 * One of the roles that `SytarelResourceStore` is bound under for the proctoring services.
 */
interface ApiService
