/*
 * Interface that extends AudioPlayer and adds no members of its own.
 */
package app.sytarel.flow;

import app.source.AudioPlayer;

public
interface DropWhilePredicate extends AudioPlayer
{
}
