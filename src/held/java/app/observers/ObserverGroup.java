/*
 * Turns three animation sources into one change signal. The constructor builds each source from
 * ComponentParams, registers it with an ObserverRegistry and subscribes itself to it. Every later
 * onChanged from any source is relayed to the callbacks added through addCallback, in the order
 * they were added.
 */
package app.observers;

import app.animation.Callback2;
import app.animation.Observable2;
import app.animation.ObservableSource2;
import app.layers.ObserverRegistry;
import app.params.ComponentParams;
import app.params.HostComponent;
import app.values.AnimationFactory;

import java.util.ArrayList;
import java.util.List;

public final class ObserverGroup implements ListObserver, Callback2 {
    public final boolean enabled;
    public final ArrayList callbacks = new ArrayList();
    public final Observable2 primaryObservable;
    public final Observable2 secondaryObservable;
    public final Observable2 tertiaryObservable;
    public final HostComponent host;

    public ObserverGroup(ObserverRegistry observerRegistry, ComponentParams componentParams) {
        this.enabled = componentParams.isEnabled;
        this.host = (HostComponent) componentParams.component;
        ObservableSource2 observableSourceCreateAnimation = componentParams.primaryAnimation.createAnimation();
        // The source is also kept as an Observable2; if the factory returns anything else, this
        // cast throws ClassCastException and construction fails.
        Observable2 observable2 = (Observable2) observableSourceCreateAnimation;
        this.primaryObservable = observable2;
        ObservableSource2 observableSourceCreateAnimation2 = ((AnimationFactory) componentParams.secondaryAnimation).createAnimation();
        Observable2 observable22 = (Observable2) observableSourceCreateAnimation2;
        this.secondaryObservable = observable22;
        ObservableSource2 observableSourceCreateAnimation3 = ((AnimationFactory) componentParams.tertiaryAnimation).createAnimation();
        Observable2 observable23 = (Observable2) observableSourceCreateAnimation3;
        this.tertiaryObservable = observable23;
        observerRegistry.addObserver(observableSourceCreateAnimation);
        observerRegistry.addObserver(observableSourceCreateAnimation2);
        observerRegistry.addObserver(observableSourceCreateAnimation3);
        // Subscribing this object routes each change from any of the three sources to onChanged
        // below.
        observableSourceCreateAnimation.subscribe(this);
        observableSourceCreateAnimation2.subscribe(this);
        observableSourceCreateAnimation3.subscribe(this);
    }

    @Override
    public final void onChanged() {
        // size() is read on every pass, so a callback added during dispatch also runs in the same
        // pass; with no callbacks nothing happens.
        for (int i = 0; i < callbacks.size(); i++) {
            ((Callback2) callbacks.get(i)).onChanged();
        }
    }

    @Override
    public final void onListsChanged(List list, List list2) {
    }

    public final void addCallback(Callback2 callback) {
        callbacks.add(callback);
    }
}
