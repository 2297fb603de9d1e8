// Stand-in for androidx.lifecycle's LifecycleRegistryOwner.
package androidx.lifecycle;

/**
 * Empty in this stub, while the androidx interface overrides getLifecycle to return a
 * LifecycleRegistry.
 */
public interface LifecycleRegistryOwner extends LifecycleOwner {
}
