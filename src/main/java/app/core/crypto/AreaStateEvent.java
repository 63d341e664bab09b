/*
 * Abstract SittingEvent subtype that the expanded and toggled area events here extend.
 */
package app.core.crypto;

public abstract class AreaStateEvent extends SittingEvent {}
