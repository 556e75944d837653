/*
 * Adds one rounded-corner piece to a PathBuilder. It draws a quarter-circle arc from 180 to 270
 * degrees inside a square of side 2·scale·size, records it both as a path operation and as a
 * matching shadow operation, and then moves the builder's end point to where the arc stops.
 */
package unnamed;

public final class ArcPath extends ErrorReporter {
    public ArcPath() {
        super(11);
    }

    @Override // unnamed.ErrorReporter
    public final void buildCornerPath(PathBuilder builder, float scale, float size) {
        float startAngle = 180.0f;
        builder.reset(size * scale, 180.0f, 90.0f);
        float diameter = scale * 2.0f * size;
        PathBuilder.ArcOperation arc = new PathBuilder.ArcOperation(0.0f, 0.0f, diameter, diameter);
        arc.startAngle = 180.0f;
        arc.sweepAngle = 90.0f;
        builder.operations.add(arc);
        PathBuilder.ArcShadow shadow = new PathBuilder.ArcShadow(arc);
        float endAngle = 180.0f + 90.0f;
        boolean negativeSweep = 90.0f < 0.0f;
        if (negativeSweep) {
            endAngle = (180.0f + endAngle) % 360.0f;
        }
        float shadowStart = 180.0f;
        if (negativeSweep) {
            shadowStart = (startAngle + 180.0f) % 360.0f;
        }
        builder.connectShadow(shadowStart);
        builder.shadowOperations.add(shadow);
        builder.shadowAngle = endAngle;
        double radians = Math.toRadians((double) endAngle);
        // The end point is the arc's 270-degree point. With scale 1 and size 10 the diameter is
        // 20, cos gives about 0 and sin gives -1, so endX is about 10 and endY is 0: the top
        // middle of the square.
        builder.endX = (((diameter - 0.0f) / 2.0f) * ((float) Math.cos(radians))) + (0.0f * 0.5f) + (diameter * 0.5f);
        builder.endY = (((diameter - 0.0f) / 2.0f) * ((float) Math.sin(radians))) + (0.0f * 0.5f) + (diameter * 0.5f);
    }
}
