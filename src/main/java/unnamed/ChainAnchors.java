/*
 * A mutable record of a widget chain: first and last widgets, visible and head members, counts,
 * connection flags and a running weight. The search anchor, orientation and vertical flag are
 * fixed when it is built.
 */
package unnamed;

import java.util.ArrayList;

public final class ChainAnchors {
    public Widget firstWidget;
    public Widget firstVisibleWidget;
    public Widget lastWidget;
    public Widget lastVisibleWidget;
    public Widget headWidget;
    public Widget firstMatchWidget;
    public ArrayList<Widget> chainElements;
    public int chainCount;
    public int chainIndex;
    public boolean hasBottomConnection;
    public boolean hasLeftConnection;
    public boolean hasRightConnection;
    public boolean hasTopConnection;
    /**
     * The weight starts at zero, so a chain with no weights added sums to 0.
     */
    public float totalWeight = 0.0F;
    public final Widget searchAnchor;
    public final int orientation;
    public final boolean vertical;

    public ChainAnchors(Widget searchAnchor, int orientation2, boolean vertical2) {
        this.searchAnchor = searchAnchor;
        this.orientation = orientation2;
        this.vertical = vertical2;
    }
}
