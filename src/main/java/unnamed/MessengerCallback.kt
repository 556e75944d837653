/*
 * Callback that is handed a Messenger together with a MessengerSession.Request.
 */
package unnamed

import android.os.Messenger

interface MessengerCallback {
    fun getBindMessenger(messenger: Messenger, request: MessengerSession.Request)
}
