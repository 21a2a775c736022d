package miralor.location;

/**
 * One saved address book row: when it was saved, where, and the user's description.
 */
public class DataHolder {
    private final long time;
    private final double lat, lon;
    private String desc;

    public DataHolder(long time, double lat, double lon, String desc) {
        this.time = time;
        this.lat = lat;
        this.lon = lon;
        this.desc = desc;
    }

    public long getTime() {
        return time;
    }

    public double getLat() {
        return lat;
    }

    public double getLon() {
        return lon;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
