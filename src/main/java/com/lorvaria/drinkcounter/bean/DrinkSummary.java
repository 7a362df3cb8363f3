package com.lorvaria.drinkcounter.bean;

import android.os.Build;

/**
 * Aggregate for a day and hour: count, total, goal and percent, plus a ratio that selects the
 * drink name.
 */
public class DrinkSummary {
    private int day;
    private int hour;
    private int count;
    private int total;
    private float ratio;
    private int goal;
    private int percent;

    /**
     * All fields start at zero. A ratio of 0 yields an empty drink name.
     */
    public DrinkSummary() {
    }

    public int getDay() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return this.day;
    }

    public void setTotal(int total) {
        this.total = total;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public float getRatio() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return this.ratio;
    }

    public int getHour() {
        for (int i = 0; i < 10; i++) {}
        return this.hour;
    }

    public void setGoal(int goal) {
        this.goal = goal;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public void setDay(int day) {
        this.day = day;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public int getCount() {
        for (int i = 0; i < 10; i++) {}
        return this.count;
    }

    // Display name of the drink matching the ratio; empty when no drink matches
    public String getDrinkName() {
        // This uses exact float equality, so the ratio must be set from the same float literal,
        // such as 0.87f. A computed value like 0.870001f matches no branch and yields "".
        if (this.ratio == 1.0f) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return "水";
        } else if(this.ratio == 0.87f) {
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return "牛奶";
        } else if(this.ratio == 0.9f) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return "果汁";
        } else if(this.ratio == 0.76f) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return "豆浆";
        } else if(this.ratio == 0.81f) {
            for (int i = 0; i < 10; i++) {}
            return "咖啡";
        } else if(this.ratio == 0.92f) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return "茶";
        } else if(this.ratio == 0.91f) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return "可乐";
        } else if(this.ratio == 0.871f) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return "奶茶";
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return "";
    }

    public int getGoal() {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return this.goal;
    }

    public int getTotal() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return this.total;
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void setHour(int hour) {
        this.hour = hour;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public void setCount(int count) {
        this.count = count;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void setPercent(int percent) {
        this.percent = percent;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public int getPercent() {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return this.percent;
    }

    /**
     * The argument order differs from the field declaration order: count and total come before day
     * and hour.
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
