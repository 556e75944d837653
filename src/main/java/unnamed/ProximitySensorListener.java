/*
 * Sensor listener that reads the first value of each event and, while a callback is set, posts a
 * SensorUpdate to handler. A reading at or below 45 posts true, and a reading at or above 450
 * posts false. Readings in between, and accuracy changes, post nothing.
 */
package unnamed;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.os.Handler;

public final class ProximitySensorListener implements SensorEventListener {

  public SensorCallback callback;
  public Handler handler;

  public ProximitySensorListener() {}

  @Override
  public final void onAccuracyChanged(Sensor sensor, int accuracy) {}

  @Override
  public final void onSensorChanged(SensorEvent event) {

    float[] values = event.values;
    float f = values[0];
    // handler must be non-null whenever callback is set, since it is used without a check.
    if (callback != null) {
      if (f <= 45.0f) {
        handler.post(new SensorUpdate(this, true));
      }
      else if (f >= 450.0f) {
        handler.post(new SensorUpdate(this, false));
      }
    }
  }
}
