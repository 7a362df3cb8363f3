package com.quavafen.stepaward.module.notify

import android.annotation.SuppressLint
import android.app.NotificationChannel
import android.app.NotificationChannelGroup
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.widget.RemoteViews

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

import com.blankj.utilcode.util.RomUtils
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper
import com.quavafen.stepaward.R
import com.quavafen.stepaward.base.utils.StatsReporter
import com.quavafen.stepaward.business.net.bean.account.Cash
import com.quavafen.stepaward.business.net.bean.guide.GuideRewardInfo
import com.quavafen.stepaward.module.dialog.guide.GuideRewardUtils
import com.quavafen.stepaward.module.lauch.LaunchActivity
import com.quavafen.stepaward.module.lauch.LaunchAdActivity
import com.obraren.step_obraren.StringDecryptor
import com.obraren.tool.network.NetworkClient
import com.obraren.tool.network.RequestBuilder
import com.obraren.tool.network.response.IResponse

import unnamed.EventLogger

object NotificationHelper {
    private val channelId = StringDecryptor.decryptString("")
    private val groupId = StringDecryptor.decryptString("")
    private val groupName = StringDecryptor.decryptString("")

    @JvmField
    val extraKey = StringDecryptor.decryptString("")
    @JvmField
    val extraValue = StringDecryptor.decryptString("")
    @JvmField
    val closeExtraValue = StringDecryptor.decryptString("")

    var currentPageName = ""
        private set

    private var defaultPageName = StringDecryptor.decryptString("")

    /** 通知栏是否由 startNotification 激活 */
    private var isNotifying = false

    @SuppressLint("RemoteViewLayout")
    private fun buildRemoteViews(context: Context, cash: Cash, step: Int): RemoteViews {
        // 一、可提现金额--刷新
        val contentView =
            RemoteViews(context.packageName, resolveLayout(step)).apply {
                setTextViewText(R.id.tv_withdraw_count, cash.money)

                when (step) {
                    10 -> {
                        val intent = createLaunchIntent(0, context)
                        PushAutoTrackHelper.hookIntentGetActivity(context, 30, intent, PendingIntent.FLAG_UPDATE_CURRENT)
                        setOnClickPendingIntent(
                            R.id.layout_notification,
                            PendingIntent.getActivity(context,
                                    30,
                                    intent,
                                    PendingIntent.FLAG_UPDATE_CURRENT
                                )
                                .apply {
                                    PushAutoTrackHelper.hookPendingIntentGetActivity(this, context, 30, intent, PendingIntent.FLAG_UPDATE_CURRENT)
                                }
                        )
                    }
                    11 -> {
                        val intent = createLaunchIntent(1, context)
                        PushAutoTrackHelper.hookIntentGetActivity(context, 30, intent, PendingIntent.FLAG_UPDATE_CURRENT)
                        setOnClickPendingIntent(
                            R.id.layout_notification,
                            PendingIntent.getActivity(context,
                                    30,
                                    intent,
                                    PendingIntent.FLAG_UPDATE_CURRENT
                                )
                                .apply {
                                    PushAutoTrackHelper.hookPendingIntentGetActivity(this, context, 30, intent, PendingIntent.FLAG_UPDATE_CURRENT)
                                }
                        )
                    }
                    13 -> {
                        val intent = createLaunchIntent(2, context)
                        PushAutoTrackHelper.hookIntentGetActivity(context, 30, intent, PendingIntent.FLAG_UPDATE_CURRENT)
                        setOnClickPendingIntent(
                            R.id.layout_notification,
                            PendingIntent.getActivity(context,
                                    30,
                                    intent,
                                    PendingIntent.FLAG_UPDATE_CURRENT
                                )
                                .apply {
                                    PushAutoTrackHelper.hookPendingIntentGetActivity(this, context, 30, intent, PendingIntent.FLAG_UPDATE_CURRENT)
                                }
                        )
                    }
                    else -> {
                        val intent = createLaunchIntent(0, context)
                        PushAutoTrackHelper.hookIntentGetActivity(context, 30, intent, PendingIntent.FLAG_UPDATE_CURRENT)
                        setOnClickPendingIntent(
                            R.id.layout_notification,
                            PendingIntent.getActivity(context,
                                    30,
                                    intent,
                                    PendingIntent.FLAG_UPDATE_CURRENT
                                )
                                .apply {
                                    PushAutoTrackHelper.hookPendingIntentGetActivity(this, context, 30, intent, PendingIntent.FLAG_UPDATE_CURRENT)
                                }
                        )
                    }
                }

                // 关闭按钮点击事件
                val closeIntent = createLaunchIntent(14, context)
                PushAutoTrackHelper.hookIntentGetActivity(context, 30, closeIntent, PendingIntent.FLAG_UPDATE_CURRENT)
                setOnClickPendingIntent(
                    R.id.iv_close,
                    PendingIntent.getActivity(context,
                            30,
                            closeIntent,
                            PendingIntent.FLAG_UPDATE_CURRENT
                        )
                        .apply {
                            PushAutoTrackHelper.hookPendingIntentGetActivity(this, context, 30, closeIntent, PendingIntent.FLAG_UPDATE_CURRENT)
                        }
                )
            }

        return contentView
    }

    // 选择布局
    private fun resolveLayout(step: Int): Int {
        val useXmLayout = Build.VERSION.SDK_INT <= Build.VERSION_CODES.P
        return when (step) {
            10 -> {
                currentPageName = StringDecryptor.decryptString("")
                if (useXmLayout) {
                    R.layout.layout_step_notification_new_people_xm
                } else {
                    R.layout.layout_step_notification_new_people
                }
            }
            11 -> {
                currentPageName = StringDecryptor.decryptString("")
                if (useXmLayout) {
                    R.layout.layout_step_notification_cash_xm
                } else {
                    R.layout.layout_step_notification_cash
                }
            }
            12 -> {
                currentPageName = StringDecryptor.decryptString("")
                if (useXmLayout) {
                    R.layout.layout_step_notification_xm
                } else {
                    R.layout.layout_step_notification
                }
            }
            13 -> {
                currentPageName = StringDecryptor.decryptString("")
                if (useXmLayout) {
                    R.layout.layout_step_notification_xm
                } else {
                    R.layout.layout_step_notification
                }
            }
            else -> {
                currentPageName = StringDecryptor.decryptString("")
                if (useXmLayout) {
                    R.layout.layout_step_notification_xm
                } else {
                    R.layout.layout_step_notification
                }
            }
        }
    }

    private fun createLaunchIntent(type: Int, context: Context): Intent {

        val launchIntent = when (type) {
            0 -> {
                Intent(context, LaunchActivity::class.java).apply {
                    this.flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                        Intent.FLAG_ACTIVITY_CLEAR_TASK
                    this.action = StringDecryptor.decryptString("")
                    this.putExtra(extraKey, extraValue)
                }
            }
            1 -> {
                Intent(context, LaunchActivity::class.java).apply {
                    this.flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                        Intent.FLAG_ACTIVITY_CLEAR_TASK
                    this.action = StringDecryptor.decryptString("")
                    this.putExtra(extraKey, extraValue)
                    this.putExtra(StringDecryptor.decryptString(""), true)
                }
            }
            2 -> {
                Intent(context, LaunchAdActivity::class.java).apply {
                    this.flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                        Intent.FLAG_ACTIVITY_CLEAR_TASK
                    this.action = StringDecryptor.decryptString("")
                    this.putExtra(extraKey, extraValue)
                    this.putExtra(StringDecryptor.decryptString(""),
                        StringDecryptor.decryptString("")
                    )
                }
            }
            14 -> {
                // 关闭通知按钮点击跳转
                Intent(context, NotifyTransplantActivity::class.java).apply {
                    putExtra(extraKey, closeExtraValue)
                }
            }
            else -> {
                Intent(context, NotifyTransplantActivity::class.java)
            }
        }

        return launchIntent
    }

    // 创建通知通道
    private fun createNotificationChannel(context: Context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val manager = NotificationManagerCompat.from(context)
            val group = groupId
            manager.createNotificationChannelGroup(NotificationChannelGroup(group, group))
            val channelName = StringDecryptor.decryptString("")
            val channel = NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH)
            channel.group = group
            manager.createNotificationChannel(channel)
        }
    }

    private fun refreshNotification(context: Context, isFinishGuide: Boolean) {
        if (isFinishGuide) {
            return
        }
        // 1、需要创建渠道在获取状态 直接调用
        createNotificationChannel(context)
        // 获取可提现金额
        val cashCall = NetworkClient.send(
            RequestBuilder.build(StringDecryptor.decryptString(""))
        )
        cashCall.enqueue(
            CashCallback(context)
        )
    }

    class CashCallback(private val context: Context) : IResponse<Cash> {
        override fun onSuccess(data: Any?) {
            handleCash(data as Cash?)
        }

        override fun onFailure(code: String?, msg: String?) {}

        fun handleCash(data: Cash?) {
            if (data != null) {
                fetchAndShowCash(context, data)
            }
        }
    }

    private fun fetchAndShowCash(context: Context, cash: Cash) {
        EventLogger.record(StringDecryptor.decryptString(""), StringDecryptor.decryptString(""))
        // 获取新手引导奖励信息
        val guideRewardCall = NetworkClient.send(
            RequestBuilder.build(StringDecryptor.decryptString(""))
        )
        guideRewardCall.enqueue(
            GuideRewardCallback(cash, context)
        )
    }

    class GuideRewardCallback(private val cash: Cash, private val context: Context) : IResponse<GuideRewardInfo> {
        override fun onSuccess(data: Any?) {
            handleGuideReward(data as GuideRewardInfo?)
        }

        override fun onFailure(code: String?, msg: String?) {}

        fun handleGuideReward(data: GuideRewardInfo?) {
            if (data != null) {
                // 是否完成新手引导：判断条件 1、可提现结果 有没有 2、提现有没有结果 有没有
                GuideRewardUtils.setIsFinishGuide(data.notNew())
                cancelNotification(context)
                val contentView: RemoteViews = when {
                    data.notNew() -> {
                        // 已经完成新手引导
                        if (data.withdrawSum == 0) {
                            // 从没有提现过 显示可提现
                            buildRemoteViews(context, cash, 11)
                        } else {
                            //已经提现过的老用户已完成新手引导
                            buildRemoteViews(context, cash, 13)
                        }
                    }
                    else -> {
                        buildRemoteViews(context, cash, 10)
                    }
                }

                showNotification(context, contentView)
            }
        }
    }

    fun showNotification(context: Context, contentView: RemoteViews) {
        // 2、创建通知
        val builder = NotificationCompat.Builder(context, channelId)
            .setSmallIcon(R.drawable.business_app_icon)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setTicker("")
            .setContentTitle("")
            .setOngoing(true)
            .setAutoCancel(false)
            .setVibrate(null)
            .setSound(null)
            // 分组
            .setGroup(groupId)
            .setShowWhen(false)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Android 8.0 (API 26)
            builder.setCustomContentView(contentView)
        } else {
            // Android 8.0 以下版本
            builder.setContent(contentView)
        }
        // 小米以外的机型设置为分组摘要
        if (!RomUtils.isXiaomi()) {
            builder.setGroupSummary(true)
        }
        val manager = NotificationManagerCompat.from(context)
        val notification = builder.build()
        // 3、发送通知
        manager.notify(NotifyGate.NOTIFICATION_ID, notification)
        if (isNotifying) {
            NotifyGate.markShown()
            NotifyGate.clearPending()
        }

        StatsReporter.report(StringDecryptor.decryptString(""),
            StringDecryptor.decryptString(""), StringDecryptor.decryptString(""), StringDecryptor.decryptString(""), currentPageName
        )

        if (NotificationManagerCompat.from(context).areNotificationsEnabled()) {
            StatsReporter.report(StringDecryptor.decryptString(""),
                StringDecryptor.decryptString(""), StringDecryptor.decryptString(""), StringDecryptor.decryptString(""), currentPageName
            )
        }
    }

    // 激活通知栏
    fun startNotification(context: Context) {
        isNotifying = true
        refreshNotification(context,
            NotifyGate.isNewUser() || NotifyGate.isGuideDone() || !NotifyGate.isNotifyAllowed(context)
        )
    }

    fun cancelNotification(context: Context) {
        // 取消单个通知
        val notificationManager = NotificationManagerCompat.from(context)
        notificationManager.cancel(NotifyGate.NOTIFICATION_ID)
    }

    // 更新通知栏
    fun resetNotification(context: Context) {
        isNotifying = false
        val isNotifyAllowed = NotifyGate.isEnabled(context)
        if (!isNotifyAllowed) {
            cancelNotification(context)
        }
        refreshNotification(context, !isNotifyAllowed)
    }

}
