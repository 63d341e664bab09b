/*
 * A Throwable, not an Exception subclass, with a required non-null message.
 */
package app.switchmap

class FormComponentException(override val message:String) :Throwable(message)
