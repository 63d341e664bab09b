package app.profiling

/**
 * The profiling feature's launcher, which the profiling module defines. No file held it and
 * nothing calls a member of it.
 */
class ProfilingLauncher
