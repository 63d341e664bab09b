/*
 * Six distinct shared instances of a serializer that declares no state or behaviour of its own.
 */
package app.serializers;

import serialization.BaseSerializer;

public final class SharedSerializers extends BaseSerializer {

    /**
     * The constants are separate objects, so identity comparison tells them apart even though they
     * behave alike.
     */
    public static final SharedSerializers FIRST = new SharedSerializers();
    public static final SharedSerializers SECOND = new SharedSerializers();
    public static final SharedSerializers THIRD = new SharedSerializers();
    public static final SharedSerializers FOURTH = new SharedSerializers();
    public static final SharedSerializers FIFTH = new SharedSerializers();
    public static final SharedSerializers SIXTH = new SharedSerializers();
}
