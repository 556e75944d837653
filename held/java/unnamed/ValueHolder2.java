/*
 * Wraps one untyped value and implements many unrelated callback interfaces around it. Most
 * instance methods cast value to the type they need, so an instance only supports the calls that
 * match what it was built with. The latch callbacks count down a latch, and complete fills a
 * pending result and notifies its waiters. encode copies a stream into a file, and the analytics
 * methods log errors or turn events into breadcrumbs. The static helpers turn an event into JSON
 * and build an instance from a one-character state code.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;

import org.json.JSONException;
import org.json.JSONObject;

public final class ValueHolder2
implements EventReceiver,
EventSink,
FileEncoder,
DataSource,
PipelineInitializer,
ResultFactory,
SuccessListener,
FailureListener,
CancelListener,
ErrorEventListener {
    /**
     * Null after the no-argument constructor until attach replaces it; onEvent treats null as
     * having no handler.
     */
    public Object value;

    public ValueHolder2(int type) {
        // Type 7 gives codec settings for createResult, and type 9 gives a one-count latch for the
        // success, failure and cancel callbacks. Any other type, for example 3, gives an empty
        // list.
        switch (type) {
            case 7: {
                this.value = new CodecSettings(10, false);
                return;
            }
            case 9: {
                this.value = new CountDownLatch(1);
                return;
            }
        }
        this.value = new ArrayList();
    }

    public ValueHolder2(Object value) {
        this.value = value;
    }

    public ValueHolder2() {
    }

    // Only events without an origin are accepted; they are logged as "_err".
    @Override
    public final void logError(String origin, String name, Bundle bundle) {
        boolean empty = TextUtils.isEmpty(origin);
        AnalyticsRecorder recorder = (AnalyticsRecorder)this.value;
        if (!empty) {
            throw new IllegalStateException("Unexpected call on client side");
        }
        recorder.logEvent("auto", "_err", bundle, true, true, System.currentTimeMillis());
    }

    /**
     * With the latch from type 9, whichever of success, failure or cancel comes first brings the
     * count to zero; later countDown calls have no further effect.
     */
    @Override
    public final void onCanceled() {
        ((CountDownLatch)this.value).countDown();
    }

    /**
     * Stores the result before notifying, so each waiter can already read it. It then clears the
     * waiters and the callback, so a second call notifies nobody.
     */
    public final void complete(ResultData resultData) {
        PendingResult pendingResult = (PendingResult)this.value;
        pendingResult.result = resultData;
        for (Object waiter : pendingResult.waiters) {
            ((ResultWaiter)waiter).onResult();
        }
        pendingResult.waiters.clear();
        pendingResult.callback = null;
    }

    @Override
    public final void attach(Attachment attachment) {
        this.value = attachment;
    }

    @Override
    public final void onSuccess(Object object) {
        ((CountDownLatch)this.value).countDown();
    }

    @Override
    public final Object updateData(SuspendFunction2 transform, ContinuationImpl continuation) {
        UpdateDataContinuation updateDataContinuation = new UpdateDataContinuation(transform, null);
        return ((BackingStore)this.value).update(updateDataContinuation, continuation);
    }

    // Copies the stream into the file through a pooled buffer; returns false on an I/O error.
    @Override
    public final boolean encode(Object object, File file, EncodeOptions options) {
        InputStream inputStream = (InputStream)object;
        Class arrayClass = byte[].class;
        BufferPool pool = (BufferPool)this.value;
        // Borrows a byte array of size 65536 from the pool; every exit path below releases it
        // back, including the rethrow.
        byte[] buffer = (byte[])pool.acquire(arrayClass, 65536);
        OutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(file);
            int read;
            while ((read = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, read);
            }
            outputStream.close();
        }
        catch (IOException e) {
            if (outputStream != null) {
                try {
                    outputStream.close();
                }
                catch (IOException ignored) {}
            }
            pool.release(buffer);
            // A read or write error returns false instead of throwing; whatever was already
            // written stays in the file.
            return false;
        }
        catch (Throwable throwable) {
            if (outputStream != null) {
                try {
                    outputStream.close();
                }
                catch (IOException ignored) {}
            }
            pool.release(buffer);
            // Any other throwable still closes the stream and releases the buffer before it
            // propagates.
            throw throwable;
        }
        try {
            outputStream.close();
        }
        catch (IOException ignored) {}
        pool.release(buffer);
        return true;
    }

    @Override
    public final ResultFuture createResult(ChannelContext channelContext) {
        // Every result built here shares the serializer taken from the stored codec settings.
        CodecSettings settings = (CodecSettings)this.value;
        return new ResultFuture<>(channelContext, (MessageSerializer)settings.serializer);
    }

    @Override
    public final DataFlow getData() {
        return ((BackingStore)this.value).data;
    }

    @Override
    public final void initPipeline(HandlerPipeline pipeline) {
        // Adds at most one converter: if the pipeline already holds one, that one is kept and this
        // serializer is not used.
        RequestResponseConverter converter = (RequestResponseConverter)pipeline.find(RequestResponseConverter.class);
        if (converter != null) return;
        converter = new RequestResponseConverter((MessageSerializer)this.value);
        pipeline.append("request-response-converter", converter);
    }

    @Override
    public final void onFailure(Exception exception) {
        ((CountDownLatch)this.value).countDown();
    }

    @Override
    public final void onEvent(String name, Bundle bundle) {
        BreadcrumbHandler handler = (BreadcrumbHandler)this.value;
        if (handler != null) {
            try {
                StringBuilder stringBuilder = new StringBuilder();
                // The breadcrumb is the marker followed by JSON. For example, name "login" with
                // bundle {method=email} gives
                // $A$:{"name":"login","parameters":{"method":"email"}}.
                stringBuilder.append("$A$:");
                stringBuilder.append(ValueHolder2.eventToJson(name, bundle));
                handler.handleBreadcrumb(stringBuilder.toString());
            }
            catch (JSONException jSONException) {
                Log.w("FirebaseCrashlytics", "Unable to serialize Firebase Analytics event to breadcrumb.", null);
            }
        }
    }

    public static String eventToJson(String name, Bundle bundle) throws JSONException {
        JSONObject jSONObject = new JSONObject();
        JSONObject parameters = new JSONObject();
        // Each bundle value is put as is. On Android a null value leaves its key out, and a
        // non-finite number throws JSONException, which onEvent catches and logs.
        for (String key : bundle.keySet()) {
            Object object = bundle.get(key);
            parameters.put(key, object);
        }
        jSONObject.put("name", name);
        jSONObject.put("parameters", parameters);
        return jSONObject.toString();
    }

    public static ValueHolder2 fromCode(String code) {
        CodedState state;
        // Only a single-character code is decoded. Null, empty or longer codes, for example "ab",
        // give UNINITIALIZED.
        if (TextUtils.isEmpty(code) || code.length() > 1) {
            state = CodedState.UNINITIALIZED;
        } else {
            state = StateCodes.decode(code.charAt(0));
        }
        return new ValueHolder2(state);
    }

}
