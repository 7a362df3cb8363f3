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
    private Class<? extends Activity> mainActivityClass;
    private Class<?> beforeLogoutHandlerClass;
    private int productType, versionCode, imsiUploadEnabled;
    private String buglyAppId, buglyAppKey, channel, versionName, productId, appName, channelExtra,
            wxAppId, qqAppId, csjAppId, kuaiShouAppId, extraConfig, chinaMobileId, chinaTelecomId,
            chinaUnicomId, fusionId, templateFeedAdId, nativeFeedAdId, videoFeedAdId, goodsFeedAdId,
            cardFeedAdId, customFeedAdId, bannerAdId, rewardVideoAdId, withdrawText, rsaPublicKey,
            wxPayParam, aliPayParam, wxPayServerParam;
    private PrivacyPolicyListener privacyPolicyListener;
    private RequestHeaderHandler requestHeaderHandler;

    // 以下字段没有 builder 调用设置，保持默认值
    private String userIdentify, activityChannel, gdtAppId, mobvistaAppId, mobvistaAppKey, csjGameAppId;
    private boolean needInitOaid, needRequestIMEI, enableInnerTrack, existsLoginModule, enableMTrack;
    private int netMode, flags, privacyCategory, privacyDialogStyle, privacyMode;
    /** -1：未设置广告缓存时长 */
    private int maxAdCacheMinute = -1;
    private AdCoreFacade.GotoLoginHandler gotoLoginHandler;
    private LogConfigE[] logConfig;
    private String[] privacyActivityChannel;

    /** 各广告源的 app key，按广告源名存放 */
    private final Map<String, String[]> appKeysByAdSource = new HashMap<>();

    public static Builder builder() {
        return new Builder();
    }

    public boolean isDebug() { return isDebug; }
    public String getChannel() { return channel; }
    public String getPrdid() { return productId; }
    public String getWxAppId() { return wxAppId; }
    public String getCsjAppId() { return csjAppId; }
    public String getKuaiShouAppId() { return kuaiShouAppId; }
    public PrivacyPolicyListener getPrivacyPolicyListener() { return privacyPolicyListener; }
    public RequestHeaderHandler getRequestHeaderHandler() { return requestHeaderHandler; }
    public String getUserIdentify() { return userIdentify; }
    public void setUserIdentify(String userIdentify) { this.userIdentify = userIdentify; }
    public String getActivityChannel() { return activityChannel; }
    public void setActivityChannel(String activityChannel) { this.activityChannel = activityChannel; }
    public boolean isNeedInitOaid() { return needInitOaid; }
    public boolean isNeedRequestIMEI() { return needRequestIMEI; }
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
    public int getMaxAdCacheMinute() { return maxAdCacheMinute; }
    public boolean isExistsLoginModule() { return existsLoginModule; }
    public boolean isEnableMTrack() { return enableMTrack; }
    public void setEnableMTrack(boolean enableMTrack) { this.enableMTrack = enableMTrack; }
    public int getPrivacyDialogStyle() { return privacyDialogStyle; }
    public String[] getPrivacyActivityChannel() { return privacyActivityChannel; }
    public int getPrivacyMode() { return privacyMode; }

    /**
     * 记录某广告源的 app key（一个或多个）
     */
    public void setAppKeysByAdSource(String adSource, String... keys) { appKeysByAdSource.put(adSource, keys); }
    public static final class Builder {
        private final SceneAdParams p = new SceneAdParams();

        public Builder isDebug(boolean v) { p.isDebug = v; return this; }
        public Builder mainActivityClass(Class<? extends Activity> v) { p.mainActivityClass = v; return this; }
        public Builder beforeLogoutHandlerClass(Class<?> v) { p.beforeLogoutHandlerClass = v; return this; }
        public Builder productType(int v) { p.productType = v; return this; }
        public Builder buglyAppId(String v) { p.buglyAppId = v; return this; }
        public Builder buglyAppKey(String v) { p.buglyAppKey = v; return this; }
        public Builder channel(String v) { p.channel = v; return this; }
        public Builder versionName(String v) { p.versionName = v; return this; }
        public Builder versionCode(int v) { p.versionCode = v; return this; }
        public Builder productId(String v) { p.productId = v; return this; }
        public Builder appName(String v) { p.appName = v; return this; }
        public Builder channelExtra(String v) { p.channelExtra = v; return this; }
        public Builder enableNotification(boolean v) { p.enableNotification = v; return this; }
        public Builder fullMode(boolean v) { p.fullMode = v; return this; }
        public Builder wxAppId(String v) { p.wxAppId = v; return this; }
        public Builder qqAppId(String v) { p.qqAppId = v; return this; }
        public Builder toutiaoAppId(String v) { p.csjAppId = v; return this; }
        public Builder kuaiShouAppId(String v) { p.kuaiShouAppId = v; return this; }
        public Builder enablePersonalRecommend(boolean v) { p.enablePersonalRecommend = v; return this; }
        public Builder extraConfig(String v) { p.extraConfig = v; return this; }
        public Builder beforeExitCallback(PrivacyPolicyListener v) { p.privacyPolicyListener = v; return this; }
        public Builder networkParamsProvider(RequestHeaderHandler v) { p.requestHeaderHandler = v; return this; }
        public Builder userLoggedIn(boolean v) { p.userLoggedIn = v; return this; }
        public Builder chinaMobileId(String v) { p.chinaMobileId = v; return this; }
        public Builder chinaTelecomId(String v) { p.chinaTelecomId = v; return this; }
        public Builder chinaUnicomId(String v) { p.chinaUnicomId = v; return this; }
        public Builder fusionId(String v) { p.fusionId = v; return this; }
        public Builder templateFeedAdId(String v) { p.templateFeedAdId = v; return this; }
        public Builder nativeFeedAdId(String v) { p.nativeFeedAdId = v; return this; }
        public Builder videoFeedAdId(String v) { p.videoFeedAdId = v; return this; }
        public Builder goodsFeedAdId(String v) { p.goodsFeedAdId = v; return this; }
        public Builder cardFeedAdId(String v) { p.cardFeedAdId = v; return this; }
        public Builder customFeedAdId(String v) { p.customFeedAdId = v; return this; }
        public Builder bannerAdId(String v) { p.bannerAdId = v; return this; }
        public Builder rewardVideoAdId(String v) { p.rewardVideoAdId = v; return this; }
        public Builder customTab(boolean v) { p.customTab = v; return this; }
        public Builder withdrawText(String v) { p.withdrawText = v; return this; }
        public Builder customText(boolean v) { p.customText = v; return this; }
        public Builder enablePayKey(boolean v) { p.enablePayKey = v; return this; }
        public Builder rsaPublicKey(String v) { p.rsaPublicKey = v; return this; }
        public Builder wxPayParam(String v) { p.wxPayParam = v; return this; }
        public Builder aliPayParam(String v) { p.aliPayParam = v; return this; }
        public Builder wxPayServerParam(String v) { p.wxPayServerParam = v; return this; }
        public Builder extraSwitch(boolean v) { p.extraSwitch = v; return this; }
        public Builder imsiUploadEnabled(int v) { p.imsiUploadEnabled = v; return this; }

        public SceneAdParams build() {
            return p;
        }
    }
}
