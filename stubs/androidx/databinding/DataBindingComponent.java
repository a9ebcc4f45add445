/*
 * Stand-in for DataBindingComponent of the data-binding runtime, which no registry serves: this app
 * declares no binding adapters, so the component has no members.
 */
package androidx.databinding;

public interface DataBindingComponent {
}
