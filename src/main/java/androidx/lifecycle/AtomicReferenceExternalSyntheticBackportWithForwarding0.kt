package androidx.lifecycle

import java.util.concurrent.atomic.AtomicReference

object AtomicReferenceExternalSyntheticBackportWithForwarding0 {
    // Retries compareAndSet for as long as the current value is still the expected one.
    @JvmStatic
    fun compareAndSetOrRetry(reference: AtomicReference<Any?>, expectedValue: Any?, newValue: Any?): Boolean {
        do {
            if (reference.compareAndSet(expectedValue, newValue)) {
                return true
            }
        } while (reference.get() === expectedValue)
        // False means the value no longer matches expectedValue by identity, so another writer got
        // there first.
        return false
    }
}
