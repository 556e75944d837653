package unnamed;

/** Holds the listener of a screen's action button (MultiListener implements it). */
public final class ActionButton {
    private ActionButton() {
    }

    /** Told that the action button was pressed. */
    public interface OnActionListener {
        void onClick();
    }
}
