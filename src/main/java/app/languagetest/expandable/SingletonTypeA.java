/*
 * Stateless AreaState subclass that is used through its one shared INSTANCE.
 */
package app.languagetest.expandable;

public final class SingletonTypeA extends AreaState {
    public static final SingletonTypeA INSTANCE = new SingletonTypeA();
}
