/*
 * Holds one platform random source, chosen once when the companion initializes: RandomProvider
 * below SDK 34, and ThreadLocalRandomSupplier otherwise or when the version is unknown.
 */
package unnamed

import java.io.Serializable

abstract class PlatformHolder {

    companion object Default : PlatformHolder(), Serializable {

        @JvmField
        val platformRandom: AbstractPlatformRandom = run {
            val sdkVersion = MapperHolder.instance.sdkVersion

            if (sdkVersion != null && sdkVersion < 34)
                RandomProvider()
            else
                ThreadLocalRandomSupplier()
        }
    }
}
