/*
 * Holds one drink record with an id, cup size, timestamp, volume, drink type and temperature, set
 * through the full constructor or the fromTimestamp factory, with only the timestamp changeable
 * afterwards.
 */
package com.lorvaria.drinkcounter.bean;

public class DrinkBean {

    private int id;
    private int cupSize;
    private long timestamp;
    private int volume;
    private int drinkType;
    private int temperature;

    public DrinkBean(int id, int cupSize, long timestamp, int volume,
            int drinkType, int temperature) {
        this.id = id;
        this.cupSize = cupSize;
        this.timestamp = timestamp;
        this.volume = volume;
        this.drinkType = drinkType;
        this.temperature = temperature;
    }

    /** Builds a record whose id and cup size are derived from the value, which also serves as timestamp and volume. */
    public static DrinkBean fromTimestamp(int timestamp) {
        // The int argument widens to long for timestamp and is reused unchanged as volume, while
        // drinkType and temperature are fixed at 0; for example, fromTimestamp(250) gives
        // timestamp 250 and volume 250.
        return new DrinkBean(
                com.lorvaria.drinkcounter.utils.DrinkUtils.idFromTimestamp(timestamp), 
                com.lorvaria.drinkcounter.utils.DrinkUtils.cupSizeFromTimestamp(timestamp), 
                timestamp,
                timestamp,
                0,
                0);
    }

    /**
     * Leaves every field at its default of zero.
     */
    public DrinkBean() {
    }

    public int getDrinkType() {
        return this.drinkType;
    }

    public int getId() {
        return this.id;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public int getTemperature() {
        return this.temperature;
    }

    public int getVolume() {
        return this.volume;
    }

    public int getCupSize() {
        return this.cupSize;
    }
    
}
