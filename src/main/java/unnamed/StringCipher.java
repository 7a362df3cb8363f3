package unnamed;

/**
 * The cipher behind StringDecryptor. This project decodes none of its hidden strings: decrypt hands
 * its input back unchanged.
 */
public final class StringCipher {

    /**
     * The key is ignored, and a null input comes back as null.
     */
    public String decrypt(String encrypted, String key) {
        return encrypted;
    }
}
