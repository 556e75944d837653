/*
 * Serves as a MediaPlayer error listener: it logs the what and extra codes, then frees the player.
 */
package unnamed;

import android.media.MediaPlayer;
import android.util.Log;

/**
 * Logs a playback failure and releases the player.
 */
public final class BeepErrorListener implements MediaPlayer.OnErrorListener {
    @Override
    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        Log.w("BeepPlayer", "Failed to beep " + what + ", " + extra);
        mediaPlayer.stop();
        mediaPlayer.reset();
        mediaPlayer.release();
        // Returning true tells MediaPlayer the error was handled, so the completion listener is
        // not called as well.
        return true;
    }
}
