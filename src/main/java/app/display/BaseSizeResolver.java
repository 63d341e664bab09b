/*
 * Abstract base that adds nothing to SizeResolver, so subclasses must still supply resolve.
 */
package app.display;

public abstract class BaseSizeResolver implements SizeResolver {
}
