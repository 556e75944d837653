/*
 * Creates one of four values on each get, chosen by providerType, from the outputs of two other
 * providers: an auth repository, a repository with a history mapper, a secret key generated from a
 * key spec, or a third-party card model mapper. Both providers are called on every get, and any
 * Throwable raised while building escapes unchanged through sneakyThrow.
 */
package unnamed;

import com.data.network.TallezaApi;

import java.security.spec.KeySpec;

import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import kotlin.jvm.internal.Intrinsics;

public final class ServiceFactory implements FactoryProvider {
    public final int providerType;
    public final FactoryProvider first;
    public final FactoryProvider second;

    public ServiceFactory(FactoryProvider firstProvider, FactoryProvider secondProvider, int i) {
        this.providerType = i;
        this.first = firstProvider;
        this.second = secondProvider;
    }

    @Override
    public final Object get() {
        try {
            switch (this.providerType) {
                case 0:
                    TallezaApi tallezaApi = (TallezaApi) this.first.get();
                    SessionStore sessionStore = (SessionStore) this.second.get();
                    // The converter and mapper are built here with fixed arguments instead of
                    // coming from the providers.
                    ClientDataConverter converter = new ClientDataConverter(2, (byte) 0);
                    ActivationMapper mapper = new ActivationMapper(1);
                    // The casts run before these checks, so a wrong type throws ClassCastException
                    // and a null throws at the check.
                    Intrinsics.checkNotNullParameter(tallezaApi, "tallezaApi");
                    Intrinsics.checkNotNullParameter(sessionStore, "appSecurityManager");
                    return new AuthRepository(tallezaApi, sessionStore, converter, mapper);
                case 1:
                    TallezaApi tallezaApi2 = (TallezaApi) this.first.get();
                    HistoryMapper historyDataMapper = (HistoryMapper) this.second.get();
                    Intrinsics.checkNotNullParameter(tallezaApi2, "tallezaApi");
                    Intrinsics.checkNotNullParameter(historyDataMapper, "historyDataMapper");
                    return new TallezaRepositoryImpl(tallezaApi2, historyDataMapper);
                case 2:
                    SecretKeyFactory factory = (SecretKeyFactory) this.first.get();
                    KeySpec spec = (KeySpec) this.second.get();
                    Intrinsics.checkNotNullParameter(factory, "factory");
                    Intrinsics.checkNotNullParameter(spec, "spec");
                    SecretKey secretKeyGenerateSecret = factory.generateSecret(spec);
                    Intrinsics.checkNotNullExpressionValue(secretKeyGenerateSecret, "generateSecret(...)");
                    return secretKeyGenerateSecret;
                // Any type other than 0 to 2 builds the third-party card model mapper.
                default:
                    CardMapper cardInfoMapper = (CardMapper) this.first.get();
                    HistoryModelMapper historyModelMapper = (HistoryModelMapper) this.second.get();
                    return new ThirdPartyCardModelMapper(cardInfoMapper, historyModelMapper);
            }
        } catch (Throwable throwable) {
            // sneakyThrow never returns normally, so this throw is never reached; it lets the
            // method end without a return value.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions (e.g. from generateSecret) without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
