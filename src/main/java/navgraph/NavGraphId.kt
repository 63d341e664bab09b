package navgraph

/**
 * Names a navigation graph by its resource entry name and the package that holds it, so its id is
 * looked up at run time.
 */
class NavGraphId(val name: String, val packageName: String) {
    // The resource type the name is looked up under: a graph's id.
    val tag: String = "id"
}
