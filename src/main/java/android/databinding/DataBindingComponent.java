package android.databinding;

/**
 * Hand-written stand-in for the interface the data binding compiler generates. The 1.3.1 runtime
 * only passes it around; the app has no instance binding adapters.
 */
public interface DataBindingComponent {
}
