/*
 * Describes one device by id, model, address, three integer counters and the time its info was
 * last received. Equality and hashing use deviceId alone, so the one-argument constructor builds a
 * key that matches any full instance with the same id in a hash set or map, while its other fields
 * stay null or zero.
 */
package app.search;

/**
 * @noinspection unused
 */
public final class DeviceInfo {
    public DeviceInfo(int deviceId) {
        this.deviceId = deviceId;
    }

    /**
     * Requires the exact DeviceInfo class and compares only deviceId; model, address, counters and
     * timestamp are ignored.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (other != null && DeviceInfo.class == other.getClass()) {
            DeviceInfo info = (DeviceInfo) other;
            return this.deviceId == info.deviceId;
        } else {
            return false;
        }
    }

    /**
     * Stamps lastReceivedInfoTime with the current wall-clock time; callers can refresh it later
     * through setLastReceivedInfoTime.
     */
    public DeviceInfo(String deviceModel, int deviceId, String address, int history, int favorite, int logview) {
        this.deviceModel = deviceModel;
        this.deviceId = deviceId;
        this.history = history;
        this.favorite = favorite;
        this.logview = logview;
        this.address = address;
        this.lastReceivedInfoTime = System.currentTimeMillis();
    }

    public final String getAddress() {
        return this.address;
    }

    public final String getDeviceModel() {
        return this.deviceModel;
    }

    public final int getFavorite() {
        return this.favorite;
    }

    public final int getHistory() {
        return this.history;
    }

    public final long getLastReceivedInfoTime() {
        return this.lastReceivedInfoTime;
    }

    public final int getLogview() {
        return this.logview;
    }

    public final void setFavorite(int favorite) {
        this.favorite = favorite;
    }

    public final void setHistory(int history) {
        this.history = history;
    }

    public final void setLastReceivedInfoTime(long lastReceivedInfoTime) {
        this.lastReceivedInfoTime = lastReceivedInfoTime;
    }

    public final void setLogview(int logview) {
        this.logview = logview;
    }

    /**
     * Returns deviceId itself, which matches equals; a device with id 7 hashes to 7.
     */
    @Override
    public final int hashCode() {
        return this.deviceId;
    }

    @Override
    public final String toString() {
        return "DeviceInfo{lastReceivedInfoTime=" + this.lastReceivedInfoTime + ", address='" + this.address + "', deviceModel='" + this.deviceModel + "', deviceId=" + this.deviceId + ", history=" + this.history + ", favorite=" + this.favorite + ", logview=" + this.logview + "}";
    }

    int history, favorite, logview;
    long lastReceivedInfoTime;
    int deviceId;
    String deviceModel;
    /**
     * address and deviceModel have no setters.
     */
    private String address;
}
