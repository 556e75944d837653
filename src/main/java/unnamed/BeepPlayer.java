/*
 * Plays the raw zxing_beep resource once, at low volume, on a new MediaPlayer for each call.
 */
package unnamed;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.util.Log;

import com.journeyapps.barcodescanner.CaptureActivity;
import com.talleza.app.R;

import java.io.IOException;

public final class BeepPlayer {
    public final Context context;
    public boolean beepEnabled;

    public BeepPlayer(CaptureActivity captureActivity) {
        this.beepEnabled = true;
        // Stream 3 is AudioManager.STREAM_MUSIC, so the volume keys on the capture screen adjust
        // that stream.
        captureActivity.setVolumeControlStream(3);
        this.context = captureActivity.getApplicationContext();
    }

    public final void playBeep() {
        var media = new MediaPlayer();

        AudioAttributes audioAttribute = new AudioAttributes
                .Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .build();

        media.setAudioAttributes(audioAttribute);
        media.setOnCompletionListener(new BeepCompletionListener());
        media.setOnErrorListener(new BeepErrorListener());

        try {
            AssetFileDescriptor assetFileDescriptor = this.context.getResources().openRawResourceFd(R.raw.zxing_beep);

            try {
                media.setDataSource(assetFileDescriptor.getFileDescriptor(), assetFileDescriptor.getStartOffset(), assetFileDescriptor.getLength());
            } finally {
                // Closed as soon as the data source is set, and also when setDataSource throws.
                assetFileDescriptor.close();
            }

            // Plays at 0.10 on both channels, a tenth of the stream's level.
            media.setVolume(0.10F, 0.10F);
            media.prepare();
            media.start();

        } catch (IOException e) {
            Log.w("qi", e);
            // On failure the player is reset and released here, because playback never starts and
            // no completion callback follows.
            media.reset();
            media.release();
        }
    }
}
