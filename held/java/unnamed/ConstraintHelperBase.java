/*
 * Carries padding and measured-size fields for a layout helper widget, and measures child widgets
 * through a measurer taken from the widget tree. measureWidget loads the requested behaviours and
 * dimensions into one reusable Measure object and hands it to the measurer. It then copies the
 * measured width, height and baseline back onto the child. markWidgetsVisible flags the held
 * widgets as visible.
 */
package unnamed;

import androidx.constraintlayout.widget.ConstraintLayout;

public class ConstraintHelperBase extends ConstraintBase {
    public int paddingTop = 0;
    public int paddingBottom = 0;
    public int paddingLeft = 0;
    public int paddingRight = 0;
    public int paddingStart = 0;
    public int paddingEnd = 0;
    public boolean needsCallback = false;
    public int measuredWidth = 0;
    public int measuredHeight = 0;
    /**
     * Reused by every measureWidget call, so each call overwrites the previous results.
     */
    public final Measurement.Measure measure = new Measurement.Measure();
    public Measurement.Measurer measurer = null;

    public void onLayoutChanged(int left, int top, int right, int bottom) {
    }

    @Override
    public final void markWidgetsVisible() {
        // Only the first widgetCount slots count, and null slots are skipped.
        for (int i = 0; i < this.widgetCount; i++) {
            Widget widget = this.widgets[i];
            if (widget != null) {
                widget.visible = true;
            }
        }
    }

    public final void measureWidget(Widget widget, Widget.Behaviour horizontalBehaviour, int horizontalDimension, Widget.Behaviour verticalBehaviour, int verticalDimension) {
        // Borrow the measurer from the nearest ancestor that has one
        WidgetContainer ancestor = (WidgetContainer) this.parent;
        // Runs only while no measurer is cached, so the first one found is kept for all later
        // calls; this widget or some ancestor must supply one before anything is measured.
        while (this.measurer == null && ancestor != null) {
            this.measurer = ancestor.measurer;
            ancestor = (WidgetContainer) ancestor.parent;
        }
        Measurement.Measure measure = this.measure;
        measure.horizontalBehavior = horizontalBehaviour;
        measure.verticalBehavior = verticalBehaviour;
        measure.horizontalDimension = horizontalDimension;
        measure.verticalDimension = verticalDimension;
        ((ConstraintLayout.Measurer) this.measurer).measure(widget, measure);
        widget.setWidth(measure.measuredWidth);
        widget.setHeight(measure.measuredHeight);
        widget.hasBaseline = measure.measuredHasBaseline;
        widget.setBaseline(measure.measuredBaseline);
    }
}
