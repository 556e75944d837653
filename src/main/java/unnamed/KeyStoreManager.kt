/*
 * Opens the Android keystore at construction and generates AES keys inside it for encryption and
 * decryption, using CBC mode with PKCS7 padding. Callers pick per-key options for user
 * authentication, randomized encryption and invalidation on new biometric enrollment.
 */
package unnamed

import android.content.Context
import android.os.Build
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties

import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import java.security.KeyStore

import javax.crypto.KeyGenerator
import javax.inject.Inject

class KeyStoreManager @Inject constructor(
    context: Context
) {

    /**
     * An AndroidKeyStore instance must be loaded before use; load(null) initializes it without an
     * input stream.
     */
    val keyStore = KeyStore.getInstance("AndroidKeyStore").apply {
        load(null)
    }

    init {
        val keyFile = File(context.filesDir, "talleza_keystore")
        val keyStore = KeyStore.getInstance(KeyStore.getDefaultType())
        val password = null
        if (!keyFile.exists()) {
            keyStore.load(null)
        } else {
            val ins: InputStream = FileInputStream(keyFile)
            ins.use { keyStore.load(it, password) }
        }
    }

    fun createKey(
        keyName: String,
        userAuthenticationRequired: Boolean = false,
        randomizedEncryptionRequired: Boolean = true,
        validityDuration: Int = -1,
        invalidatedByBiometricEnrollment: Boolean = true
    ) {
        val keyGenerator = KeyGenerator.getInstance(
            KeyProperties.KEY_ALGORITHM_AES,
            "AndroidKeyStore"
        )
        // The alias keyName is how the generated key is later found in keyStore.
        val builder = KeyGenParameterSpec.Builder(
            keyName,
            KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
        )
            .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
            .setUserAuthenticationRequired(userAuthenticationRequired)
            .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
            .setUserAuthenticationValidityDurationSeconds(validityDuration)

        // These two options are applied only on Android N and newer; older devices keep the
        // builder defaults for them.
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            CompatUtils.setRandomizedEncryptionRequired(builder, randomizedEncryptionRequired)
            CompatUtils.setInvalidatedByBiometricEnrollment(
                builder,
                invalidatedByBiometricEnrollment
            )
        }
        // The generated SecretKey is not returned, so callers fetch it from keyStore by alias.
        keyGenerator.init(builder.build())
        keyGenerator.generateKey()
    }

}
