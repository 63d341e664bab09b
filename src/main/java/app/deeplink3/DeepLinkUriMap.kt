package app.deeplink3

/**
 * The link map that [app.coroutines.DeepLinkResolver] is given; it holds no state and the
 * resolver reads nothing from it.
 */
class DeepLinkUriMap
