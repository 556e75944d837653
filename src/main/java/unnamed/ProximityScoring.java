package unnamed;

import android.graphics.Rect;

/**
 * Scores how well a frame size fits a desired size and gives the rectangle that centres the scaled
 * frame over the desired area. A frame with a non-positive width or height scores 0. Otherwise the
 * score is the scale factor, with upscaling reduced further, divided by the square of the summed
 * width and height ratios.
 */
public final class ProximityScoring extends PreviewScaling {
    @Override
    public final float getSimilarity(FrameSize size, FrameSize desired) {
        if (size.width <= 0 || size.height <= 0) {
            return 0.0f;
        }
        FrameSize scaled = size.scaleTo(desired);
        float scaledWidth = (float) scaled.width;
        float scaleRatio = (scaledWidth * 1.0f) / ((float) size.width);
        // Upscaling is penalised.
        if (scaleRatio > 1.0f) {
            // Example: an upscale ratio of 2 becomes 0.5 raised to 1.1, about 0.467, slightly
            // below the plain 0.5.
            scaleRatio = (float) Math.pow((double) (1.0f / scaleRatio), 1.1d);
        }
        float widthRatio = (scaledWidth * 1.0f) / ((float) desired.width);
        // Example: if the scaled frame exactly matches the desired size, cropRatio is 2 and the
        // score is scaleRatio / 4. If it overshoots to 2000x1000 against 1000x1000, cropRatio is
        // 3, and with scaleRatio 0.467 the score is about 0.052.
        float cropRatio = (((float) scaled.height) * 1.0f) / ((float) desired.height) + widthRatio;
        return 1.0f / cropRatio / cropRatio * scaleRatio;
    }

    @Override
    public final Rect getRectBetween(FrameSize size, FrameSize desired) {
        FrameSize scaled = size.scaleTo(desired);
        size.toString();
        scaled.toString();
        desired.toString();
        // The overflow is split evenly between the two sides. Example: a scaled width of 1200
        // against a desired 1000 gives dx = 100, so the rectangle runs from -100 to 1100.
        int dx = (scaled.width - desired.width) / 2;
        int dy = (scaled.height - desired.height) / 2;
        return new Rect(-dx, -dy, scaled.width - dx, scaled.height - dy);
    }
}
