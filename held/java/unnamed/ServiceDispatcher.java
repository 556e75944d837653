/*
 * One class whose kind field, fixed at construction, chooses the behaviour behind several callback
 * interfaces. For kind 1, parse reads a build-id JSON object; for any other kind it delegates to
 * the shared report value parser. create picks one of four registrar factories: one each for kinds
 * 6, 7 and 8, and one for every other kind. The remaining interface methods ignore kind: they
 * return status 403, encode a log event to UTF-8 JSON bytes, notify a transition listener, read
 * the target SDK version, or start a startup task.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.JsonReader;

import com.google.firebase.datatransport.TransportRegistrar;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;
import com.google.firebase.sessions.FirebaseSessionsRegistrar;

import java.io.IOException;
import java.nio.charset.Charset;

public final class ServiceDispatcher implements ReportJsonTransform.ObjectParser, PayloadTransformer, ComponentCreator, VersionComponent.Extractor, StatusCodeSource, DeferredValue.Handler, TransitionCore.ListenerNotifier {

    public final int kind;

    public ServiceDispatcher(int i) {
        this.kind = i;
    }

    public ServiceDispatcher(DateHelper dateHelper) {
        // The date helper is not used; this constructor always gives kind 10.
        this.kind = 10;
    }

    /**
     * Integer arithmetic with the multiplication before the division, so (7, 3, 2, 1) gives 21 / 2
     * + 1 = 10 + 1 = 11, truncating toward zero.
     */
    public static int scaleAndOffset(int value, int multiplier, int divisor, int offset) {
        return value * multiplier / divisor + offset;
    }

    /**
     * Adds the seed to the string's hash and then multiplies; int overflow wraps silently.
     */
    public static int hashWith(int seed, int multiplier, String str) {
        return (str.hashCode() + seed) * multiplier;
    }

    // Checks the named parameter, then builds the provider from the remaining arguments.
    public static ModelProvider createProvider(ModelStore checked, String name, ModelStore store, ModelFactory factory, ExtrasBundle extras) {
        NullChecks.checkParameterNotNull(checked, name);
        return new ModelProvider(store, factory, extras);
    }

    @Override
    public final Object parse(JsonReader jsonReader) throws IOException {
        switch (this.kind) {
            case 1:
                // Unknown keys are skipped, so extra fields do not break parsing; a known key
                // whose string comes back null throws at once.
                jsonReader.beginObject();
                String str = null;
                String str3 = null;
                String str2 = null;
                while (jsonReader.hasNext()) {
                    String nextName = jsonReader.nextName();
                    switch (nextName) {
                        case "libraryName":
                            str3 = jsonReader.nextString();
                            if (str3 == null) {
                                throw new NullPointerException("Null libraryName");
                            }
                            break;
                        case "arch":
                            str = jsonReader.nextString();
                            if (str == null) {
                                throw new NullPointerException("Null arch");
                            }
                            break;
                        case "buildId":
                            str2 = jsonReader.nextString();
                            if (str2 != null) {
                                break;
                            } else {
                                throw new NullPointerException("Null buildId");
                            }
                        default:
                            jsonReader.skipValue();
                            break;
                    }
                }
                jsonReader.endObject();
                // Once the object is closed, every absent key is collected into one message, in
                // the order arch, libraryName, buildId, each preceded by a space.
                if (str == null || str3 == null || str2 == null) {
                    StringBuilder sb = new StringBuilder();
                    if (str == null) {
                        sb.append(" arch");
                    }
                    if (str3 == null) {
                        sb.append(" libraryName");
                    }
                    if (str2 == null) {
                        sb.append(" buildId");
                    }
                    throw new IllegalStateException(HashHelper.withPrefix(sb, "Missing required properties:"));
                }
                // Arguments go in the order arch, libraryName, buildId, whatever order the keys
                // had in the JSON.
                return new BuildIdMapping(str, str3, str2);
            default:
                return ReportJsonTransform.parseValue(jsonReader);
        }
    }

    @Override
    public final Object statusCode(StatusRequest statusRequest) {
        return 403;
    }

    @Override
    public final Object create(ComponentLookup componentLookup) {
        switch (this.kind) {
            case 6:
                return FirebaseInstallationsRegistrar.a(componentLookup);
            case 7:
                return FirebaseSessionsRegistrar.f(componentLookup);
            case 8:
                return FirebaseSessionsRegistrar.b(componentLookup);
            // Every kind other than 6, 7 or 8 lands here.
            default:
                return TransportRegistrar.c(componentLookup);
        }
    }

    @Override
    public final Object apply(Object obj) {
        LogEvent logEvent = (LogEvent) obj;
        // The encoder's JSON string is turned into bytes using an explicit UTF-8 charset rather
        // than the platform default.
        return ReportJsonTransform.JSON_ENCODER.encode(logEvent).getBytes(Charset.forName("UTF-8"));
    }

    @Override
    public void dispatch(TransitionCore.Listener listener, TransitionCore transition, boolean z) {
        listener.onTransitionEvent();
    }

    @Override
    public final String extract(Context context) {
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        // A missing ApplicationInfo gives an empty string instead of null.
        return applicationInfo != null ? String.valueOf(applicationInfo.targetSdkVersion) : "";
    }

    @Override
    public final void handle(ValueProvider valueProvider) {
        ((StartupTask) valueProvider.get()).start();
    }
}
