/*
 * Wires the data layer by hand. Each public field is built once, on first read, from the fields it
 * names, so reading one use case also builds its repository, the Retrofit API, the HTTP
 * interceptors and the session and user objects beneath it. There are two separate stacks. The
 * main server uses the auth interceptors and the app database. The bus route server uses a plain
 * client and its own database. Only okHttpBuilder is rebuilt on every read. A second DataModule
 * instance would build its own separate copy of every object, databases included.
 */
package unnamed

import android.content.Context
import android.preference.PreferenceManager
import com.data.network.TallezaApi
import com.data.storage.AppDatabase
import com.google.gson.Gson
import com.rallafen.data.network.FortSystemApi
import com.rallafen.data.storage.BusRouteDatabase
import okhttp3.OkHttpClient
import retrofit2.Retrofit

/**
 * Builds and holds the data layer's objects, each made once on first use.
 */
class DataModule(context: Context) {
    /**
     * Keeps the application context rather than the one passed in, so long-lived objects such as
     * the databases don't hold a short-lived context. If applicationContext is null, the given
     * context is used as is.
     */
    private val appContext: Context = context.applicationContext ?: context

    /**
     * Built once and shared by the user, context info and route repositories and by both Retrofit
     * instances, so all JSON goes through one Gson configuration.
     */
    val gson: Gson by lazy { GsonProvider().get() as Gson }

    /**
     * This one SessionStore instance backs the session manager, the token and key store use cases,
     * the auth header interceptor and the auth repository.
     */
    val sessionStore: SessionStore by lazy { SessionStore(appContext) }
    val sessionManager: SessionManager by lazy { SessionManager(sessionStore) }
    val tokenUseCase: TokenUseCase by lazy { TokenUseCase(sessionStore) }
    val keyStoreUseCase: KeyStoreUseCase by lazy { KeyStoreUseCase(sessionStore) }
    val logoutHandler: LogoutHandler by lazy { LogoutHandler() }

    val userRepository: UserRepository by lazy { UserRepository(appContext, gson) }
    /**
     * The three holders and the save and clear use cases all wrap this single userRepository
     * instance.
     */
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
    /**
     * Needs the user use cases, the session manager and the logout handler, so building the first
     * HTTP client also creates the user repository and the session objects.
     */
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
                // Read on every access of okHttpBuilder, because it is a getter and not a lazy
                // field. Each read returns a new builder that uses the hosts set at that moment.
                // With no hosts the builder has three interceptors; with two hosts it has four.
                val hosts = AppSettings.fallbackHosts
                // OkHttp runs application interceptors in the order they were added, so the
                // fallback interceptor runs after the language and auth ones.
                if (hosts.isNotEmpty()) addInterceptor(HostFallbackInterceptor(hosts))
            }

    /**
     * The URL, client builder and Gson are passed as providers. This lazy block calls
     * RetrofitProvider.get only once, so the first read fixes the Retrofit object that every later
     * read returns.
     */
    val retrofit: Retrofit by lazy {
        RetrofitProvider(
            Provider2 { AppSettings.baseUrl },
            Provider2 { okHttpBuilder },
            Provider2 { gson }
        ).get() as Retrofit
    }

    /**
     * The single API interface for the main server, shared by the auth, card, balance, payment,
     * notification, ride and context info repositories.
     */
    val tallezaApi: TallezaApi by lazy { retrofit.create(TallezaApi::class.java) }

    val authRepository: AuthRepository by lazy {
        // This repository gets its own ActivationMapper(1) instance, separate from the one given
        // to the third-party card repository.
        AuthRepository(tallezaApi, sessionStore, ClientDataConverter(2, 0), ActivationMapper(1))
    }
    val authHolder: AuthHolder by lazy { AuthHolder(authRepository) }
    val authRepositoryHolder: AuthRepositoryHolder by lazy { AuthRepositoryHolder(authRepository) }
    val authRepositoryHolder2: AuthRepositoryHolder2 by lazy { AuthRepositoryHolder2(authRepository) }
    val authRepositoryHolder3: AuthRepositoryHolder3 by lazy { AuthRepositoryHolder3(authRepository) }

    /**
     * Wraps the app's default shared preferences. It is shared by local settings, the third-party
     * card repository and the context info repository.
     */
    val preferencesStore: PreferencesStore by lazy {
        PreferencesStore(PreferenceManager.getDefaultSharedPreferences(appContext))
    }

    /**
     * The payment confirmation and app review use cases all read and write through this one
     * LocalSettings instance.
     */
    val localSettings: LocalSettings by lazy { LocalSettings(preferencesStore) }
    val getPaymentConfirmationStateUseCase: GetPaymentConfirmationStateUseCase by lazy {
        GetPaymentConfirmationStateUseCase(localSettings)
    }
    val isAppReviewedUseCase: IsAppReviewedUseCase by lazy { IsAppReviewedUseCase(localSettings) }
    val setIsAppReviewedUseCase: SetIsAppReviewedUseCase by lazy { SetIsAppReviewedUseCase(localSettings) }

    /**
     * The generated database class is found by name, the way Room finds a database's _Impl.
     */
    val appDatabase: AppDatabase by lazy {
        // Loads the class named AppDatabase plus "_Impl" and calls its no-argument constructor. If
        // that class is absent, the first access throws, and Kotlin's lazy then tries again on the
        // next access.
        val database = Class.forName(AppDatabase::class.java.name + "_Impl")
            .getDeclaredConstructor().newInstance() as AppDatabase
        // init runs inside the lazy block, so no caller gets the database before its helper is
        // built. The non-null name makes it file-backed, and the empty list registers no open
        // listeners.
        database.init(DatabaseConfig(appContext, DATABASE_NAME, SqliteOpenHelper.Factory.DEFAULT, emptyList()))
        database
    }

    val cardDataMapper: CardDataMapper by lazy {
        CardDataMapper(UnlimitedPlanInfoDataMapper(), SpectatorDataMapper())
    }
    /**
     * One HistoryMapper is shared by the third-party card mapper and the payment repository.
     */
    val historyMapper: HistoryMapper by lazy { HistoryMapper(ErrorReporter(0)) }
    val thirdPartyCardMapper: ThirdPartyCardMapper by lazy {
        ThirdPartyCardMapper(cardDataMapper, historyMapper)
    }

    /**
     * Uses the API and two DAOs of appDatabase, so the first read of this field also builds
     * Retrofit and the app database object.
     */
    val cardRepository: CardRepository2 by lazy {
        CardRepositoryImpl(
            tallezaApi,
            appDatabase.primaryDao,
            appDatabase.secondaryDao,
            cardDataMapper,
            CardEntityMapper(),
            CardRecordMapper()
        )
    }
    /**
     * Third-party cards use a separate repository built on the API and preferences, with no app
     * database. The use cases that wrap it are distinct from those of cardRepository.
     */
    val thirdPartyCardRepository: CardRepository by lazy {
        CardRepositoryImpl2(tallezaApi, preferencesStore, ActivationMapper(1), thirdPartyCardMapper)
    }
    val balanceRepository: BalanceRepository by lazy { BalanceRepositoryImpl(tallezaApi) }
    val paymentRepository: PaymentRepository by lazy { TallezaRepositoryImpl(tallezaApi, historyMapper) }
    val notificationRepository: NotificationRepository by lazy { NotificationRepository(tallezaApi) }
    val rideRepository: RideRepository by lazy { RideRepository(tallezaApi) }
    val rideRepositoryHolder: RideRepositoryHolder by lazy { RideRepositoryHolder(rideRepository) }
    val rideRepositoryHolder2: RideRepositoryHolder2 by lazy { RideRepositoryHolder2(rideRepository) }
    val paymentRepositoryHolder: PaymentRepositoryHolder by lazy { PaymentRepositoryHolder(paymentRepository) }

    /**
     * All five holders, the wrapper and the card use cases below share this one cardRepository
     * instance. cardRepositoryProvider instead wraps the third-party repository.
     */
    val cardRepositoryHolder: CardRepositoryHolder by lazy { CardRepositoryHolder(cardRepository) }
    val cardRepositoryHolder2: CardRepositoryHolder2 by lazy { CardRepositoryHolder2(cardRepository) }
    val cardRepositoryHolder3: CardRepositoryHolder3 by lazy { CardRepositoryHolder3(cardRepository) }
    val cardRepositoryHolder4: CardRepositoryHolder4 by lazy { CardRepositoryHolder4(cardRepository) }
    val cardRepositoryHolder5: CardRepositoryHolder5 by lazy { CardRepositoryHolder5(cardRepository) }
    val cardRepositoryWrapper: CardRepositoryWrapper by lazy { CardRepositoryWrapper(cardRepository) }
    val cardRepositoryProvider: CardRepositoryProvider by lazy { CardRepositoryProvider(thirdPartyCardRepository) }

    val getAllCardsUseCase: GetAllCardsUseCase by lazy { GetAllCardsUseCase(cardRepository) }
    val saveAllCardsUseCase: SaveAllCardsUseCase by lazy { SaveAllCardsUseCase(cardRepository) }
    val getAllLocalCardsUseCase: GetAllLocalCardsUseCase by lazy { GetAllLocalCardsUseCase(cardRepository) }
    val getMainCardUseCase: GetMainCardUseCase by lazy { GetMainCardUseCase(cardRepository) }
    val addCardUseCase: AddCardUseCase by lazy { AddCardUseCase(cardRepository) }
    val blockCardUseCase: BlockCardUseCase by lazy { BlockCardUseCase(cardRepository) }
    val unblockCardUseCase: UnblockCardUseCase by lazy { UnblockCardUseCase(cardRepository) }
    val renameCardUseCase: RenameCardUseCase by lazy { RenameCardUseCase(cardRepository) }
    val setMainCardUseCase: SetMainCardUseCase by lazy { SetMainCardUseCase(cardRepository) }
    val removeCardUseCase: RemoveCardUseCase by lazy { RemoveCardUseCase(cardRepository) }
    val removeLocalCardUseCase: RemoveLocalCardUseCase by lazy { RemoveLocalCardUseCase(cardRepository) }
    val saveCardUseCase: SaveCardUseCase by lazy { SaveCardUseCase(cardRepository) }
    val addCardToFavoriteUseCase: AddCardToFavoriteUseCase by lazy { AddCardToFavoriteUseCase(cardRepository) }
    val removeFavoriteCardUseCase: RemoveFavoriteCardUseCase by lazy { RemoveFavoriteCardUseCase(cardRepository) }
    val saveFavoriteCardUseCase: SaveFavoriteCardUseCase by lazy { SaveFavoriteCardUseCase(cardRepository) }
    val favoriteCardExistUseCase: FavoriteCardExistUseCase by lazy { FavoriteCardExistUseCase(cardRepository) }

    val addThirdPartyCardUseCase: AddThirdPartyCardUseCase by lazy { AddThirdPartyCardUseCase(thirdPartyCardRepository) }
    val deleteThirdPartyCardUseCase: DeleteThirdPartyCardUseCase by lazy { DeleteThirdPartyCardUseCase(thirdPartyCardRepository) }
    val renameCardThirdPartyCardUseCase: RenameCardThirdPartyCardUseCase by lazy {
        RenameCardThirdPartyCardUseCase(thirdPartyCardRepository)
    }
    val sendPushToThirdPartyCardUseCase: SendPushToThirdPartyCardUseCase by lazy {
        SendPushToThirdPartyCardUseCase(thirdPartyCardRepository)
    }
    val thirdPartyCardUseCase: ThirdPartyCardUseCase by lazy { ThirdPartyCardUseCase(thirdPartyCardRepository) }
    val saveBindAccountDescriptionVisibilityUseCase: SaveBindAccountDescriptionVisibilityUseCase by lazy {
        SaveBindAccountDescriptionVisibilityUseCase(thirdPartyCardRepository)
    }

    /**
     * The balance, transfer and replenish use cases all share the one balanceRepository.
     */
    val balanceUseCase: BalanceUseCase by lazy { BalanceUseCase(balanceRepository) }
    val transferBalanceUseCase: TransferBalanceUseCase by lazy { TransferBalanceUseCase(balanceRepository) }
    val transferBalanceConfirmUseCase: TransferBalanceConfirmUseCase by lazy {
        TransferBalanceConfirmUseCase(balanceRepository)
    }
    val replenishTravelCardByCardBalanceUseCase: ReplenishTravelCardByCardBalanceUseCase by lazy {
        ReplenishTravelCardByCardBalanceUseCase(balanceRepository)
    }
    val replenishTravelCardByBankBalanceUseCase: ReplenishTravelCardByBankBalanceUseCase by lazy {
        ReplenishTravelCardByBankBalanceUseCase(balanceRepository)
    }

    val paymentByCodeUseCase: PaymentByCodeUseCase by lazy { PaymentByCodeUseCase(paymentRepository) }
    val paymentByCodeAsyncUseCase: PaymentByCodeAsyncUseCase by lazy { PaymentByCodeAsyncUseCase(paymentRepository) }
    val paymentByCodeInfoUseCase: PaymentByCodeInfoUseCase by lazy { PaymentByCodeInfoUseCase(paymentRepository) }
    val paymentTotalUseCase: PaymentTotalUseCase by lazy { PaymentTotalUseCase(paymentRepository) }
    val notificationUseCase: NotificationUseCase by lazy { NotificationUseCase(notificationRepository) }

    /**
     * The get, viewed and syncer objects below all wrap this single instance, which combines the
     * API, preferences and Gson.
     */
    val contextInfoRepository: ContextInfoRepository by lazy { ContextInfoRepository(tallezaApi, preferencesStore, gson) }
    val getContextInfoUseCase: GetContextInfoUseCase by lazy { GetContextInfoUseCase(contextInfoRepository) }
    val whatIsNewViewedUseCase: WhatIsNewViewedUseCase by lazy { WhatIsNewViewedUseCase(contextInfoRepository) }
    val contextInfoSyncer: ContextInfoSyncer by lazy { ContextInfoSyncer(contextInfoRepository) }

    /**
     * The bus route server is another host: its requests carry no app session headers.
     */
    val fortSystemApi: FortSystemApi by lazy {
        (RetrofitProvider(
            Provider2 { AppSettings.fortSystemUrl },
            Provider2 { OkHttpClient.Builder() },
            Provider2 { gson }
        ).get() as Retrofit).create(FortSystemApi::class.java)
    }

    /** Found by name like [appDatabase]. */
    val busRouteDatabase: BusRouteDatabase by lazy {
        val database = Class.forName(BusRouteDatabase::class.java.name + "_Impl")
            .getDeclaredConstructor().newInstance() as BusRouteDatabase
        // Uses its own file name, so route data is kept apart from the main app database file.
        database.init(DatabaseConfig(appContext, ROUTE_DATABASE_NAME, SqliteOpenHelper.Factory.DEFAULT, emptyList()))
        database
    }
    val routeRepository: InitServerRepository by lazy {
        // Gets routes both from the route server and from the bus route database's DAO, and shares
        // the module's Gson.
        InitServerRepository(fortSystemApi, busRouteDatabase.routeDao(), gson)
    }
    /**
     * The schedule repository talks only to the route server; it uses no database.
     */
    val busStopScheduleRepository: BusStopScheduleRepositoryImpl by lazy { BusStopScheduleRepositoryImpl(fortSystemApi) }
    val getBusStopScheduleUseCase: GetBusStopScheduleUseCase by lazy { GetBusStopScheduleUseCase(busStopScheduleRepository) }

    /**
     * Login, registration and the password use cases share authRepository, and through it the same
     * SessionStore that the interceptors use.
     */
    val loginUseCase: LoginUseCase by lazy { LoginUseCase(authRepository) }
    val registerUseCase: RegisterUseCase by lazy { RegisterUseCase(authRepository) }
    val changePasswordUseCase: ChangePasswordUseCase by lazy { ChangePasswordUseCase(authRepository) }
    val passwordUseCase: PasswordUseCase by lazy { PasswordUseCase(authRepository) }

    /**
     * File names of the two databases. Changing one makes the app open a different file and leaves
     * the data in the old file unread.
     */
    private companion object {
        const val DATABASE_NAME = "talleza.db"
        const val ROUTE_DATABASE_NAME = "bus_routes.db"
    }
}
