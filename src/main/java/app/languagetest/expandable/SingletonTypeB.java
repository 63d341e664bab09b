/*
 * Stateless AreaState subclass that is used through its one shared INSTANCE.
 */
package app.languagetest.expandable;

public final class SingletonTypeB extends AreaState {
    public static final SingletonTypeB INSTANCE = new SingletonTypeB();
}
