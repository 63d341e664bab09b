/*
 * Abstract subtype of ExamProperties with no members, usable only through subclasses.
 */
package app.base2;

import app.exam.model.ExamProperties;

public abstract class AbstractSession extends ExamProperties {
}
