package app.content

/**
 * A connect code's profiling form (ProfilingFormDTO), as the connect info keeps it; no file declared it.
 * The user details screen asks it whether every field is valid.
 */
interface ProfilingForm {
    fun allFieldsValid(): Boolean
}
