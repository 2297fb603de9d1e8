/*
 * A static helper asks the given LifecycleRegistryOwner for its Lifecycle through its own
 * getLifecycle and returns that result unchanged.
 */
package androidx.lifecycle;

import com.android.tools.r8.annotations.SynthesizedClassV2;

@SynthesizedClassV2(apiLevel = -2, kind = 10, versionHash = "52063e7a98666757ec22301a6bb59710d21a5b9a402da187dc673ff92aa30e07")
public final /* synthetic */ class LifecycleRegistryOwner$_CC {
    public static Lifecycle $default$getLifecycle(LifecycleRegistryOwner _this) {
        return _this.getLifecycle();
    }
}
