/*
 * Takes a list of entries and, separately, a list state to bind.
 */
package unnamed;

import java.util.List;

public interface ListBinder {

    void setItems(List<ListEntry> items);
    void bindState(ListState state);
}
