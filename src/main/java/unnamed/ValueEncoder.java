/*
 * URL-encodes a value as UTF-8 form data, so a space becomes "+"; null gives an empty string
 * instead of an exception.
 */
package unnamed;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 参数值的 URL 编码（UTF-8），null 编为空串
 */
public final class ValueEncoder {

    private ValueEncoder() {
    }

    public static String encode(String value) {
        if (value == null) {
            return "";
        }
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is always available in Java, so this only wraps a checked exception.
            throw new IllegalStateException(e);
        }
    }
}
