package certificate.navigation

/** The image picker's view model's companion (in no file; nothing reads a member). */
class CompanionHelper
