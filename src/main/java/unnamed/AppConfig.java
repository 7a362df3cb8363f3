package unnamed;

/**
 * App settings: the product id the ad SDK knows this app by, and the review / lite switches
 * ("app.review", "app.lite"; both off unless set).
 */
public final class AppConfig {

    private static final String PRODUCT_ID = "204";

    private AppConfig() {
    }

    public static String getProductId() {
        return PRODUCT_ID;
    }

    public static boolean isReviewMode() {
        // Boolean.getBoolean reads a system property; only "true", in any case, gives true.
        return Boolean.getBoolean("app.review");
    }

    public static boolean isLiteMode() {
        return Boolean.getBoolean("app.lite");
    }
}
