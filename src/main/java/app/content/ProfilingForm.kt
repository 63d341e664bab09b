package app.content

/**
 * The type that a connect code's profiling form (ProfilingFormDTO) is kept as; no file declared it,
 * and nothing reads a member of it.
 */
interface ProfilingForm
