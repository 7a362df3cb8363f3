/*
 * Holds a summary row of day, hour, count, total, ratio, goal and percent values, filled by the
 * all-fields constructor or by individual setters, and maps the ratio to a drink display name.
 */
package com.lorvaria.drinkcounter.bean;

public class DrinkSummary {
    private int day;
    private int hour;
    private int count;
    private int total;
    private float ratio;
    private int goal;
    private int percent;

    public DrinkSummary() {
    }

    public int getDay() {
        return this.day;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public float getRatio() {
        return this.ratio;
    }

    public int getHour() {
        return this.hour;
    }

    public void setGoal(int goal) {
        this.goal = goal;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public int getCount() {
        return this.count;
    }

    // Display name of the drink matching the ratio; empty when no drink matches
    public String getDrinkName() {
        // Matching uses exact float equality, so only a ratio equal to one of these literals
        // yields a name. 0.87f and 0.871f are separate entries, and a ratio produced by arithmetic
        // that lands slightly off, or the default 0 from the empty constructor, falls through to
        // the empty string.
        if (this.ratio == 1.0f) {
            return "水";
        } else if(this.ratio == 0.87f) {
            return "牛奶";
        } else if(this.ratio == 0.9f) {
            return "果汁";
        } else if(this.ratio == 0.76f) {
            return "豆浆";
        } else if(this.ratio == 0.81f) {
            return "咖啡";
        } else if(this.ratio == 0.92f) {
            return "茶";
        } else if(this.ratio == 0.91f) {
            return "可乐";
        } else if(this.ratio == 0.871f) {
            return "奶茶";
        }
        return "";
    }

    public int getGoal() {
        return this.goal;
    }

    public int getTotal() {
        return this.total;
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setPercent(int percent) {
        this.percent = percent;
    }

    public int getPercent() {
        return this.percent;
    }

    /**
     * Arguments come in the order count, total, day, hour, ratio, goal, percent, which differs
     * from the field declaration order, so callers must match this order rather than the fields.
     */
    public DrinkSummary(int count, int total, int day, int hour, float ratio,
            int goal, int percent) {
        this.count = count;
        this.total = total;
        this.day = day;
        this.hour = hour;
        this.ratio = ratio;
        this.goal = goal;
        this.percent = percent;
    }
}
