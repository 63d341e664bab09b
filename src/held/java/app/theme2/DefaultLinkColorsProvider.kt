/*
 * Returns the same DefaultLinkColors value on every invocation.
 */
package app.theme2

internal val DefaultLinkColorsProvider: () -> LinkColors = { DefaultLinkColors }
