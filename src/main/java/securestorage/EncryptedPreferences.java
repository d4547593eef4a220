/*
 * Every entry call first turns the plain name into its encrypted Base64 form through encryptName.
 * That string is both the SharedPreferences key and the associated data of the value's AES-GCM
 * cipher. getString and putString then decrypt or encrypt only the value, while contains never
 * touches it. KeyScheme and ValueScheme supply the Tink key templates from which keysets for the
 * two primitives can be made.
 */
package securestorage;

import android.content.SharedPreferences;
import android.util.Base64;

import com.google.crypto.tink.Aead;
import com.google.crypto.tink.DeterministicAead;
import com.google.crypto.tink.KeyTemplate;
import com.google.crypto.tink.Parameters;
import com.google.crypto.tink.aead.PredefinedAeadParameters;
import com.google.crypto.tink.daead.PredefinedDeterministicAeadParameters;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

/**
 * String entries of a SharedPreferences file with names and values encrypted, in the manner of
 * androidx.security.crypto.EncryptedSharedPreferences: a name is encrypted deterministically (so it can be
 * looked up again), a value with AES-GCM bound to its encrypted name. Both are stored in Base64.
 */
public final class EncryptedPreferences {
    /** How entry names are encrypted. */
    public enum KeyScheme {
        AES256_SIV(PredefinedDeterministicAeadParameters.AES256_SIV);

        public final KeyTemplate keyTemplate;

        KeyScheme(Parameters parameters) {
            // The template is built while the enum class initialises, so a Tink failure inside
            // templateOf surfaces as an error on first use of the enum.
            this.keyTemplate = templateOf(parameters);
        }
    }

    /** How entry values are encrypted. */
    public enum ValueScheme {
        AES256_GCM(PredefinedAeadParameters.AES256_GCM);

        public final KeyTemplate keyTemplate;

        ValueScheme(Parameters parameters) {
            this.keyTemplate = templateOf(parameters);
        }
    }

    private final SharedPreferences preferences;
    private final Aead valueAead;
    /**
     * Names are found again only while this keyset stays the same: another key gives other cipher
     * texts, so entries written earlier no longer match.
     */
    private final DeterministicAead keyAead;

    public EncryptedPreferences(SharedPreferences preferences, Aead valueAead, DeterministicAead keyAead) {
        this.preferences = preferences;
        this.valueAead = valueAead;
        this.keyAead = keyAead;
    }

    public boolean contains(String name) {
        return preferences.contains(encryptName(name));
    }

    /** The value stored under the name, or null. */
    public String getString(String name) {
        String encryptedName = encryptName(name);
        String stored = preferences.getString(encryptedName, null);
        if (stored == null) {
            return null;
        }
        try {
            // The encrypted name is the associated data, so a value moved under another name fails
            // to decrypt and ends as a SecurityException.
            byte[] plain = valueAead.decrypt(Base64.decode(stored, Base64.NO_WRAP), encryptedName.getBytes(StandardCharsets.UTF_8));
            return new String(plain, StandardCharsets.UTF_8);
        } catch (GeneralSecurityException e) {
            throw new SecurityException("Could not decrypt value. " + e.getMessage(), e);
        }
    }

    public void putString(String name, String value) {
        String encryptedName = encryptName(name);
        try {
            byte[] cipher = valueAead.encrypt(value.getBytes(StandardCharsets.UTF_8), encryptedName.getBytes(StandardCharsets.UTF_8));
            // commit writes the entry before this method returns.
            preferences.edit().putString(encryptedName, Base64.encodeToString(cipher, Base64.NO_WRAP)).commit();
        } catch (GeneralSecurityException e) {
            throw new SecurityException("Could not encrypt value. " + e.getMessage(), e);
        }
    }

    private String encryptName(String name) {
        try {
            // Empty associated data makes the cipher depend on the name alone, so the same name
            // gives the same preference key each time.
            byte[] cipher = keyAead.encryptDeterministically(name.getBytes(StandardCharsets.UTF_8), new byte[0]);
            return Base64.encodeToString(cipher, Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            throw new SecurityException("Could not encrypt key. " + e.getMessage(), e);
        }
    }

    private static KeyTemplate templateOf(Parameters parameters) {
        try {
            return KeyTemplate.createFrom(parameters);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
