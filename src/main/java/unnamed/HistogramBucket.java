/*
 * Immutable value for one histogram bucket, holding a name, a range from minBound to maxBound, its
 * share as a percent and an item count, with value-based equality, hashing and a field-by-field
 * string form.
 */
package unnamed;

import java.util.Arrays;

public final class HistogramBucket {
    public final String name;
    public final double minBound;
    public final double maxBound;
    public final double percent;
    public final int count;

    @Override
    public final boolean equals(Object o) {
        if (!(o instanceof HistogramBucket)) {
            return false;
        }
        HistogramBucket other = (HistogramBucket) o;
        // Bounds use ==, so a NaN bound never matches and 0.0 matches -0.0. Percent uses
        // Double.compare, so NaN percents match and 0.0 differs from -0.0.
        return ToStringHelper.equal(name, other.name)
                && maxBound == other.maxBound
                && minBound == other.minBound
                && count == other.count
                && Double.compare(percent, other.percent) == 0;
    }

    @Override
    public final int hashCode() {
        // The fields are boxed into an array and hashed in this fixed order through
        // Arrays.hashCode.
        Object[] valuesToHash = {name, maxBound, minBound, percent, count};
        return Arrays.hashCode(valuesToHash);
    }

    @Override
    public final String toString() {
        ToStringHelper.Builder helper = new ToStringHelper.Builder(this);
        helper.add("name", name);
        helper.add("minBound", minBound);
        helper.add("maxBound", maxBound);
        helper.add("percent", percent);
        helper.add("count", count);
        return helper.toString();
    }

    public HistogramBucket(String name, double minBound, double maxBound, double percent, int count) {
        this.name = name;
        this.minBound = minBound;
        this.maxBound = maxBound;
        this.percent = percent;
        this.count = count;
    }
}
