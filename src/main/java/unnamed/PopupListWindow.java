package unnamed;

/**
 * A popup window that shows a drop-down list.
 */
public class PopupListWindow {
    /** The list while the popup is showing, otherwise null. */
    public PopupListView dropDownList;
}
