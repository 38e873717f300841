/*
 * A sample list and counters, starting with sortOrder at -1 and no samples.
 */
package bandwidth;

import java.util.ArrayList;

public final class SlidingPercentile {
    public final ArrayList samples = new ArrayList();
    public int sortOrder = -1;
    public int nextIndex;
    public int totalWeight;
}
