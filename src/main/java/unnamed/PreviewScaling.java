package unnamed;

import android.graphics.Rect;

/**
 * Scores preview sizes against a wanted size and places a preview in it.
 */
public abstract class PreviewScaling {
    public abstract float getSimilarity(FrameSize size, FrameSize desired);

    public abstract Rect getRectBetween(FrameSize size, FrameSize desired);
}
