package com.lorvaria.drinkcounter.utils;

/**
 * Derives a drink record's id and cup size from the one value that DrinkBean.fromTimestamp is given.
 */
public final class DrinkUtils {

    /** Millilitres in one standard cup. */
    private static final int CUP_VOLUME = 250;

    private DrinkUtils() {
    }

    /** The value itself identifies the record. */
    public static int idFromTimestamp(int timestamp) {
        return timestamp;
    }

    /** Number of standard cups that the value, read as a volume, fills: at least one. */
    public static int cupSizeFromTimestamp(int timestamp) {
        // Rounds up to whole cups, never below 1. Values of 0 or less give 1, 250 gives 1, 251
        // gives 2, and 500 gives 2.
        return Math.max(1, (timestamp + CUP_VOLUME - 1) / CUP_VOLUME);
    }
}
