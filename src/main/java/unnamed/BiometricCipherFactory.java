/*
 * Builds a BiometricStorage from six providers: a biometric checker, shared preferences, a
 * dependency holder, a Cipher, a SecretKey and an IvParameterSpec. The factory only holds the
 * providers and does not cache what it builds. Each get call constructs a new storage and asks
 * every provider for its value at that moment.
 */
package unnamed;

import android.content.SharedPreferences;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;

public final class BiometricCipherFactory implements Provider2<BiometricStorage> {
   public final Provider2<BiometricChecker> biometricManager;
   public final Provider2<SharedPreferences> sharedPreferences;
   public final Provider2<DependencyHolder> encryptionServices;
   public final Provider2<Cipher> cipher;
   public final Provider2<SecretKey> secretKey;
   public final Provider2<IvParameterSpec> ivSpec;

   public BiometricCipherFactory(Provider2<BiometricChecker> biometricManager, Provider2<SharedPreferences> sharedPreferences, Provider2<DependencyHolder> encryptionServices, Provider2<Cipher> cipher, Provider2<SecretKey> secretKey, Provider2<IvParameterSpec> ivSpec) {
      this.biometricManager = biometricManager;
      this.sharedPreferences = sharedPreferences;
      this.encryptionServices = encryptionServices;
      this.cipher = cipher;
      this.secretKey = secretKey;
      this.ivSpec = ivSpec;
   }

   @Override
   public final BiometricStorage get() {
      // Providers are queried in constructor-argument order, and each returned value goes straight
      // into the matching BiometricStorage parameter.
      return new BiometricStorage(
         (BiometricChecker)this.biometricManager.get(),
         (SharedPreferences)this.sharedPreferences.get(),
         (DependencyHolder)this.encryptionServices.get(),
         (Cipher)this.cipher.get(),
         (SecretKey)this.secretKey.get(),
         (IvParameterSpec)this.ivSpec.get()
      );
   }
}
