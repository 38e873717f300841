/*
 * Holds one BandwidthMeter reference, fixed at construction.
 */
package bandwidth;

public final class MeterRef {
    public final BandwidthMeter meter;

    public MeterRef(BandwidthMeter meter) {
        this.meter = meter;
    }
}
