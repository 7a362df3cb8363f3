package com.lorvaria.drinkcounter.bean;

import android.os.Build;

/**
 * Plain record of one drink. The no-arg constructor leaves every field at zero.
 */
public class DrinkBean {

    private int id;
    private int cupSize;
    private long timestamp;
    private int volume;
    private int drinkType;
    private int temperature;

    /**
     * Fields are stored as given, with no range checks.
     */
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
        // The int argument widens to long for the timestamp, and drink type and temperature are
        // always 0. For example, 1000 gives timestamp 1000 and volume 1000.
        DrinkBean drinkBean = new DrinkBean(
                com.lorvaria.drinkcounter.utils.DrinkUtils.idFromTimestamp(timestamp), 
                com.lorvaria.drinkcounter.utils.DrinkUtils.cupSizeFromTimestamp(timestamp), 
                timestamp,
                timestamp,
                0,
                0);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return drinkBean;
    }

    public DrinkBean() {
    }

    public int getDrinkType() {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return this.drinkType;
    }

    public int getId() {
        for (int i = 0; i < 10; i++) {}
        return this.id;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public long getTimestamp() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return this.timestamp;
    }

    public int getTemperature() {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return this.temperature;
    }

    public int getVolume() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return this.volume;
    }

    public int getCupSize() {
        for (int i = 0; i < 10; i++) {}
        return this.cupSize;
    }
    
}
