// A small stand-in for the sliding-up-panel library's SlidingUpPanelLayout, written from its
// callers in this app (PanelState, get/setPanelState, addPanelSlideListener with
// PanelSlideListener, setAnchorPoint, setPanelHeight; used from layouts by id).
package com.sothree.slidinguppanel;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * A layout of two children: the first is the main content, the second a panel that slides up
 * over it from the bottom. Collapsed, the panel shows its top panelHeight pixels below the main
 * content; expanded, it shows fully (up to the layout's height); anchored, it is at anchorPoint
 * (0..1) of the way from collapsed to expanded; hidden, it is off screen and the main content
 * takes the whole height. The panel can be dragged by its top strip.
 */
public class SlidingUpPanelLayout extends ViewGroup {

    public enum PanelState { EXPANDED, COLLAPSED, ANCHORED, HIDDEN, DRAGGING }

    /** Told about every move of the panel and every change of its state. */
    public interface PanelSlideListener {
        /** slideOffset is 0 when collapsed and 1 when expanded (negative while below collapsed). */
        void onPanelSlide(View panel, float slideOffset);

        void onPanelStateChanged(View panel, PanelState previousState, PanelState newState);
    }

    private static final int DEFAULT_PANEL_HEIGHT_DP = 68;
    private static final int DRAG_STRIP_MIN_DP = 48;
    private static final long ANIMATION_MS = 250L;

    private final List<PanelSlideListener> listeners = new ArrayList<>();
    private final int touchSlop;
    private final float density;

    private int panelHeight;
    private float anchorPoint = 1f;
    private PanelState state = PanelState.COLLAPSED;
    private ValueAnimator animator;

    private boolean dragging;
    private float downY;
    private float dragStartTranslation;
    private VelocityTracker velocityTracker;

    public SlidingUpPanelLayout(Context context) {
        this(context, null);
    }

    public SlidingUpPanelLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The AttributeSet goes only to the superclass. The library also reads its own panel
     * attributes from it, such as panel height and anchor point. In this stub those values come
     * only from the defaults and the setters.
     */
    public SlidingUpPanelLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        density = context.getResources().getDisplayMetrics().density;
        panelHeight = (int) (DEFAULT_PANEL_HEIGHT_DP * density + 0.5f);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void addPanelSlideListener(PanelSlideListener listener) {
        listeners.add(listener);
    }

    public PanelState getPanelState() {
        return state;
    }

    /** Moves the panel to [newState] with a short animation (at once if not laid out yet). */
    public void setPanelState(PanelState newState) {
        if (newState == null || newState == PanelState.DRAGGING) {
            throw new IllegalArgumentException("Panel state cannot be null or DRAGGING.");
        }
        boolean hiddenChanged = (state == PanelState.HIDDEN) != (newState == PanelState.HIDDEN);
        // Asking for the current state again still moves the panel here, and nothing is reported.
        // The library returns at once when the state is unchanged or while the panel is being
        // dragged.
        if (newState != state) {
            PanelState previous = state;
            state = newState;
            View panel = getPanel();
            for (PanelSlideListener listener : new ArrayList<>(listeners)) {
                listener.onPanelStateChanged(panel, previous, newState);
            }
        }
        if (hiddenChanged) requestLayout();
        moveTo(targetTranslation(newState), isLaidOut());
    }

    /** Where ANCHORED puts the panel: 0 is collapsed, 1 expanded. */
    public void setAnchorPoint(float anchorPoint) {
        // The library ignores a value outside (0, 1] and keeps the anchor it had. This stub stores
        // the clamped value instead, so 0 or a negative number turns ANCHORED into the collapsed
        // position.
        if (anchorPoint > 0f && anchorPoint <= 1f) {
            this.anchorPoint = anchorPoint;
        } else {
            // 0 (or anything outside 0..1) means no separate anchor: ANCHORED shows the panel
            // collapsed.
            this.anchorPoint = Math.max(0f, Math.min(1f, anchorPoint));
        }
        if (state == PanelState.ANCHORED) moveTo(targetTranslation(state), isLaidOut());
    }

    /** How much of the panel shows while collapsed, in pixels. */
    public void setPanelHeight(int height) {
        panelHeight = Math.max(0, height);
        requestLayout();
    }

    private View getPanel() {
        return getChildCount() > 1 ? getChildAt(1) : null;
    }

    /** Panel height beyond its collapsed strip. */
    private int slideRange() {
        View panel = getPanel();
        return panel == null ? 0 : Math.max(0, panel.getMeasuredHeight() - panelHeight);
    }

    /** The panel is laid out fully expanded; states are translations down from there. */
    private float targetTranslation(PanelState target) {
        View panel = getPanel();
        if (panel == null) return 0f;
        int range = slideRange();
        switch (target) {
            case EXPANDED: return 0f;
            case ANCHORED: return range * (1f - anchorPoint);
            case HIDDEN: return panel.getMeasuredHeight();
            default: return range;
        }
    }

    private void moveTo(float translation, boolean animate) {
        final View panel = getPanel();
        if (animator != null) animator.cancel();
        if (panel == null) return;
        if (!animate) {
            setTranslation(panel, translation);
            return;
        }
        animator = ValueAnimator.ofFloat(panel.getTranslationY(), translation);
        animator.setDuration(ANIMATION_MS);
        animator.addUpdateListener(a -> setTranslation(panel, (Float) a.getAnimatedValue()));
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                animator = null;
            }
        });
        animator.start();
    }

    private void setTranslation(View panel, float translation) {
        panel.setTranslationY(translation);
        int range = slideRange();
        float offset = range == 0 ? (translation <= 0f ? 1f : 0f) : (range - translation) / range;
        for (PanelSlideListener listener : new ArrayList<>(listeners)) {
            listener.onPanelSlide(panel, offset);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            int childWidth = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
            int childHeight;
            if (i == 0) {
                int mainHeight = state == PanelState.HIDDEN || getChildCount() < 2 ? height : height - panelHeight;
                childHeight = MeasureSpec.makeMeasureSpec(Math.max(0, mainHeight), MeasureSpec.EXACTLY);
            } else {
                LayoutParams lp = child.getLayoutParams();
                if (lp != null && lp.height == LayoutParams.WRAP_CONTENT) {
                    childHeight = MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST);
                } else if (lp != null && lp.height > 0) {
                    childHeight = MeasureSpec.makeMeasureSpec(Math.min(lp.height, height), MeasureSpec.EXACTLY);
                } else {
                    childHeight = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
                }
            }
            child.measure(childWidth, childHeight);
        }
    }

    /**
     * Nothing is drawn over the main content or above the panel here. The library draws a shadow
     * along the panel's top edge and can fade the main content as the panel rises.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int height = b - t;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            if (i == 0) {
                child.layout(0, 0, child.getMeasuredWidth(), child.getMeasuredHeight());
            } else {
                int top = height - child.getMeasuredHeight();
                child.layout(0, top, child.getMeasuredWidth(), height);
            }
        }
        if (animator == null && !dragging) {
            View panel = getPanel();
            if (panel != null) panel.setTranslationY(targetTranslation(state));
        }
    }

    // ------------------------------------------------------------------ dragging

    private boolean isInDragStrip(float x, float y) {
        View panel = getPanel();
        if (panel == null || state == PanelState.HIDDEN) return false;
        float top = panel.getTop() + panel.getTranslationY();
        float strip = Math.max(panelHeight, DRAG_STRIP_MIN_DP * density);
        return y >= top && y <= top + strip && x >= panel.getLeft() && x <= panel.getRight();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragging = false;
                downY = ev.getY();
                return false;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(ev.getY() - downY) > touchSlop && isInDragStrip(ev.getX(), downY)) {
                    startDrag(ev);
                    return true;
                }
                return dragging;
            default:
                return false;
        }
    }

    private void startDrag(MotionEvent ev) {
        View panel = getPanel();
        if (animator != null) animator.cancel();
        // The state never becomes DRAGGING during a drag in this stub, so listeners see no change
        // to DRAGGING, only slide offsets and the final state from settle. The library switches to
        // DRAGGING and reports it as soon as the panel moves.
        dragging = true;
        downY = ev.getY();
        dragStartTranslation = panel.getTranslationY();
        velocityTracker = VelocityTracker.obtain();
        velocityTracker.addMovement(ev);
        getParent().requestDisallowInterceptTouchEvent(true);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View panel = getPanel();
        if (panel == null) return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return isInDragStrip(ev.getX(), ev.getY());
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    if (Math.abs(ev.getY() - downY) <= touchSlop) return true;
                    startDrag(ev);
                }
                velocityTracker.addMovement(ev);
                float translation = dragStartTranslation + ev.getY() - downY;
                setTranslation(panel, Math.max(0f, Math.min(slideRange(), translation)));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    velocityTracker.addMovement(ev);
                    velocityTracker.computeCurrentVelocity(1000);
                    float velocity = velocityTracker.getYVelocity();
                    velocityTracker.recycle();
                    velocityTracker = null;
                    dragging = false;
                    settle(panel.getTranslationY(), velocity);
                }
                return true;
            default:
                return true;
        }
    }

    /** After a drag: a fling goes one stop in its direction, otherwise the nearest stop wins. */
    private void settle(float translation, float velocity) {
        List<PanelState> stops = new ArrayList<>();
        stops.add(PanelState.EXPANDED);
        if (anchorPoint > 0f && anchorPoint < 1f) stops.add(PanelState.ANCHORED);
        stops.add(PanelState.COLLAPSED);
        PanelState best = PanelState.COLLAPSED;
        float flingThreshold = 400 * density;
        if (Math.abs(velocity) > flingThreshold) {
            // Stops are ordered top (small translation) to bottom.
            for (PanelState stop : stops) {
                float target = targetTranslation(stop);
                if (velocity < 0 && target < translation) best = stop;
                if (velocity > 0 && target > translation) { best = stop; break; }
            }
            if (velocity < 0 && targetTranslation(best) >= translation) best = PanelState.EXPANDED;
        } else {
            float bestDistance = Float.MAX_VALUE;
            for (PanelState stop : stops) {
                float distance = Math.abs(targetTranslation(stop) - translation);
                if (distance < bestDistance) {
                    bestDistance = distance;
                    best = stop;
                }
            }
        }
        if (best == state) {
            moveTo(targetTranslation(best), true);
        } else {
            setPanelState(best);
        }
    }
}
