/*
 * Static helpers forward setContentDescription and setTooltipText to the SupportMenuItem passed as
 * _this, returning whichever MenuItem that item's own method returns.
 */
package androidx.core.internal.view;

import android.view.MenuItem;

import com.android.tools.r8.annotations.SynthesizedClassV2;

@SynthesizedClassV2(apiLevel = -2, kind = 10, versionHash = "52063e7a98666757ec22301a6bb59710d21a5b9a402da187dc673ff92aa30e07")
public final /* synthetic */ class SupportMenuItem$_CC {
    public static MenuItem $default$setContentDescription(SupportMenuItem _this, CharSequence charSequence) {
        return _this.setContentDescription(charSequence);
    }

    /**
     * Nothing is checked here, so a null _this throws NullPointerException at the call.
     */
    public static MenuItem $default$setTooltipText(SupportMenuItem _this, CharSequence charSequence) {
        return _this.setTooltipText(charSequence);
    }
}
