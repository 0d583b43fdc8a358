package com.syderia.idea.plugin.statictic.swing.overview;

/**
 * Total, min, max and average of one measure over the files of an extension.
 */
public final class StatisticBeanValues<T> {
    private final T total;
    private final T min;
    private final T max;
    private final T average;

    /**
     * Immutable. With T as Long or Integer the average is a whole number, so 29 bytes over 2 files
     * shows as 14.
     */
    public StatisticBeanValues(T total, T min, T max, T average) {
        this.total = total;
        this.min = min;
        this.max = max;
        this.average = average;
    }

    public T getTotal() {
        return total;
    }

    public T getMin() {
        return min;
    }

    public T getMax() {
        return max;
    }

    public T getAverage() {
        return average;
    }
}
