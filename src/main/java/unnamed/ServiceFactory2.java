package unnamed;

/**
 * A provider that builds a new object on every get call, chosen by the kind code. Kinds 0 to 3
 * create view models and any other kind creates a ThirdPartyCardMapper, with dependencies pulled
 * from the first and second providers. Some kinds cast one or both providers to InstanceProvider,
 * so those providers must have that type. The four-argument constructor fills first and second in
 * the opposite order from the three-argument one.
 */
public final class ServiceFactory2 implements Provider2 {
    public final int kind;
    public final Provider2 first;
    public final Provider2 second;

    public ServiceFactory2(Provider2 provider, Provider2 otherProvider, int i) {
        this.kind = i;
        this.first = provider;
        this.second = otherProvider;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                return new CardListViewModel((GetAllLocalCardsUseCase) ((InstanceProvider) this.first).get(), (CardMapper) this.second.get());
            case 1:
                // Unlike most kinds, the second provider's value comes first in the constructor
                // call here.
                return new ChangePhoneViewModel((UserUseCases) this.second.get(), (AuthHolder) ((InstanceProvider) this.first).get());
            case 2:
                return new ContextInfoViewModel((GetContextInfoUseCase) ((InstanceProvider) this.first).get(), (WhatIsNewViewedUseCase) ((InstanceProvider) this.second).get(), new DialogHelper(2));
            case 3:
                return new PasswordViewModel((AuthRepositoryHolder2) ((InstanceProvider) this.first).get(), (ChangePasswordUseCase) ((InstanceProvider) this.second).get());
            default:
                return new ThirdPartyCardMapper((CardDataMapper) this.second.get(), (HistoryMapper) ((InstanceProvider) this.first).get());
        }
    }

    // Takes the two providers in the opposite order.
    public ServiceFactory2(Provider2 provider, Provider2 otherProvider, int i, boolean z) {
        // The boolean parameter is not read; only the swapped provider order sets this constructor
        // apart.
        this.kind = i;
        this.second = provider;
        this.first = otherProvider;
    }
}
