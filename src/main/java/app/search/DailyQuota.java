package app.search;

import android.content.Context;

/**
 * distributes some quota into 4 categories, which each category included in quota are based on some condition
 * @noinspection unused
 */
public abstract class DailyQuota {
    protected long lastTime = 0L;
    protected int countA, countB, countC, countD;
    /**
     * Default expiry is 1,000,000 ms, about 16.7 minutes, after creation unless loadCounts
     * replaces it.
     */
    protected long expireTime = System.currentTimeMillis() + 1000000L;
    protected abstract void loadCounts(Context context);

    /**
     * Field initializers have already run when loadCounts is called, so it may overwrite lastTime
     * and expireTime. A subclass's own fields are not yet initialized at that point.
     */
    public DailyQuota(Context context) {
        this.countA = 0;
        this.countB = 0;
        this.countC = 0;
        this.countD = 0;
        this.loadCounts(context);
    }

    /**
     * Enabled categories weigh A 36, B 26, C 18 and D 20. Example: total 20 with A and B enabled
     * gives a sum of 62. A = ceil(11.61) = 12 and B = ceil(8.39) = 9. That sums to 21, so B is
     * trimmed to 8.
     */
    protected final void distribute(int total, int enabledA, int enabledB, int enabledC, int enabledD) {
        double weightB = enabledB * 26.0;
        double weightA = enabledA * 36.0;
        double weightC = enabledC * 18.0;
        double weightD = enabledD * 20.0;
        // With every flag 0 the sum is 0, each share is NaN, and the int casts below give 0.
        double weightSum = weightB + weightA + weightC + weightD;

        try {
            this.countA = (int)Math.ceil(weightA / weightSum * total);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            this.countB = (int)Math.ceil(weightB / weightSum * total);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            this.countC = (int)Math.ceil(weightC / weightSum * total);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // D takes what remains after the rounded-up shares rather than its own share, never below
        // 0, and is 0 when enabledD is 0.
        try {
            this.countD = Math.max(0, total - this.countA - this.countC - this.countB) * enabledD;
        } catch (Exception e) {
            e.printStackTrace();
        }

        // trim the rounded-up counts until they fit into the total, last category first
        while(this.countA + this.countB + this.countC + this.countD > total) {
            if (this.countD > 0) {
                --this.countD;
            } else if (this.countC > 0) {
                --this.countC;
            } else if (this.countB > 0) {
                --this.countB;
            } else if (this.countA > 0) {
                --this.countA;
            }
        }

    }

    public final long getExpireTime() {
        return this.expireTime;
    }

    public final int getCountD() {
        return this.countD;
    }

    public final int getCountB() {
        return this.countB;
    }

    public final int getCountC() {
        return this.countC;
    }

    public final int getCountA() {
        return this.countA;
    }

    public final long getLastTime() {
        return this.lastTime;
    }

    public final int getTotalCount() {
        return this.countC + this.countD + this.countA + this.countB;
    }
}
