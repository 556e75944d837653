/*
 * Finds the dialog's list through the view that holds the positive button, whose parent is the
 * root that the list is added to.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/** The list shown in an AlertDialogBuilder, placed above its buttons. */
public final class DialogLists {
    private DialogLists() {
    }

    /** The adapter of the dialog's list, or null when no list was set. */
    public static RecyclerView.Adapter getListAdapter(AlertDialogBuilder dialog) {
        // Scans the root's children for the first RecyclerView. A null button container gives
        // null.
        View buttons = (View) dialog.getPositiveButton().getParent();
        if (buttons == null) {
            return null;
        }
        ViewGroup root = (ViewGroup) buttons.getParent();
        for (int i = 0; i < root.getChildCount(); i++) {
            if (root.getChildAt(i) instanceof RecyclerView) {
                return ((RecyclerView) root.getChildAt(i)).getAdapter();
            }
        }
        return null;
    }

    public static void setAdapter(AlertDialogBuilder dialog, RecyclerView.Adapter adapter) {
        dialog.prepare();
        View buttons = (View) dialog.getPositiveButton().getParent();
        ViewGroup root = (ViewGroup) buttons.getParent();
        RecyclerView list = new RecyclerView(dialog.getContext());
        list.setLayoutManager(new LinearLayoutManager(dialog.getContext()));
        list.setAdapter(adapter);
        // Inserting the list at the buttons' index puts it directly above them. Calling this twice
        // adds a second list, and getListAdapter returns the first one it finds.
        root.addView(list, root.indexOfChild(buttons));
    }
}
