/*
 * Interface whose only member is the constant Companion, set to FragmentObserver.INSTANCE.
 */
package core;

public interface DataStoreValue {
    FragmentObserver Companion = FragmentObserver.INSTANCE;
}
