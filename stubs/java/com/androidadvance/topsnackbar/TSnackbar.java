// A small stand-in for the top-snackbar library's TSnackbar, written from its callers in this app
// (FragmentNavigator.showToast: make, LENGTH_LONG/LENGTH_INDEFINITE, view as SnackbarLayout with a
// snackbar_text TextView and FrameLayout params, show).
package com.androidadvance.topsnackbar;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A message bar that slides in at the top of a FrameLayout (the activity content view when
 * made from any view inside it) and slides out after its duration. A tap dismisses it early.
 */
public final class TSnackbar {

    public static final int LENGTH_INDEFINITE = -2;
    public static final int LENGTH_SHORT = -1;
    public static final int LENGTH_LONG = 0;

    private static final long SHORT_MS = 1500L;
    private static final long LONG_MS = 2750L;
    private static final long ANIMATION_MS = 250L;

    /**
     * The bar itself: a vertical LinearLayout (so added views get the full width) whose first
     * child is the message TextView. That view's id is the app's "snackbar_text" id resource when
     * the app has one; hiding it (INVISIBLE or GONE) makes it take no room.
     */
    public static class SnackbarLayout extends LinearLayout {
        SnackbarLayout(Context context) {
            super(context);
            setOrientation(VERTICAL);
            float density = context.getResources().getDisplayMetrics().density;
            int padding = (int) (16 * density);
            TextView text = new MessageView(context);
            int id = context.getResources().getIdentifier("snackbar_text", "id", context.getPackageName());
            text.setId(id != 0 ? id : View.generateViewId());
            text.setPadding(padding, padding, padding, padding);
            addView(text, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        TextView getMessageView() {
            for (int i = 0; i < getChildCount(); i++) {
                if (getChildAt(i) instanceof MessageView) return (TextView) getChildAt(i);
            }
            throw new IllegalStateException("message view removed");
        }
    }

    private static final class MessageView extends TextView {
        MessageView(Context context) {
            super(context);
        }

        @Override
        public void setVisibility(int visibility) {
            super.setVisibility(visibility == View.INVISIBLE ? View.GONE : visibility);
        }
    }

    private final ViewGroup parent;
    private final SnackbarLayout view;
    private final int duration;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable hideRunnable = this::dismiss;

    private TSnackbar(ViewGroup parent, int duration) {
        this.parent = parent;
        this.duration = duration;
        this.view = new SnackbarLayout(parent.getContext());
        this.view.setLayoutParams(new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        this.view.setOnClickListener(v -> dismiss());
    }

    /** Makes a bar with [text] for the nearest FrameLayout at or above [view]. */
    public static TSnackbar make(View view, CharSequence text, int duration) {
        ViewGroup parent = findParent(view);
        if (parent == null) {
            throw new IllegalArgumentException("No FrameLayout found at or above the given view");
        }
        TSnackbar snackbar = new TSnackbar(parent, duration);
        snackbar.view.getMessageView().setText(text);
        return snackbar;
    }

    private static ViewGroup findParent(View view) {
        View current = view;
        while (current != null) {
            if (current instanceof FrameLayout) return (ViewGroup) current;
            ViewParent next = current.getParent();
            current = next instanceof View ? (View) next : null;
        }
        return null;
    }

    /** The bar view; callers may add views to it and change its FrameLayout params. */
    public View getView() {
        return view;
    }

    /** Adds the bar on top of the parent, slides it in and schedules its dismissal. */
    public void show() {
        if (view.getParent() == null) {
            parent.addView(view);
        }
        view.setAlpha(0f);
        view.post(() -> {
            view.setTranslationY(-view.getHeight());
            view.setAlpha(1f);
            view.animate().translationY(0f).setDuration(ANIMATION_MS).start();
        });
        handler.removeCallbacks(hideRunnable);
        if (duration != LENGTH_INDEFINITE) {
            long shown = duration == LENGTH_SHORT ? SHORT_MS : duration == LENGTH_LONG ? LONG_MS : duration;
            handler.postDelayed(hideRunnable, shown);
        }
    }

    private void dismiss() {
        handler.removeCallbacks(hideRunnable);
        if (view.getParent() == null) return;
        view.animate().translationY(-view.getHeight()).setDuration(ANIMATION_MS)
                .withEndAction(() -> {
                    ViewParent current = view.getParent();
                    if (current instanceof ViewGroup) ((ViewGroup) current).removeView(view);
                }).start();
    }
}
