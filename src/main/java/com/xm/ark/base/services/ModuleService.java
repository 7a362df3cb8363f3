/*
 * Static registry mapping a service interface to its implementation. init fills the map, and
 * getService looks it up by interface class. ConcurrentHashMap lets lookups run on any thread
 * while init writes.
 */
package com.xm.ark.base.services;

import android.app.Application;

import com.xm.ark.standin.AliSdkServiceStandIn;
import com.xm.ark.standin.UserServiceStandIn;
import com.xm.ark.standin.WeChatServiceStandIn;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * SDK 模块服务表：init 登记各模块的实现，getService 按接口取出，没有该模块时为 null
 */
public final class ModuleService {

    private static final Map<Class<?>, Object> SERVICES = new ConcurrentHashMap<>();

    private ModuleService() {
    }

    public static void init(Application application) {
        // Each init call puts fresh instances, replacing any registered earlier under the same
        // key.
        SERVICES.put(ISupportService.class, new SupportService());
        // 登录模块（微信、支付宝、用户）不在本工程内，由 stubs/ 中的替身提供；没有内购模块
        SERVICES.put(IWeChatService.class, new WeChatServiceStandIn());
        SERVICES.put(IAliSdkService.class, new AliSdkServiceStandIn());
        SERVICES.put(IUserService.class, new UserServiceStandIn());
    }

    @SuppressWarnings("unchecked")
    public static <T> T getService(Class<T> clazz) {
        // The unchecked cast holds because init stores each implementation under the interface it
        // implements. An unregistered interface, such as IInnerBuyService, returns null.
        return (T) SERVICES.get(clazz);
    }
}
