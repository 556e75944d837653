/*
 * Binds each item to a newly created RadioButton row and keeps one selected index. Clicks go
 * through select, which rebinds every row and enables the dialog's positive button. Unless the
 * adapter waits for that button, select also reports the choice and dismisses the dialog.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * The rows of a single-choice dialog list, one radio button per item. A click selects the row and
 * enables the positive button; unless waitForPositiveButton is set, it also hands the choice to
 * listener and closes the dialog. Colors of -1 keep the default text color.
 */
public final class SingleChoiceAdapter extends RecyclerView.Adapter<SingleChoiceAdapter.ViewHolder> {
    public final AlertDialogBuilder dialog;
    public List items;
    /**
     * Positions shown disabled; null leaves every row enabled.
     */
    public final int[] disabledIndices;
    /**
     * Index of the checked row; a value that matches no position, such as -1, leaves every row
     * unchecked.
     */
    public int selection;
    public final boolean waitForPositiveButton;
    public ThreeArgFunction listener;
    public final int selectedColor;
    public final int unselectedColor;

    public SingleChoiceAdapter(AlertDialogBuilder dialog, List items, int[] disabledIndices, int selection, boolean waitForPositiveButton, ThreeArgFunction listener, int selectedColor, int unselectedColor) {
        this.dialog = dialog;
        this.items = items;
        this.disabledIndices = disabledIndices;
        this.selection = selection;
        this.waitForPositiveButton = waitForPositiveButton;
        this.listener = listener;
        this.selectedColor = selectedColor;
        this.unselectedColor = unselectedColor;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(new RadioButton(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        RadioButton button = holder.button;
        // Checked state is worked out again on each bind, so notifyDataSetChanged is enough to
        // move the check mark.
        boolean selected = position == selection;
        // Each item must be a CharSequence, or this cast throws ClassCastException.
        button.setText((CharSequence) items.get(position));
        button.setChecked(selected);
        int color = selected ? selectedColor : unselectedColor;
        // A recycled button keeps whatever color an earlier bind gave it, so -1 puts back the
        // holder's original ColorStateList instead of leaving the button alone.
        if (color != -1) {
            button.setTextColor(color);
        } else {
            button.setTextColor(holder.defaultTextColors);
        }
        boolean enabled = true;
        if (disabledIndices != null) {
            // Linear scan over the disabled positions; with {2, 5} and position 5, the row is
            // disabled.
            for (int index : disabledIndices) {
                if (index == position) {
                    enabled = false;
                }
            }
        }
        button.setEnabled(enabled);
        // The listener reads the holder's adapter position at click time rather than capturing
        // position, which may be stale after the list changes.
        button.setOnClickListener(v -> select(holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    private void select(int position) {
        // NO_POSITION comes back when the holder is no longer bound to an item, and such clicks
        // are ignored.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        selection = position;
        // The whole list is rebound so that both the previously checked row and the new one update
        // their check state and color.
        notifyDataSetChanged();
        FragmentInjector.getButton(dialog, DialogButtonType.POSITIVE).setEnabled(true);
        // With waitForPositiveButton set, or with no listener, the choice is only stored in
        // selection. Otherwise the listener gets the dialog, the index and the item, and the
        // dialog closes.
        if (!waitForPositiveButton && listener != null) {
            listener.invoke(dialog, position, items.get(position));
            dialog.dismiss();
        }
    }

    /** One row: its radio button. */
    public static final class ViewHolder extends RecyclerView.ViewHolder {
        public final RadioButton button;
        private final ColorStateList defaultTextColors;

        public ViewHolder(RadioButton button) {
            super(button);
            this.button = button;
            // Captured at creation, before any setTextColor call, so it holds the default colors
            // that a -1 color restores.
            this.defaultTextColors = button.getTextColors();
        }
    }
}
