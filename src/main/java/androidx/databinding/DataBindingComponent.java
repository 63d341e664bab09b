package androidx.databinding;

/**
 * The app's binding component, which the data-binding compiler generates for each app: the
 * bindings here use no instance binding adapters, so it declares no getters.
 */
public interface DataBindingComponent {
}
