package com.quavafen.stepaward.business.net.bean

class NotificationTime {

    var timestamp = 0

    var dayTimes = 0

}
