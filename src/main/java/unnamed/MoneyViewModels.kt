/*
 * Maps each money-screen view model class to a javax.inject Provider whose lambda builds the view
 * model from the use cases and repository holders on AppComponentImpl's data. A ViewModel factory
 * can look up the requested class here and call get(). The map caches nothing, so each call
 * constructs a fresh instance.
 */
package unnamed

import androidx.lifecycle.ViewModel
import javax.inject.Provider

/**
 * The view models of the money screens (QR payment, rides, top-up, travel plan, transfer,
 * favourites, history), each built with its use cases from the data layer.
 */
fun AppComponentImpl.moneyViewModels(): Map<Class<out ViewModel>, Provider<ViewModel>> {
    // This is a lambda rather than a value, so every call builds a new CardMapper chain, and the
    // transfer and favourites view models do not share one.
    val cardMapper = { CardMapper(ClientMapper(ClientModelMapper()), PlanInfoFactory(PlanMapper())) }
    // The keys are the view model classes; a class that is not listed has no entry, so looking it
    // up gives null.
    return mapOf(
        QrCodeScannerViewModel::class.java to Provider<ViewModel> {
            QrCodeScannerViewModel(
                data.addCardUseCase,
                data.paymentByCodeUseCase,
                data.paymentByCodeAsyncUseCase,
                data.paymentByCodeInfoUseCase,
                data.addThirdPartyCardUseCase,
                data.keyStoreUseCase,
                data.getContextInfoUseCase,
                ActivationMapper(1)
            )
        },
        RideDetailViewModel::class.java to Provider<ViewModel> {
            // The detail and list screens take different ride repository holders,
            // rideRepositoryHolder and rideRepositoryHolder2, and each gets its own
            // RideModelMapper.
            RideDetailViewModel(data.rideRepositoryHolder, RideModelMapper())
        },
        RideListViewModel::class.java to Provider<ViewModel> {
            RideListViewModel(data.rideRepositoryHolder2, RideModelMapper())
        },
        TravelCardReplenishViewModel::class.java to Provider<ViewModel> {
            TravelCardReplenishViewModel(
                data.replenishTravelCardByCardBalanceUseCase,
                data.replenishTravelCardByBankBalanceUseCase
            )
        },
        PaymentDetailStateViewModel::class.java to Provider<ViewModel> {
            PaymentDetailStateViewModel(data.balanceUseCase)
        },
        TransferViewModel::class.java to Provider<ViewModel> {
            TransferViewModel(
                data.getAllCardsUseCase,
                data.saveAllCardsUseCase,
                data.transferBalanceUseCase,
                data.transferBalanceConfirmUseCase,
                data.addCardToFavoriteUseCase,
                data.saveFavoriteCardUseCase,
                data.favoriteCardExistUseCase,
                data.getMainCardUseCase,
                cardMapper()
            )
        },
        FavoriteCardsViewModel::class.java to Provider<ViewModel> {
            FavoriteCardsViewModel(
                data.cardRepositoryHolder,
                data.cardRepositoryHolder,
                data.cardRepositoryHolder2,
                data.cardRepositoryHolder3,
                data.cardRepositoryHolder5,
                data.removeFavoriteCardUseCase,
                data.cardRepositoryHolder4,
                cardMapper()
            )
        },
        PaymentHistoryViewModel::class.java to Provider<ViewModel> {
            PaymentHistoryViewModel(data.paymentRepositoryHolder, data.paymentTotalUseCase, HistoryModelMapper())
        }
    )
}
