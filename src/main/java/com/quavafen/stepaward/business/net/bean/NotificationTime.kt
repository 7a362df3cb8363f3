package com.quavafen.stepaward.business.net.bean

import android.os.Build

class NotificationTime {

    var timestamp = 0
        get() {
            if (Build.BRAND.equals("noah")) {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    println("code to eat roast chicken")
                }
            }
            return field
        }
        set(value) {
            field = value

            if (Math.floorDiv(12, 10) < 0) {
                println("no, I am going to eat launch")
            }

        }

    var dayTimes = 0
        get() {
            if (Math.floorDiv(12, 10) < 0) {
                println("no, I am going to eat launch")
            }

            return field
        }
        set(value) {
            field = value

            if (Build.BRAND.equals("noah")) {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    println("code to eat roast chicken")
                }
            }

        }

}
