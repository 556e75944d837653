/*
 * Static one-line wrappers that forward to CompletableFuture.complete and to two
 * KeyGenParameterSpec.Builder setters, so callers reach these platform APIs through plain static
 * calls.
 */
package unnamed;

import android.security.keystore.KeyGenParameterSpec;

import java.util.concurrent.CompletableFuture;

public final class CompatUtils {
    public static void complete(CompletableFuture completableFuture, Object obj) {
        completableFuture.complete(obj);
    }

    public static void setRandomizedEncryptionRequired(KeyGenParameterSpec.Builder builder, boolean required) {
        builder.setRandomizedEncryptionRequired(required);
    }

    public static void setInvalidatedByBiometricEnrollment(KeyGenParameterSpec.Builder builder, boolean invalidated) {
        builder.setInvalidatedByBiometricEnrollment(invalidated);
    }
}
