package androidx.databinding;

/**
 * The component that bindings are created with. The app's layouts bind through static adapters
 * only, so it has nothing to provide.
 */
public interface DataBindingComponent {
}
