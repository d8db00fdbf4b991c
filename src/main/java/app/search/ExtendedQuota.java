/*
 * Splits a total from l_2.C among categories A to C through DailyQuota.distribute, with D always
 * off, and then replaces the inherited time window. It runs from the DailyQuota constructor after
 * the base field initializers, so the lastTime and expireTime set here overwrite their defaults.
 */
package app.search;

import android.content.Context;

import com.solrivo.android.main.utility.AppHelper;

public final class ExtendedQuota extends DailyQuota {
    public ExtendedQuota(Context context) {
        super(context);
    }

    @Override
    public final void loadCounts(Context context) {
        int total = com.google.android.gms.internal.consent_sdk.l_2.C(context, 20, "a25");
        boolean enabledA = com.google.android.gms.internal.consent_sdk.l_2.A(context, "a21", true);
        boolean enabledB = com.google.android.gms.internal.consent_sdk.l_2.A(context, "a22", false);
        boolean enabledC = com.google.android.gms.internal.consent_sdk.l_2.A(context, "a23", false);
        // Passing 0 for D sets countD to 0, so A to C share the whole total.
        this.distribute(total, enabledA ? 1 : 0, enabledB ? 1 : 0, enabledC ? 1 : 0, 0);
        int mode = com.google.android.gms.internal.consent_sdk.l_2.C(context, 0, "b62");
        // Modes up to 7 take their window from AppHelper.getTimeRange; any larger mode reads a
        // string from l_2.K and parses its first two colon-separated parts as longs.
        if (mode <= 7) {
            LongPair range = AppHelper.getTimeRange(mode);
            this.lastTime = range.start;
            this.expireTime = range.end;
        } else {
            // stored as "start:end"
            String[] parts = com.google.android.gms.internal.consent_sdk.l_2.K(context, "b63",
                    "0:" + (System.currentTimeMillis() + 10000)).split(":");
            this.lastTime = Long.parseLong(parts[0]);
            this.expireTime = Long.parseLong(parts[1]);
        }
    }
}
