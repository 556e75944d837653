/*
 * Makes the list selection of the owner's dropdown visible again whenever an item is actually
 * selected.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

/**
 * Shows the list selection again once an item is selected.
 */
public final class DropdownItemSelectedListener implements AdapterView.OnItemSelectedListener {
    public final PopupListWindow owner;

    public DropdownItemSelectedListener(PopupListWindow xDropdownViewLinearLayout) {
        owner = xDropdownViewLinearLayout;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View v, int pos, long id) {
        // Position -1 is AdapterView's invalid position, so nothing happens in that case.
        if (pos != -1) {
              PopupListView listPopupWindow = owner.dropDownList;
            // The dropdown list may be absent, in which case the selection is ignored.
            if (listPopupWindow != null) {
                listPopupWindow.setListSelectionHidden(false);
            }
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
