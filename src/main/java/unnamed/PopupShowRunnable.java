package unnamed;

import android.view.View;

/**
 * Shows a popup window and then makes its anchor view visible. When animation is enabled and the
 * content is laid out, the view fades in; otherwise it appears at once. The current fade is kept
 * on the host, so a later run can cancel it.
 */
public final class PopupShowRunnable implements Runnable {
    public final PopupHost host;

    public PopupShowRunnable(final PopupHost host) {
        this.host = host;
    }

    @Override
    public final void run() {
        final PopupHost host = this.host;
        // Placed with zero x and y offsets.
        host.popupWindow.showAtLocation(host.anchorView, 55, 0, 0);
        final PropertyAnimation fadeAnimation = host.fadeAnimation;
        if (fadeAnimation != null) {
            // Cancels any fade still running, so two animations never drive the same alpha.
            fadeAnimation.cancel();
        }
        final View contentView;
        // Fading needs the flag, a content view and a completed layout. Without all three, the
        // view appears at full alpha straight away.
        if (host.shouldAnimate && (contentView = host.contentView) != null && contentView.isLaidOut()) {
            // Starts from fully transparent, so the fade runs from 0 to 1.
            host.anchorView.setAlpha(0.0f);
            final PropertyAnimation fadeIn = ViewAnimations.animate(host.anchorView);
            fadeIn.alpha(1.0f);
            host.fadeAnimation = fadeIn;
            fadeIn.setListener(new AnimationListenerAdapter(18) {
                @Override
                public final void onAnimationStart() {
                    // The view is shown only once the fade begins.
                    host.anchorView.setVisibility(View.VISIBLE);
                }

                @Override
                public final void onAnimationEnd() {
                    host.anchorView.setAlpha(1.0f);
                    final PopupHost host = PopupShowRunnable.this.host;
                    // Detaching the listener and clearing the field means a later run finds no
                    // finished animation to cancel.
                    host.fadeAnimation.setListener(null);
                    host.fadeAnimation = null;
                }
            });
        } else {
            host.anchorView.setAlpha(1.0f);
            host.anchorView.setVisibility(View.VISIBLE);
        }
    }
}
