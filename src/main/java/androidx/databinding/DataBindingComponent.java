package androidx.databinding;

/**
 * The data-binding compiler generates this interface per app, listing the binding adapters that
 * need an instance. The app's adapters are all static, so it has no members.
 */
public interface DataBindingComponent {
}
