package urls

/**
 * The backend URL that the remote sources call and the ones developer options offer in its place.
 * Written from DeveloperOptionsInteractorImpl's calls; no file declared it.
 */
interface ActiveUrlProvider {
    fun getCurrent(): BackendUrl

    fun getAll(): List<BackendUrl>
}

class BackendUrl(val url: String)
