/*
 * Declares a resource contract covering its class, its object, its size and its release.
 */
package app.diskcache;

public interface Resource {

    Class getResourceClass();

    Object get();

    int getSize();

    void release();
}
