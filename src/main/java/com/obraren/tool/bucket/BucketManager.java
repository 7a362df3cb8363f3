package com.obraren.tool.bucket;

/**
 * 用户设置: personalised recommendation is on unless the setting "app.personal.recommend" says false.
 */
public final class BucketManager {

    private static final BucketManager INSTANCE = new BucketManager();

    private BucketManager() {
    }

    public static BucketManager getInstance() {
        return INSTANCE;
    }

    public boolean isPersonalRecommendEnabled() {
        // Unset gives true. Once set, it is on only if the value equals "true", ignoring case.
        return Boolean.parseBoolean(System.getProperty("app.personal.recommend", "true"));
    }
}
