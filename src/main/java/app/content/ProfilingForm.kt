package app.content

/**
 * A connect code's profiling form (ProfilingFormDTO), as the connect info keeps it; no file declared it,
 * and nothing reads a member of it.
 */
interface ProfilingForm
