/*
 * Builds the default, unnamed backend on encrypted SharedPreferences. It first makes sure an
 * AES-256 GCM master key exists in the Android keystore, after checking the key spec. It then uses
 * Tink keyset managers, wrapped by that master key, to get a deterministic AEAD for preference
 * names and an AEAD for values. The encrypted preferences are wrapped in a PreferencesStorage, and
 * then in a ManagedLocalStorage with the run configuration content and the other resolved
 * dependencies. Any exception, including a checked one, leaves invoke unchanged.
 */
package app.install;

import android.content.Context;
import android.content.SharedPreferences;
import android.security.keystore.KeyGenParameterSpec;

import app.utils.CallResult;

import com.google.crypto.tink.Aead;
import com.google.crypto.tink.DeterministicAead;
import com.google.crypto.tink.KeysetHandle;
import com.google.crypto.tink.config.TinkConfig;
import com.google.crypto.tink.integration.android.AndroidKeysetManager;
import com.allevan.core.content.initialcontent.RunConfiguration;

import buildconfig.BuildConfigProvider;
import content.async.ContentStore;
import kotlinx.serialization.json.Json;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import injection.ParametersHolder;
import resolution.ComponentResolver;
import resolution.DependencyProvider;
import securestorage.EncryptedPreferences;
import securestorage.MasterKeySpec;
import content.async.ContentStorage;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.ProviderException;
import java.util.Arrays;

import javax.crypto.KeyGenerator;

public final class EncryptedLocalStorageFactory extends Lambda<Object> implements Function2<ComponentResolver, ParametersHolder, Object> {
    public EncryptedLocalStorageFactory() {
        super(2);
    }

    @Override // Function2
    public final Object invoke(ComponentResolver componentResolver, ParametersHolder parametersHolder) {
        try {
            Context context = (Context) componentResolver.resolve(Reflection.getOrCreateKotlinClass(Context.class), Unit.INSTANCE, new ParametersHolder(Arrays.copyOf(new Object[0], 0))).value;
            if (context != null) {
                context.getApplicationContext();
                // AES-256 GCM master key kept in the Android keystore
                KeyGenParameterSpec spec = new KeyGenParameterSpec.Builder("_androidx_security_master_key_", 3)
                        .setBlockModes("GCM").setEncryptionPaddings("NoPadding").setKeySize(256).build();
                if (spec == null) {
                    throw new NullPointerException("KeyGenParameterSpec was null after build() check");
                }
                int keySize = MasterKeySpec.keySize;
                // These checks mirror the spec built above: a 256-bit key, GCM only, encrypt and
                // decrypt purposes, and NoPadding. Any mismatch throws IllegalArgumentException
                // before the keystore is touched.
                if (spec.getKeySize() != 256) {
                    String message = "invalid key size, want 256 bits got " + spec.getKeySize() + " bits";
                    throw new IllegalArgumentException(message);
                }
                if (!Arrays.equals(spec.getBlockModes(), new String[]{"GCM"})) {
                    String message = "invalid block mode, want GCM got " + Arrays.toString(spec.getBlockModes());
                    throw new IllegalArgumentException(message);
                }
                // 3 is the purpose set that the error message names, encrypt together with
                // decrypt.
                if (spec.getPurposes() != 3) {
                    String message = "invalid purposes mode, want PURPOSE_ENCRYPT | PURPOSE_DECRYPT got "
                            + spec.getPurposes();
                    throw new IllegalArgumentException(message);
                }
                if (!Arrays.equals(spec.getEncryptionPaddings(), new String[]{"NoPadding"})) {
                    String message = "invalid padding mode, want NoPadding got "
                            + Arrays.toString(spec.getEncryptionPaddings());
                    throw new IllegalArgumentException(message);
                }
                // Rejects only a key that requires user authentication with a validity of less
                // than one second. A spec without authentication passes whatever its duration.
                if (spec.isUserAuthenticationRequired() && spec.getUserAuthenticationValidityDurationSeconds() < 1) {
                    throw new IllegalArgumentException("per-operation authentication is not supported (UserAuthenticationValidityDurationSeconds must be >0)");
                }
                String keystoreAlias = spec.getKeystoreAlias();
                // The AndroidKeyStore must be loaded before it can be queried, and load(null)
                // gives it no stream or password.
                KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
                keyStore.load(null);
                // The key is generated only when the alias is missing. Later calls reuse the
                // existing master key, so data already encrypted under it stays readable.
                if (!keyStore.containsAlias(keystoreAlias)) {
                    try {
                        KeyGenerator keyGenerator = KeyGenerator.getInstance("AES", "AndroidKeyStore");
                        keyGenerator.init(spec);
                        keyGenerator.generateKey();
                    } catch (ProviderException e) {
                        String message = e.getMessage();
                        throw new GeneralSecurityException(message, e);
                    }
                }
                String masterKeyAlias = spec.getKeystoreAlias();
                // Names use AES-SIV, which is deterministic, so the same name always encrypts to
                // the same stored key and lookup by name works. Values use randomized AES-GCM.
                EncryptedPreferences.KeyScheme keyScheme = EncryptedPreferences.KeyScheme.AES256_SIV;
                EncryptedPreferences.ValueScheme valueScheme = EncryptedPreferences.ValueScheme.AES256_GCM;
                // Tink primitives must be registered before getPrimitive can build them.
                TinkConfig.register();
                Context applicationContext = context.getApplicationContext();
                // The keyset is read from the "localStorage" file under the given entry name, or
                // on first use created and written there. The keyset itself is encrypted by the
                // keystore master key named in the android-keystore URI.
                KeysetHandle keyKeysetHandle = new AndroidKeysetManager.Builder().withKeyTemplate(keyScheme.keyTemplate)
                        .withSharedPref(applicationContext, "__androidx_security_crypto_encrypted_prefs_key_keyset__",
                        "localStorage").withMasterKeyUri("android-keystore://" + masterKeyAlias).build()
                        .getKeysetHandle();
                KeysetHandle valueKeysetHandle = new AndroidKeysetManager.Builder().withKeyTemplate(valueScheme.keyTemplate)
                        .withSharedPref(applicationContext,
                        "__androidx_security_crypto_encrypted_prefs_value_keyset__", "localStorage")
                        .withMasterKeyUri("android-keystore://" + masterKeyAlias).build().getKeysetHandle();
                DeterministicAead keyAead = keyKeysetHandle.getPrimitive(DeterministicAead.class);
                Aead valueAead = valueKeysetHandle.getPrimitive(Aead.class);
                // Mode 0 is Context.MODE_PRIVATE. This is the same file that holds the two
                // keysets.
                SharedPreferences sharedPreferences = applicationContext.getSharedPreferences("localStorage", 0);
                // EncryptedPreferences takes the value AEAD before the key AEAD.
                PreferencesStorage preferencesStorage = new PreferencesStorage(new EncryptedPreferences(sharedPreferences, valueAead, keyAead));
                RunConfiguration.Content content = ((RunConfiguration) CallResult.unwrap(componentResolver.resolve(Reflection.getOrCreateKotlinClass(RunConfiguration.class), Unit.INSTANCE, new ParametersHolder(Arrays.copyOf(new Object[0], 0))))).content;
                return new ManagedLocalStorage(preferencesStorage, context, content, new DependencyProvider<ContentStore>(Reflection.getOrCreateKotlinClass(ContentStore.class), componentResolver, Unit.INSTANCE), new DependencyProvider<ContentStorage>(Reflection.getOrCreateKotlinClass(ContentStorage.class), componentResolver, Unit.INSTANCE), (BuildConfigProvider) CallResult.unwrap(componentResolver.resolve(Reflection.getOrCreateKotlinClass(BuildConfigProvider.class), Unit.INSTANCE, new ParametersHolder(Arrays.copyOf(new Object[0], 0)))), (Json) CallResult.unwrap(componentResolver.resolve(Reflection.getOrCreateKotlinClass(Json.class), "localStorage", new ParametersHolder(Arrays.copyOf(new Object[0], 0)))));
            }
            // Without a Context no key work happens, and the no-argument PreferencesStorage is
            // returned.
            return new PreferencesStorage();
        } catch (Throwable throwable) {
            // sneakyThrow never returns. The throw keyword here only gives the catch block a
            // terminating statement.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked keystore and crypto exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable, checked or not, is
        // thrown as it is.
        throw (T) thrown;
    }
}
