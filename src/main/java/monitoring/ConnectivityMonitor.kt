package monitoring

import app.flow.sittings.EnvConfig

/**
 * The app's connectivity monitor; [kind] tells which monitor it is, and the start-up hands it the
 * environment's configuration.
 */
class ConnectivityMonitor(val kind: Int) {
    var envConfig: EnvConfig? = null
}
