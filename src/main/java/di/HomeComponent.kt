package di

/**
 * The home's navigator: the fragment's `get<HomeComponent>()` is the merged HomeFragmentProvider's
 * case 0, which resolves the main navigator, and the home's observer calls its members.
 */
typealias HomeComponent = navigation.ValsaVelNavigator
