package androidx.databinding;

/**
 * Written per app by the data-binding compiler; empty, as the app has no instance binding
 * adapters.
 */
public interface DataBindingComponent {
}
