/*
 * Abstract parent of UpState and DownState; it adds no members of its own.
 */
package tracker;

import base.BaseSerializer;

public abstract class DirectionState extends BaseSerializer {
}
