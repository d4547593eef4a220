package securestorage;

/** The master key that wraps the keysets of {@link EncryptedPreferences}: AES-GCM of this many bits. */
public final class MasterKeySpec {
    public static final int keySize = 256;

    private MasterKeySpec() {
    }
}
