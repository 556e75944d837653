/*
 * Maps each card-screen view model class to a Provider whose get() builds a new instance from the
 * use cases in the component's data holder. cardMapper is a lambda rather than a value, so each
 * provider call that invokes it gets its own mapper chain, and no two view models share one.
 */
package unnamed

import androidx.lifecycle.ViewModel
import javax.inject.Provider
import kotlin.Unit

/**
 * The view models of the card screens (home, card detail, parent control, bound accounts,
 * virtual card), each built with its use cases from the data layer.
 */
fun AppComponentImpl.cardsViewModels(): Map<Class<out ViewModel>, Provider<ViewModel>> {
    // Each call builds a new CardMapper with new ClientMapper, ClientModelMapper, PlanInfoFactory
    // and PlanMapper objects.
    val cardMapper = { CardMapper(ClientMapper(ClientModelMapper()), PlanInfoFactory(PlanMapper())) }
    return mapOf(
        MainPageViewModel::class.java to Provider<ViewModel> {
            MainPageViewModel(data.getAllCardsUseCase, data.getAllLocalCardsUseCase, data.saveAllCardsUseCase, cardMapper())
        },
        CardListViewModel::class.java to Provider<ViewModel> {
            CardListViewModel(data.getAllLocalCardsUseCase, cardMapper())
        },
        CardsViewModel::class.java to Provider<ViewModel> {
            CardsViewModel(data.getAllCardsUseCase, cardMapper())
        },
        CardManagementViewModel::class.java to Provider<ViewModel> {
            // One mapper is made here and passed both directly and inside
            // ThirdPartyCardModelMapper, so within this view model both uses share the same
            // CardMapper instance.
            val mapper = cardMapper()
            CardManagementViewModel(
                data.blockCardUseCase,
                data.unblockCardUseCase,
                data.renameCardUseCase,
                data.saveCardUseCase,
                data.removeCardUseCase,
                data.removeLocalCardUseCase,
                data.setMainCardUseCase,
                data.deleteThirdPartyCardUseCase,
                data.sendPushToThirdPartyCardUseCase,
                data.renameCardThirdPartyCardUseCase,
                mapper,
                ThirdPartyCardModelMapper(mapper, HistoryModelMapper())
            )
        },
        ParentControlViewModel::class.java to Provider<ViewModel> {
            ParentControlViewModel(data.thirdPartyCardRepository, ThirdPartyCardModelMapper(cardMapper(), HistoryModelMapper()))
        },
        BindAccountViewModel::class.java to Provider<ViewModel> {
            BindAccountViewModel(data.saveBindAccountDescriptionVisibilityUseCase)
        },
        VirtualCardViewModel::class.java to Provider<ViewModel> {
            VirtualCardViewModel(data.getAllCardsUseCase, data.saveAllCardsUseCase, cardMapper())
        }
    )
}
