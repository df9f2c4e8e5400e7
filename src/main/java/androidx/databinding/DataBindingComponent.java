package androidx.databinding;

/**
 * The app's binding component: gives the generated bindings the instance binding adapters.
 */
public interface DataBindingComponent {
    /**
     * Generated bindings call this to reach the binding adapters that are instance methods rather
     * than static ones.
     */
    com.dratelin.data.binding.BindingAdapters getBindingAdapters();
}
