package unnamed

import android.content.Context
import com.data.network.TallezaApi
import com.google.gson.Gson
import okhttp3.OkHttpClient
import retrofit2.Retrofit

/**
 * Builds and holds the data layer's objects, each made once on first use.
 */
class DataModule(context: Context) {
    private val appContext: Context = context.applicationContext ?: context

    val gson: Gson by lazy { GsonProvider().get() as Gson }

    val sessionStore: SessionStore by lazy { SessionStore(appContext) }
    val sessionManager: SessionManager by lazy { SessionManager(sessionStore) }
    val tokenUseCase: TokenUseCase by lazy { TokenUseCase(sessionStore) }
    val keyStoreUseCase: KeyStoreUseCase by lazy { KeyStoreUseCase(sessionStore) }
    val logoutHandler: LogoutHandler by lazy { LogoutHandler() }

    val userRepository: UserRepository by lazy { UserRepository(appContext, gson) }
    val userRepositoryHolder: UserRepositoryHolder by lazy { UserRepositoryHolder(userRepository) }
    val userRepositoryHolder2: UserRepositoryHolder2 by lazy { UserRepositoryHolder2(userRepository) }
    val userRepositoryHolder3: UserRepositoryHolder3 by lazy { UserRepositoryHolder3(userRepository) }
    val saveUserUseCase: SaveUserUseCase by lazy { SaveUserUseCase(userRepository) }
    val clearUserUseCase: ClearUserUseCase by lazy { ClearUserUseCase(userRepository) }
    val userUseCases: UserUseCases by lazy {
        UserUseCases(userRepositoryHolder, saveUserUseCase, clearUserUseCase)
    }

    val languageHeaderInterceptor: LanguageHeaderInterceptor by lazy { LanguageHeaderInterceptor() }
    val authHeaderInterceptor: AuthHeaderInterceptor by lazy { AuthHeaderInterceptor(sessionStore) }
    val authInterceptor: AuthInterceptor by lazy {
        AuthInterceptor(userUseCases, sessionManager, logoutHandler)
    }

    /**
     * The fallback interceptor is added only when fallback hosts are set.
     */
    val okHttpBuilder: OkHttpClient.Builder
        get() = OkHttpClient.Builder()
            .addInterceptor(languageHeaderInterceptor)
            .addInterceptor(authHeaderInterceptor)
            .addInterceptor(authInterceptor)
            .apply {
                val hosts = AppSettings.fallbackHosts
                if (hosts.isNotEmpty()) addInterceptor(HostFallbackInterceptor(hosts))
            }

    val retrofit: Retrofit by lazy {
        RetrofitProvider(
            Provider2 { AppSettings.baseUrl },
            Provider2 { okHttpBuilder },
            Provider2 { gson }
        ).get() as Retrofit
    }

    val tallezaApi: TallezaApi by lazy { retrofit.create(TallezaApi::class.java) }

    val authRepository: AuthRepository by lazy {
        AuthRepository(tallezaApi, sessionStore, ClientDataConverter(2, 0), ActivationMapper(1))
    }
    val authHolder: AuthHolder by lazy { AuthHolder(authRepository) }
    val authRepositoryHolder: AuthRepositoryHolder by lazy { AuthRepositoryHolder(authRepository) }
    val authRepositoryHolder2: AuthRepositoryHolder2 by lazy { AuthRepositoryHolder2(authRepository) }
    val authRepositoryHolder3: AuthRepositoryHolder3 by lazy { AuthRepositoryHolder3(authRepository) }
}
