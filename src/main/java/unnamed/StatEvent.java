/*
 * Immutable record of one statistics event, holding its timestamp, event name, ad unit, cdoVersion
 * string and row id, with a toString that prints every field.
 */
package unnamed;

public class StatEvent {
    public final long timestamp;
    public final String event;
    public final String adUnit;
    public final String cdoVersion;
    public final long rowId;

    /**
     * Used for events without a row id yet, which get -1.
     */
    public StatEvent(long timestamp, String event,
                     String adUnit, String cdoVersion) {
        this(-1, event, adUnit, timestamp, cdoVersion);
    }

    /**
     * The argument order differs from the other constructor: row id comes first and timestamp
     * fourth, so mixing up the two long values still compiles.
     */
    public StatEvent(long rowId, String event,
                     String adUnit, long timestamp, String cdoVersion) {
        this.rowId = rowId;
        this.event = event;
        this.timestamp = timestamp;
        this.adUnit = adUnit;
        this.cdoVersion = cdoVersion;
    }

    @Override
    public final String toString() {
        return "StatModel{" +
                "rowId=" + rowId +
                ", event='" + event + '\'' +
                ", timestamp=" + timestamp +
                ", adUnit='" + adUnit + '\'' +
                ", cdoVersion='" + cdoVersion + '\'' +
                '}';
    }
}
