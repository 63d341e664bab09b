/*
 * Annotation kept at runtime so reflection can read it; its boolean value defaults to true.
 */
package app.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(value = RetentionPolicy.RUNTIME)
public @interface RuntimeFlag {
 boolean value() default true;
}
