/*
 * Collects the ad SDK's startup settings in one mutable object. A Builder writes straight into a
 * single instance made when the Builder is created, and build returns that same instance. The
 * getters only read fields. Four members can still change the object after it is built:
 * setUserIdentify, setActivityChannel, setEnableMTrack and setAppKeysByAdSource. The fields fall
 * into two groups: those that some Builder method writes, and those no builder call touches. The
 * second group stays at Java defaults (false, 0, null), except maxAdCacheMinute.
 */
package com.xm.ark.adcore.core;

import android.app.Activity;

import com.xm.ark.base.log.LogConfigE;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 广告 SDK 初始化参数：由 {@link #builder()} 构建，交给 AdCoreFacade.initWithParams。
 * 一个值一个字段：productId 以 getPrdid 读取；toutiaoAppId（穿山甲即头条的广告平台）以 getCsjAppId 读取；
 * beforeExitCallback 即 getPrivacyPolicyListener，networkParamsProvider 即 getRequestHeaderHandler。
 * 没有 builder 调用设置的字段，getter 给出字段的默认值。
 */
public class SceneAdParams {

    /** app 退出前的回调（隐私弹窗中点击退出应用时调用） */
    public interface PrivacyPolicyListener {
        void onExitApp();
    }

    /** 补充网络公共参数 */
    public interface RequestHeaderHandler {
        JSONObject getRequestHeader();
    }

    // builder 设置的值
    private boolean isDebug, enableNotification, fullMode, enablePersonalRecommend, userLoggedIn,
            customTab, customText, enablePayKey, extraSwitch;
    /**
     * Bounded to Activity subclasses, so the builder accepts only an Activity class here, checked
     * at compile time.
     */
    private Class<? extends Activity> mainActivityClass;
    /**
     * Unbounded, so any class can be passed here without a compile-time check.
     */
    private Class<?> beforeLogoutHandlerClass;
    /**
     * Left at 0 when the matching builder call is skipped; imsiUploadEnabled is an int here, not a
     * boolean.
     */
    private int productType, versionCode, imsiUploadEnabled;
    /**
     * Each of these strings is null when its builder method is never called.
     */
    private String buglyAppId, buglyAppKey, channel, versionName, productId, appName, channelExtra,
            wxAppId, qqAppId, csjAppId, kuaiShouAppId, extraConfig, chinaMobileId, chinaTelecomId,
            chinaUnicomId, fusionId, templateFeedAdId, nativeFeedAdId, videoFeedAdId, goodsFeedAdId,
            cardFeedAdId, customFeedAdId, bannerAdId, rewardVideoAdId, withdrawText, rsaPublicKey,
            wxPayParam, aliPayParam, wxPayServerParam;
    /**
     * Null unless beforeExitCallback is given, and then returned as-is by
     * getPrivacyPolicyListener.
     */
    private PrivacyPolicyListener privacyPolicyListener;
    /**
     * Null unless networkParamsProvider is given; getRequestHeaderHandler returns it unchanged.
     */
    private RequestHeaderHandler requestHeaderHandler;

    // 以下字段没有 builder 调用设置，保持默认值
    private String userIdentify, activityChannel, gdtAppId, mobvistaAppId, mobvistaAppKey, csjGameAppId;
    private boolean needInitOaid, needRequestIMEI, enableInnerTrack, existsLoginModule, enableMTrack;
    /**
     * All zero: nothing in this class assigns them.
     */
    private int netMode, flags, privacyCategory, privacyDialogStyle, privacyMode;
    /** -1：未设置广告缓存时长 */
    private int maxAdCacheMinute = -1;
    /**
     * Null in every instance, because no member of this class assigns it.
     */
    private AdCoreFacade.GotoLoginHandler gotoLoginHandler;
    /**
     * Returned as-is by getLogConfig, so callers get null here. LogManagement.initEnableLog turns
     * a null array into an empty one.
     */
    private LogConfigE[] logConfig;
    /**
     * getPrivacyActivityChannel hands out this array reference itself, which is null here.
     */
    private String[] privacyActivityChannel;

    /** 各广告源的 app key，按广告源名存放 */
    private final Map<String, String[]> appKeysByAdSource = new HashMap<>();

    /**
     * Each call makes a new Builder, and with it a new SceneAdParams, so two builders never share
     * state.
     */
    public static Builder builder() {
        return new Builder();
    }

    public boolean isDebug() { return isDebug; }
    public String getChannel() { return channel; }
    /**
     * Reads productId, which the builder's productId method sets.
     */
    public String getPrdid() { return productId; }
    public String getWxAppId() { return wxAppId; }
    /**
     * Reads csjAppId, which only the builder's toutiaoAppId method fills.
     */
    public String getCsjAppId() { return csjAppId; }
    public String getKuaiShouAppId() { return kuaiShouAppId; }
    public PrivacyPolicyListener getPrivacyPolicyListener() { return privacyPolicyListener; }
    public RequestHeaderHandler getRequestHeaderHandler() { return requestHeaderHandler; }
    /**
     * Null until setUserIdentify runs. NetSeverUtils puts this value into the request header under
     * "userIdentify".
     */
    public String getUserIdentify() { return userIdentify; }
    /**
     * Writes the field directly, with no synchronization; it can be changed after build.
     */
    public void setUserIdentify(String userIdentify) { this.userIdentify = userIdentify; }
    public String getActivityChannel() { return activityChannel; }
    /**
     * The only writer of activityChannel; before this call the getter above returns null.
     */
    public void setActivityChannel(String activityChannel) { this.activityChannel = activityChannel; }
    public boolean isNeedInitOaid() { return needInitOaid; }
    public boolean isNeedRequestIMEI() { return needRequestIMEI; }
    /**
     * Always 0, since no member of this class assigns netMode.
     */
    public int getNetMode() { return netMode; }
    public AdCoreFacade.GotoLoginHandler getGotoLoginHandler() { return gotoLoginHandler; }
    public LogConfigE[] getLogConfig() { return logConfig; }
    public boolean isEnableInnerTrack() { return enableInnerTrack; }
    public int getFlags() { return flags; }
    public int getPrivacyCategory() { return privacyCategory; }
    public String getGdtAppId() { return gdtAppId; }
    public String getMobvistaAppId() { return mobvistaAppId; }
    public String getMobvistaAppKey() { return mobvistaAppKey; }
    public String getCsjGameAppId() { return csjGameAppId; }
    /**
     * Returns -1 for every instance, since nothing here overwrites the initial value.
     */
    public int getMaxAdCacheMinute() { return maxAdCacheMinute; }
    public boolean isExistsLoginModule() { return existsLoginModule; }
    public boolean isEnableMTrack() { return enableMTrack; }
    /**
     * The only writer of enableMTrack, so isEnableMTrack is false until this is called with true.
     */
    public void setEnableMTrack(boolean enableMTrack) { this.enableMTrack = enableMTrack; }
    public int getPrivacyDialogStyle() { return privacyDialogStyle; }
    /**
     * Returns the stored array reference with no copy; here that reference is null.
     */
    public String[] getPrivacyActivityChannel() { return privacyActivityChannel; }
    public int getPrivacyMode() { return privacyMode; }

    /**
     * 记录某广告源的 app key（一个或多个）
     */
    public void setAppKeysByAdSource(String adSource, String... keys) { appKeysByAdSource.put(adSource, keys); }
    /**
     * Fluent builder: each method sets exactly one field of the shared instance and returns this,
     * so calls chain. When one method is called twice, the last value wins.
     */
    public static final class Builder {
        /**
         * Created with the builder; every setter below writes into this one object.
         */
        private final SceneAdParams params = new SceneAdParams();

        /**
         * Stores the debug flag; isDebug later returns it unchanged.
         */
        public Builder isDebug(boolean v) { params.isDebug = v; return this; }
        public Builder mainActivityClass(Class<? extends Activity> v) { params.mainActivityClass = v; return this; }
        public Builder beforeLogoutHandlerClass(Class<?> v) { params.beforeLogoutHandlerClass = v; return this; }
        public Builder productType(int v) { params.productType = v; return this; }
        public Builder buglyAppId(String v) { params.buglyAppId = v; return this; }
        public Builder buglyAppKey(String v) { params.buglyAppKey = v; return this; }
        /**
         * getChannel returns this value as it was set here.
         */
        public Builder channel(String v) { params.channel = v; return this; }
        public Builder versionName(String v) { params.versionName = v; return this; }
        public Builder versionCode(int v) { params.versionCode = v; return this; }
        public Builder productId(String v) { params.productId = v; return this; }
        public Builder appName(String v) { params.appName = v; return this; }
        public Builder channelExtra(String v) { params.channelExtra = v; return this; }
        public Builder enableNotification(boolean v) { params.enableNotification = v; return this; }
        public Builder fullMode(boolean v) { params.fullMode = v; return this; }
        /**
         * getWxAppId returns this value; a null argument leaves the field null.
         */
        public Builder wxAppId(String v) { params.wxAppId = v; return this; }
        public Builder qqAppId(String v) { params.qqAppId = v; return this; }
        public Builder toutiaoAppId(String v) { params.csjAppId = v; return this; }
        /**
         * Read back unchanged through getKuaiShouAppId.
         */
        public Builder kuaiShouAppId(String v) { params.kuaiShouAppId = v; return this; }
        public Builder enablePersonalRecommend(boolean v) { params.enablePersonalRecommend = v; return this; }
        public Builder extraConfig(String v) { params.extraConfig = v; return this; }
        public Builder beforeExitCallback(PrivacyPolicyListener v) { params.privacyPolicyListener = v; return this; }
        public Builder networkParamsProvider(RequestHeaderHandler v) { params.requestHeaderHandler = v; return this; }
        public Builder userLoggedIn(boolean v) { params.userLoggedIn = v; return this; }
        public Builder chinaMobileId(String v) { params.chinaMobileId = v; return this; }
        public Builder chinaTelecomId(String v) { params.chinaTelecomId = v; return this; }
        public Builder chinaUnicomId(String v) { params.chinaUnicomId = v; return this; }
        public Builder fusionId(String v) { params.fusionId = v; return this; }
        public Builder templateFeedAdId(String v) { params.templateFeedAdId = v; return this; }
        public Builder nativeFeedAdId(String v) { params.nativeFeedAdId = v; return this; }
        public Builder videoFeedAdId(String v) { params.videoFeedAdId = v; return this; }
        public Builder goodsFeedAdId(String v) { params.goodsFeedAdId = v; return this; }
        public Builder cardFeedAdId(String v) { params.cardFeedAdId = v; return this; }
        public Builder customFeedAdId(String v) { params.customFeedAdId = v; return this; }
        public Builder bannerAdId(String v) { params.bannerAdId = v; return this; }
        public Builder rewardVideoAdId(String v) { params.rewardVideoAdId = v; return this; }
        public Builder customTab(boolean v) { params.customTab = v; return this; }
        public Builder withdrawText(String v) { params.withdrawText = v; return this; }
        public Builder customText(boolean v) { params.customText = v; return this; }
        public Builder enablePayKey(boolean v) { params.enablePayKey = v; return this; }
        public Builder rsaPublicKey(String v) { params.rsaPublicKey = v; return this; }
        public Builder wxPayParam(String v) { params.wxPayParam = v; return this; }
        public Builder aliPayParam(String v) { params.aliPayParam = v; return this; }
        public Builder wxPayServerParam(String v) { params.wxPayServerParam = v; return this; }
        public Builder extraSwitch(boolean v) { params.extraSwitch = v; return this; }
        /**
         * Takes an int rather than a boolean; without this call the value is 0.
         */
        public Builder imsiUploadEnabled(int v) { params.imsiUploadEnabled = v; return this; }

        /**
         * Returns the instance the builder has been writing into, not a copy. Later builder calls
         * still change it, and calling build again returns the same object.
         */
        public SceneAdParams build() {
            return params;
        }
    }
}
