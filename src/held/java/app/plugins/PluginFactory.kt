package app.plugins

import app.platform.AttributeMap

/**
 * Each call yields a fresh, empty AttributeMap.
 */
internal val PluginFactory: () -> AttributeMap = { AttributeMap() }
