package androidx.databinding;

/**
 * Written by the data binding compiler with one getter per class of instance binding adapters.
 * The app's layouts use only static binding adapters, so it has no members.
 */
public interface DataBindingComponent {
}
