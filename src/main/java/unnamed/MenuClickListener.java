/*
 * One class serving many unrelated callbacks, each of which casts the shared target to the type it
 * expects. The callbacks build no-backup SQLite helpers, fetch FirebaseMessaging from a component
 * container, post a gzip JSON batch over HTTP, start SMS code verification, refresh or page
 * fragment data, commit IME content, and forward task results. The kind field picks the branch in
 * execute and onTaskComplete. A target of the wrong type makes a callback throw
 * ClassCastException.
 */
package unnamed;

import android.content.ClipData;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ContentInfoCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.inputmethod.InputContentInfoCompat;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.core.widget.PinEditText;
import com.google.android.gms.tasks.Task;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.encoders.EncodingException;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.FirebaseMessagingRegistrar;
import com.talleza.app.main.MainActivity;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import kotlin.jvm.internal.Intrinsics;

public final class MenuClickListener implements SwipeRefreshLayout.OnRefreshListener, TaskContinuation, OnLoadMoreListener, ComponentFactory, PinEditText.OnCodeChangedListener, SynchronizationGuard.CriticalSection, SupportSQLiteOpenHelper.Factory {
    /**
     * Read only by execute and onTaskComplete to choose a branch; the other callbacks ignore it.
     */
    public final int kind;
    /**
     * Its expected type depends on which callback runs: a Context, a container, a backend, a
     * fragment, a view, a task source and so on.
     */
    public final Object target;

    public MenuClickListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public SupportSQLiteOpenHelper create(SupportSQLiteOpenHelper.Configuration configuration) {
        Context context = (Context) this.target;
        SupportSQLiteOpenHelper.Callback callback = configuration.callback;
        // A null callback throws before the name is checked.
        Intrinsics.checkNotNullParameter(callback, "callback");
        String str = configuration.name;
        // Both null and empty names are rejected, so a database kept in memory, which has no name,
        // cannot use this factory.
        if (str == null || str.length() == 0) {
            throw new IllegalArgumentException("Must set a non-null database name to a configuration that uses the no backup directory.");
        }
        // The framework helper is built through its public factory; sqlite 2.2 has no public
        // switch for data-loss recovery, so only the no-backup directory is asked for.
        return new FrameworkSQLiteOpenHelperFactory().create(SupportSQLiteOpenHelper.Configuration.builder(context).name(str).callback(callback).noBackupDirectory(true).build());
    }

    // Declared by no interface of this class.
    public void b() {
        ((MainActivity) ((WhatIsNewFragment) this.target).requireActivity()).onBackPressed();
    }

    @Override
    public Object create(ComponentContainer componentContainer) {
        Object component;
        // The registrar builds FirebaseMessaging in a private factory; the public way to the same
        // component is the container's get.
        component = ((ComponentContainer) this.target).get(FirebaseMessaging.class);
        return component;
    }

    /**
     * Posts the request body to its URL and turns the outcome into a response holding a status
     * code, an optional redirect URL and a wait time in milliseconds. Send failures become a
     * synthetic 400 or 500 instead of being thrown.
     */
    public TransportBackend.Response sendRequest(Object obj) throws IOException {
        TransportBackend.Request request = (TransportBackend.Request) obj;
        TransportBackend transportBackend = (TransportBackend) this.target;
        transportBackend.getClass();
        URL url = request.url;
        String str = "CctTransportBackend";
        if (Log.isLoggable(LogUtil.tag(str), 4)) {
            String.format("Making request to: %s", url);
        }
        HttpURLConnection httpURLConnection2 = (HttpURLConnection) request.url.openConnection();
        // 30000 ms is a fixed 30-second connect timeout, while the read timeout comes from the
        // backend.
        httpURLConnection2.setConnectTimeout(30000);
        httpURLConnection2.setReadTimeout(transportBackend.readTimeout);
        httpURLConnection2.setDoOutput(true);
        // Redirects are not followed here; a 301, 302 or 307 is handed back to the caller with its
        // Location.
        httpURLConnection2.setInstanceFollowRedirects(false);
        httpURLConnection2.setRequestMethod("POST");
        httpURLConnection2.setRequestProperty("User-Agent", "datatransport/3.3.0 android/");
        httpURLConnection2.setRequestProperty("Content-Encoding", "gzip");
        httpURLConnection2.setRequestProperty("Content-Type", "application/json");
        httpURLConnection2.setRequestProperty("Accept-Encoding", "gzip");
        String str2 = request.apiKey;
        // The API key header is sent only when the request has a key.
        if (str2 != null) {
            httpURLConnection2.setRequestProperty("X-Goog-Api-Key", str2);
        }
        // The body is gzip-compressed to match the Content-Encoding header. Closing the gzip
        // stream at the end of the try writes its trailer.
        try (OutputStream outputStream = httpURLConnection2.getOutputStream();
             GZIPOutputStream gZIPOutputStream = new GZIPOutputStream(outputStream)) {
            EncoderRegistry encoderRegistry = transportBackend.encoderRegistry;
            BatchRequest batchRequest = request.body;
            BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(gZIPOutputStream));
            EncoderConfig encoderConfig = (EncoderConfig) encoderRegistry.config;
            JsonEncoder jsonEncoder = new JsonEncoder(bufferedWriter, encoderConfig.first, encoderConfig.second, encoderConfig.third, encoderConfig.fourth);
            jsonEncoder.encode(batchRequest);
            jsonEncoder.finish();
            // Flushing pushes the buffered JSON into the gzip stream before the resources close;
            // without it, part of the body could stay in the writer.
            jsonEncoder.writer.flush();
        } catch (ConnectException | UnknownHostException e) {
            LogUtil.tag(str);
            return new TransportBackend.Response(500, null, 0L);
        } catch (EncodingException | IOException e2) {
            LogUtil.tag(str);
            return new TransportBackend.Response(400, null, 0L);
        }
        // The response code is read only after the body has been fully written.
        int responseCode = httpURLConnection2.getResponseCode();
        if (Log.isLoggable(LogUtil.tag(str), 4)) {
            String.format("Status Code: %d", Integer.valueOf(responseCode));
        }
        LogUtil.log(str, "Content-Type: %s", httpURLConnection2.getHeaderField("Content-Type"));
        LogUtil.log(str, "Content-Encoding: %s", httpURLConnection2.getHeaderField("Content-Encoding"));
        if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
            return new TransportBackend.Response(responseCode, new URL(httpURLConnection2.getHeaderField("Location")), 0L);
        }
        // Any status other than a redirect or 200 returns with no body read and a wait of 0.
        if (responseCode != 200) {
            return new TransportBackend.Response(responseCode, null, 0L);
        }
        try (InputStream inputStream = httpURLConnection2.getInputStream()) {
            InputStream responseStream;
            // The body is unzipped only when Content-Encoding is exactly "gzip"; otherwise the raw
            // stream is parsed.
            if ("gzip".equals(httpURLConnection2.getHeaderField("Content-Encoding"))) {
                responseStream = new GZIPInputStream(inputStream);
            } else {
                responseStream = inputStream;
            }
            try (InputStream stream = responseStream) {
                // The wait time comes from the parsed JSON's nextRequestWaitMillis.
                return new TransportBackend.Response(responseCode, null, JsonParser.parse(new BufferedReader(new InputStreamReader(stream))).nextRequestWaitMillis);
            }
        }
    }

    @Override
    public void onSmsCodeChanged(CharSequence text) {
        EditText editText;
        // Verification starts, and the field is cleared for the next code, only at exactly 4
        // characters. Missing phone or session then throws IllegalStateException.
        if (text.length() == 4) {
            // Phone and session are read from the fragment when verification starts. If either is
            // still null, nothing is sent.
            RegisterViewModel viewModel = (RegisterViewModel) ((SmsCodeFragment) this.target).viewModel.getValue();
            String phone = ((SmsCodeFragment) this.target).phone;
            if (phone != null) {
                String session = ((SmsCodeFragment) this.target).session;
                if (session != null) {
                    String code = text.toString();
                    viewModel.getClass();
                    Intrinsics.checkNotNullParameter(code, "code");
                    viewModel.verifyCode(phone, session, code);
                } else {
                    throw new IllegalStateException("Required value was null.");
                }
            } else {
                throw new IllegalStateException("Required value was null.");
            }
            // The field is cleared only after verifyCode is called. If the field was never set, an
            // uninitialized-property error is thrown after verification has already started.
            editText = ((SmsCodeFragment) this.target).smsEditText;
            if (editText != null) {
                Editable text2 = editText.getText();
                if (text2 != null) {
                    text2.clear();
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("smsEditText");
                throw null;
            }
        }
    }

    @Override
    public Object execute() {
        // Kind 8 stops the worker's scheduler. Every other kind sends each item in the
        // dispatcher's snapshot with the value 1.
        switch (this.kind) {
            case 8:
                ((Worker) this.target).scheduler.stop();
                return null;
            default:
                ItemDispatcher itemDispatcher = (ItemDispatcher) this.target;
                for (Object item : itemDispatcher.items.snapshot()) {
                    itemDispatcher.dispatcher.dispatch(item, 1);
                }
                return null;
        }
    }

    /**
     * Turns committed IME content into a ContentInfoCompat and hands it to the target view. It
     * returns true only when the view takes all of it.
     */
    public boolean onCommitContent(InputContentInfoCompat contentInfo, int flags, Bundle bundle) {
        int sdkInt = Build.VERSION.SDK_INT;
        boolean committed = false;
        // Read permission is only requested when the IME asks for it
        if (sdkInt >= 25 && (flags & 1) != 0) {
            try {
                contentInfo.requestPermission();
            } catch (Exception e) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
                // If the permission request fails, nothing is inserted and false is returned.
                return committed;
            }
            Parcelable parcelable = (Parcelable) contentInfo.unwrap();
            // The caller's bundle is copied before the wrapped info is added, so the caller's
            // bundle is not changed. On the other paths the bundle passes through as given, which
            // may be null.
            if (bundle == null) {
                bundle = new Bundle();
            } else {
                bundle = new Bundle(bundle);
            }
            bundle.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", parcelable);
        }
        InputContentInfoCompat impl = contentInfo;
        ClipData data = new ClipData(impl.getDescription(), new ClipData.Item(impl.getContentUri()));
        ContentInfoCompat.Builder builder;
        // Source 2 is ContentInfoCompat's input-method source, used on every API level.
        if (sdkInt >= 31) {
            builder = new ContentInfoCompat.Builder(data, 2);
        } else {
            // The compat builder takes the clip and the source in its constructor.
            builder = new ContentInfoCompat.Builder(data, 2);
        }
        builder.setLinkUri(impl.getLinkUri());
        builder.setExtras(bundle);
        ContentInfoCompat payload = builder.build();
        // A null remainder means the view consumed all of the content
        if (ViewCompat.performReceiveContent((View) this.target, payload) == null) {
            committed = true;
        }
        return committed;
    }

    /**
     * Kind 5 handles a crash-report send: on success it deletes the report file and returns true
     * even if the delete fails, and on failure it logs and returns false. Every other kind copies
     * the task's result or exception into the completion source.
     */
    @Override
    public Object onTaskComplete(Task task) {
        switch (this.kind) {
            case 5:
                ((ReportHandler) this.target).getClass();
                if (task.isSuccessful()) {
                    CrashReport crashReport = (CrashReport) task.getResult();
                    crashReport.getClass();
                    File file = crashReport.getReportFile();
                    if (file.delete()) {
                        file.getPath();
                    } else {
                        Log.w("FirebaseCrashlytics", "Crashlytics could not delete report file: " + file.getPath(), null);
                    }
                    return true;
                }
                Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport", task.getException());
                return false;
            default:
                CompletionSource completionSource = (CompletionSource) this.target;
                if (task.isSuccessful()) {
                    completionSource.setResult(task.getResult());
                    return null;
                } else if (task.getException() == null) {
                    return null;
                } else {
                    completionSource.setException(task.getException());
                    return null;
                }
        }
    }

    @Override
    public void onRefresh() {
        // Cards are requested and the spinner is stopped at once, without waiting for the cards to
        // arrive.
        CardInfoFragment cardInfoFragment = (CardInfoFragment) this.target;
        cardInfoFragment.getViewModel().getRemoteCards();
        SwipeRefreshLayout swipeRefreshLayout = cardInfoFragment.srlPayment;
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        } else {
            // Touching the refresh layout before it is set throws an uninitialized-property error.
            Intrinsics.throwUninitializedPropertyAccessException("srlPayment");
            throw null;
        }
    }

    @Override
    public void onLoadMore() {
        // Notifications are asked for using the fragment's current page; this listener does not
        // move the page forward.
        RefreshableFragment refreshableFragment = (RefreshableFragment) this.target;
        ((NotificationListViewModel) refreshableFragment.viewModel.getValue()).getNotifications(refreshableFragment.page);
    }
}
