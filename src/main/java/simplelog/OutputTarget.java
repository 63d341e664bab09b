/*
 * Lists log output destinations: standard out or standard error, each cached or not, or a file.
 */
package simplelog;

public enum OutputTarget {
    SYS_OUT,
    CACHED_SYS_OUT,
    SYS_ERR,
    CACHED_SYS_ERR,
    FILE;
}
