package unnamed;

import android.graphics.drawable.Drawable;

/**
 * Fades an overlay drawable; fadeProgress is the last animated value.
 */
public class FadeController {
    public Drawable overlay;
    public float fadeProgress;
}
