package unnamed

import android.content.SharedPreferences
import android.util.Base64
import javax.crypto.Cipher
import javax.crypto.SecretKey
import javax.crypto.spec.IvParameterSpec

/**
 * Keeps the PIN encrypted with the app's Android Keystore key (AES/CBC/PKCS7) under the session's
 * "key" entry, the one the start checks to decide between the PIN screen and login.
 * encrypt prepares the value and commit stores it.
 */
class BiometricStorage(
    val biometricManager: BiometricChecker,
    private val preferences: SharedPreferences,
    private val encryptionServices: DependencyHolder,
    private val cipher: Cipher,
    private val secretKey: SecretKey,
    private var ivSpec: IvParameterSpec
) {
    private var pending: String? = null
    private var pendingIv: IvParameterSpec? = null

    fun hasKey(): Boolean = encryptionServices.dependency.keyStore.containsAlias(KEY_ALIAS)

    fun createKey() = encryptionServices.dependency.createKey(KEY_ALIAS)

    // Each encryption gets a fresh random IV from the cipher, stored beside the PIN.
    fun encrypt(pinCode: String) {
        cipher.init(Cipher.ENCRYPT_MODE, secretKey)
        pending = Base64.encodeToString(cipher.doFinal(pinCode.toByteArray()), Base64.NO_WRAP)
        pendingIv = IvParameterSpec(cipher.iv)
    }

    fun commit() {
        val iv = pendingIv
        preferences.edit().putString(KEY_PIN, pending)
            .putString(KEY_IV, iv?.let { Base64.encodeToString(it.iv, Base64.NO_WRAP) }).commit()
        if (iv != null) ivSpec = iv
        pending = null
        pendingIv = null
    }

    /** The stored PIN, or null when none is stored. */
    fun getPinCode(): String? {
        val stored = preferences.getString(KEY_PIN, null) ?: return null
        cipher.init(Cipher.DECRYPT_MODE, secretKey, ivSpec)
        return String(cipher.doFinal(Base64.decode(stored, Base64.NO_WRAP)))
    }

    fun clear() {
        preferences.edit().remove(KEY_PIN).commit()
    }

    companion object {
        const val KEY_ALIAS = "talleza_pin_key"
        const val KEY_PIN = "key"
        const val KEY_IV = "pin_iv"
    }
}

/** The PIN store as the encryptor of new PINs (see EncryptPinCodeContinuation). */
class PinCodeEncryptor(val keyManager: BiometricStorage)

/** The PIN store as the source of the stored PIN. */
class PinCodeUseCase(val pinCodeRepository: BiometricStorage)

/** The PIN store as data that can be dropped. */
class PinData(val storage: BiometricStorage)
