/*
 * Supplies the view-model providers for the auth screens, which AppComponentImpl merges into its
 * factory map. Each Provider builds a new view model from the DataModule's use cases every time it
 * is asked. The PIN screen gets its storage from pinStorage, which wires an Android Keystore AES
 * key, the session preferences and a CBC cipher into BiometricCipherFactory.
 */
package unnamed

import android.content.Context
import android.util.Base64
import androidx.lifecycle.ViewModel
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.SecretKey
import javax.crypto.spec.IvParameterSpec
import javax.inject.Provider

/** The view models of the start, login, registration, password and PIN screens. */
fun AppComponentImpl.authViewModels(): Map<Class<out ViewModel>, Provider<ViewModel>> = mapOf(
    ActionViewModel::class.java to Provider {
        ActionViewModel(
            data.keyStoreUseCase,
            data.userUseCases,
            data.tokenUseCase,
            IsAppReviewedUseCase(localSettings),
            SetIsAppReviewedUseCase(localSettings),
            GetPaymentConfirmationStateUseCase(localSettings),
            data.getAllCardsUseCase,
            data.saveBindAccountDescriptionVisibilityUseCase,
            data.authRepositoryHolder
        )
    },
    LoginViewModel::class.java to Provider { LoginViewModel(data.loginUseCase, data.userUseCases, data.tokenUseCase) },
    RegisterViewModel::class.java to Provider { RegisterViewModel(data.registerUseCase, data.userUseCases, data.tokenUseCase) },
    PasswordViewModel::class.java to Provider { PasswordViewModel(data.authRepositoryHolder2, data.changePasswordUseCase) },
    PinCodeViewModel::class.java to Provider {
        PinCodeViewModel(
            IsFingerprintEnabledUseCase(FingerprintSettings(application)),
            SignOutUseCase(data.userUseCases, data.sessionStore, data.authRepository, data.logoutHandler),
            pinStorage()
        )
    }
)

/**
 * The PIN store: the Keystore key (made on first use), AES/CBC/PKCS7 and the stored PIN's IV,
 * put together by BiometricCipherFactory.
 */
private fun AppComponentImpl.pinStorage(): BiometricStorage {
    // One preferences instance serves both for reading the stored IV and as the factory's
    // preferences.
    val preferences = application.getSharedPreferences("session", Context.MODE_PRIVATE)
    val keyStoreManager = KeyStoreManager(application)
    return BiometricCipherFactory(
        { BiometricChecker(application) },
        { preferences },
        { DependencyHolder(keyStoreManager) },
        { Cipher.getInstance("AES/CBC/PKCS7Padding") },
        {
            // The key is created only when the alias is missing, so an existing Keystore key is
            // reused instead of being replaced.
            if (!keyStoreManager.keyStore.containsAlias(BiometricStorage.KEY_ALIAS)) {
                keyStoreManager.createKey(BiometricStorage.KEY_ALIAS)
            }
            keyStoreManager.keyStore.getKey(BiometricStorage.KEY_ALIAS, null) as SecretKey
        },
        {
            val stored = preferences.getString(BiometricStorage.KEY_IV, null)
            // A stored IV is decoded from Base64 without line wrapping. Without one, 16 random
            // bytes are drawn, which matches the AES block size that CBC needs.
            val iv = if (stored != null) Base64.decode(stored, Base64.NO_WRAP) else ByteArray(16).also {
                SecureRandom().nextBytes(it)
            }
            IvParameterSpec(iv)
        }
    ).get()
}
