package unnamed;

import android.view.View;

import java.util.HashMap;

/**
 * The values captured for one view in a transition.
 */
public class TransitionData {
    public View view;
    public final HashMap values = new HashMap();
}
