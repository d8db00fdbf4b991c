/*
 * Feeds one int from l_2.C as the total and four booleans from l_2.A as 0/1 flags into
 * DailyQuota.distribute; the DailyQuota constructor runs loadCounts, so the counts exist right
 * after construction.
 */
package app.search;

import android.content.Context;

public final class BasicQuota extends DailyQuota {
    public BasicQuota(Context context) {
        super(context);
    }

    @Override
    public final void loadCounts(Context context) {
        int total = com.google.android.gms.internal.consent_sdk.l_2.C(context, 20, "k51");
        boolean enabledA = com.google.android.gms.internal.consent_sdk.l_2.A(context, "a12", true);
        boolean enabledB = com.google.android.gms.internal.consent_sdk.l_2.A(context, "a13", false);
        boolean enabledC = com.google.android.gms.internal.consent_sdk.l_2.A(context, "a14", false);
        boolean enabledD = com.google.android.gms.internal.consent_sdk.l_2.A(context, "a15", false);
        // Example: with total 20 and only A and B on, A is ceil(11.6)=12 and B is ceil(8.4)=9; the
        // sum of 21 exceeds 20, so B is trimmed to 8.
        this.distribute(total, enabledA ? 1 : 0, enabledB ? 1 : 0, enabledC ? 1 : 0, enabledD ? 1 : 0);
    }
}
