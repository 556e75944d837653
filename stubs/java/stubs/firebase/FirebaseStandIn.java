// Stand-in for the app's Firebase project and for the service that gives a device its push token
// (the project's settings and Google's servers can't be had here): not part of the app itself.
package stubs.firebase;

import android.content.Context;
import android.util.Base64;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.iid.internal.FirebaseInstanceIdInternal;

import java.security.SecureRandom;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * install() starts the default FirebaseApp with this stand-in's project. As a component registrar
 * (named in the manifest), it gives firebase-messaging the Instance ID interop, through which
 * FirebaseMessaging.getToken() hands out this installation's token: made on first use, kept until
 * deleted.
 */
public final class FirebaseStandIn implements ComponentRegistrar {

    /** Starts the default FirebaseApp once per process; the tests and the start command call it. */
    public static synchronized void install(Context context) {
        if (!FirebaseApp.getApps(context).isEmpty()) return;
        FirebaseApp.initializeApp(context, new FirebaseOptions.Builder()
                .setApplicationId("1:100000000000:android:0000000000000000")
                .setProjectId("talleza-stand-in")
                .setGcmSenderId("100000000000")
                .build());
    }

    @Override
    public List<Component<?>> getComponents() {
        return List.of(Component.builder(FirebaseInstanceIdInternal.class).factory(container -> new Tokens()).build());
    }

    /** This installation's id and push token. */
    static final class Tokens implements FirebaseInstanceIdInternal {
        private final SecureRandom random = new SecureRandom();
        private final List<NewTokenListener> listeners = new CopyOnWriteArrayList<>();
        private final String id = random(8);
        private String token;

        private String random(int bytes) {
            byte[] b = new byte[bytes];
            random.nextBytes(b);
            return Base64.encodeToString(b, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
        }

        @Override
        public String getId() {
            return id;
        }

        @Override
        public synchronized String getToken() {
            if (token == null) {
                token = id + ":" + random(32);
                for (NewTokenListener listener : listeners) listener.onNewToken(token);
            }
            return token;
        }

        @Override
        public Task<String> getTokenTask() {
            return Tasks.forResult(getToken());
        }

        @Override
        public synchronized void deleteToken(String senderId, String scope) {
            token = null;
        }

        @Override
        public void addNewTokenListener(NewTokenListener listener) {
            listeners.add(listener);
        }
    }
}
