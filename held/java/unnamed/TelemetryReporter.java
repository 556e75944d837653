/*
 * Builds one telemetry record when a task completes and posts it to the client manager's handler
 * as message type 18. findMatchingConfig decides whether a client's own telemetry config applies
 * to a code. onComplete picks limits from the global settings store or from that config, maps the
 * task outcome to a status code and an error code, and wraps everything in a TelemetryMessage.
 */
package unnamed;

import android.os.Handler;
import android.os.SystemClock;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;

public final class TelemetryReporter implements CompletionListener {
   public final int clientId;
   public final ClientKey apiKey;
   public final ClientManager manager;
   public final long durationMs;
   public final long startElapsedMs;

   public TelemetryReporter(ClientManager manager, int clientId, ClientKey apiKey, long durationMs, long startElapsedMs) {
      this.manager = manager;
      this.clientId = clientId;
      this.apiKey = apiKey;
      this.durationMs = durationMs;
      this.startElapsedMs = startElapsedMs;
   }

   /**
    * Returns the client's config only if it is enabled, the code passes its lists, and
    * info.sequence is below maxAge. Example: with included {5,7}, code 7 passes and code 6 returns
    * null; with no included list and excluded {6}, code 6 returns null and code 7 passes.
    */
   public static TelemetryConfig findMatchingConfig(ClientInfo info, RemoteClient client, int code) {
      ClientSettings settings = client.settings;
      TelemetryConfig config = settings == null ? null : settings.telemetry;
      int index = 0;
      if (config != null && config.enabled) {
         // The code must be in the included list, or, without one, must not be in the excluded list.
         int[] included = config.includedCodes;
         if (included != null) {
            while(true) {
               if (index >= included.length) {
                  return null;
               }

               if (included[index] == code) {
                  break;
               }

               ++index;
            }
         } else {
            int[] excluded = config.excludedCodes;
            if (excluded != null) {
               for(; index < excluded.length; ++index) {
                  if (excluded[index] == code) {
                     return null;
                  }
               }
            }
         }

         if (info.sequence < config.maxAge) {
            return config;
         }

         return null;
      }

      return null;
   }

   @Override
   public final void onComplete(PendingTask task) {
      ClientManager manager = this.manager;
      // Nothing is recorded unless the manager is ready, the global settings are absent or
      // enabled, the key has client info, and that client is a RemoteClient.
      if (manager.isReady()) {
         TelemetrySettings rootSettings = TelemetrySettingsStore.getInstance().settings;
         if (rootSettings == null || rootSettings.enabled) {
            ClientInfo info = (ClientInfo)manager.clients.get(this.apiKey);
            if (info != null) {
               com.google.android.gms.common.api.a.e apiClient = info.client;
               if (apiClient instanceof RemoteClient) {
                  RemoteClient client = (RemoteClient)apiClient;
                  long duration = this.durationMs;
                  int statusCode = 0;
                  // A non-positive duration turns sampling off, so no timestamps are taken below.
                  boolean sampled = duration > 0L;
                  int clientVersion = client.clientVersion;
                  int timeoutMs;
                  int samplingRate;
                  int maxRecords;
                  if (rootSettings != null) {
                     sampled &= rootSettings.sampled;
                     boolean hasSettings = client.settings != null;
                     timeoutMs = rootSettings.timeoutMs;
                     samplingRate = rootSettings.samplingRate;
                     // A client with its own settings that is not direct must match a config, or
                     // the completion is dropped. The config's sampled flag then replaces the
                     // global one, and its maxAge becomes the record limit.
                     if (hasSettings && !client.isDirect()) {
                        TelemetryConfig config = findMatchingConfig(info, client, this.clientId);
                        if (config == null) {
                           return;
                        }

                        sampled = config.sampled && duration > 0L;
                        maxRecords = config.maxAge;
                     } else {
                        maxRecords = rootSettings.maxRecords;
                     }
                  } else {
                     // Without global settings, the defaults are a 5000 timeout, a zero sampling
                     // rate and 100 records.
                     timeoutMs = 5000;
                     samplingRate = 0;
                     maxRecords = 100;
                  }

                  int errorCode;
                  // Success gives error 0 and status 0. Cancellation gives error -1 and status
                  // 100. An ApiException supplies its own status values, with error -1 when no
                  // outcome is attached. Any other failure gives status 101 and error -1.
                  if (task.isSuccessful()) {
                     errorCode = 0;
                  } else if (task.isCanceled()) {
                     errorCode = -1;
                     statusCode = 100;
                  } else {
                     Exception exception = task.getException();
                     if (exception instanceof ApiException) {
                        Status status = ((ApiException)exception).q;
                        statusCode = status.q;
                        ConnectionOutcome outcome = status.t;
                        if (outcome != null) {
                           errorCode = outcome.errorCode;
                        } else {
                           errorCode = -1;
                        }
                     } else {
                        statusCode = 101;
                        errorCode = -1;
                     }
                  }

                  int elapsed;
                  long now;
                  if (sampled) {
                     now = System.currentTimeMillis();
                     // Elapsed time is elapsedRealtime minus the start captured at construction,
                     // narrowed to int. An unsampled record carries elapsed -1 and zero for both
                     // duration and timestamp.
                     elapsed = (int)(SystemClock.elapsedRealtime() - this.startElapsedMs);
                  } else {
                     elapsed = -1;
                     duration = 0L;
                     now = 0L;
                  }

                  InvocationRecord record = new InvocationRecord(this.clientId, statusCode, errorCode, duration, now, null, null, clientVersion, elapsed);
                  TelemetryMessage message = new TelemetryMessage(record, samplingRate, timeoutMs, maxRecords);
                  Handler handler = manager.handler;
                  handler.sendMessage(handler.obtainMessage(18, message));
               }
            }
         }
      }
   }
}
