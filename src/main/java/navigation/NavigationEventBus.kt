package navigation

/**
 * The developer options' navigator for their sub-dialogs' outcomes (DeveloperOptionsInjector's
 * case 1). Its navigation calls are those of the held password and scored-sitting observers; no
 * file declared it.
 */
class NavigationEventBus
