package androidx.databinding;

/**
 * Written by the data-binding compiler in an app; empty here, since the app declares no
 * component-scoped binding adapters.
 */
public interface DataBindingComponent {
}
