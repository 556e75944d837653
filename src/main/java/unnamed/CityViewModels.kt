/*
 * Maps each city-screen view model class to a Provider whose get() builds a new instance. Most
 * parts come from the component's data holder. Some are wrapped in objects created anew on each
 * call, while DialogHelper.INSTANCE is one instance shared by every view model that takes it.
 */
package unnamed

import androidx.lifecycle.ViewModel
import javax.inject.Provider

/**
 * The view models of the city screens (routes, bus stops and the live map, notifications, what's
 * new, settings and the account screens reached from them), each built with its data-layer parts.
 */
fun AppComponentImpl.cityViewModels(): Map<Class<out ViewModel>, Provider<ViewModel>> {
    // RouteViewModel and BusScheduleViewModel take no arguments, and each SocketViewModel gets its
    // own new BusSocketClient.
    return mapOf(
        SettingsViewModel::class.java to Provider<ViewModel> {
            // Each call wraps the shared session manager in a new LogoutCache. It also builds the
            // payment-confirmation use case over localSettings and the fingerprint use case over a
            // FingerprintSettings made from the application.
            SettingsViewModel(
                data.authHolder,
                LogoutCache(data.sessionManager),
                data.sessionManager,
                GetPaymentConfirmationStateUseCase(localSettings),
                IsFingerprintEnabledUseCase(FingerprintSettings(application)),
                data.userUseCases
            )
        },
        RemoveAccountViewModel::class.java to Provider<ViewModel> { RemoveAccountViewModel(data.authHolder) },
        ChangePhoneViewModel::class.java to Provider<ViewModel> { ChangePhoneViewModel(data.userUseCases, data.authHolder) },
        ContextInfoViewModel::class.java to Provider<ViewModel> {
            ContextInfoViewModel(data.getContextInfoUseCase, data.whatIsNewViewedUseCase, DialogHelper.INSTANCE)
        },
        WhatIsNewViewModel::class.java to Provider<ViewModel> {
            // A new ContextInfoSyncer is made on each call, around the shared context info
            // repository.
            WhatIsNewViewModel(data.whatIsNewViewedUseCase, ContextInfoSyncer(data.contextInfoRepository))
        },
        NotificationListViewModel::class.java to Provider<ViewModel> {
            NotificationListViewModel(data.notificationUseCase, DialogHelper.INSTANCE, localSettings)
        },
        RouteListViewModel::class.java to Provider<ViewModel> { RouteListViewModel(data.routeRepository) },
        RouteViewModel::class.java to Provider<ViewModel> { RouteViewModel() },
        BusStopViewModel::class.java to Provider<ViewModel> {
            BusStopViewModel(data.routeRepository, data.getBusStopScheduleUseCase)
        },
        BusScheduleViewModel::class.java to Provider<ViewModel> { BusScheduleViewModel() },
        SocketViewModel::class.java to Provider<ViewModel> { SocketViewModel(BusSocketClient()) },
    )
}
