/*
 * Handles a click on a favorite card's rename action. It builds a rename dialog from the
 * dialog_rename layout, wires its confirm, close and text listeners, shows it, and then dismisses
 * the dialog that launched it. The card and its index pass through to the confirm listener.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import com.talleza.app.R;

public final class RenameCardClickListener implements View.OnClickListener {
    public final CardModel2 card;
    public final AlertDialogBuilder dialog;
    public final FavoriteCardListFragment fragment;
    public final int index;

    public RenameCardClickListener(FavoriteCardListFragment favoriteCardListFragment, CardModel2 cardModel2, int index, AlertDialogBuilder alertDialogBuilder) {
        this.fragment = favoriteCardListFragment;
        this.card = cardModel2;
        this.index = index;
        this.dialog = alertDialogBuilder;
    }
  @Override
  public final void onClick(View view) {
    FavoriteCardListFragment fragment = this.fragment;
    View inflate = LayoutInflater.from(fragment.requireContext()).inflate(R.layout.dialog_rename, null, false);
    EditText et = (EditText) inflate.findViewById(R.id.etCardName);
    ImageButton ibClose = (ImageButton) inflate.findViewById(R.id.ibClose);
    Button button = (Button) inflate.findViewById(R.id.buttonRename);
    // The new dialog uses the fragment's context, and prepare and configure run only after its
    // content view is set.
    AlertDialogBuilder dialog = new AlertDialogBuilder(fragment.requireContext());
    dialog.setContentView(inflate);
    dialog.prepare();
    AlertDialogBuilder.configure(dialog);
    CharSequence text = et.getText();
    // The rename button stays disabled until a name is entered.
    button.setEnabled(!(text == null || text.length() == 0));
    // The confirm listener gets the edit text, card and index, so it reads the entered name only
    // when pressed and acts on that card's position.
    button.setOnClickListener(new RenameConfirmClickListener(et, fragment, this.card, this.index, dialog));
    ibClose.setOnClickListener(new DialogCloseClickListener(dialog, 0));
    // Later edits go through ButtonStateWatcher on the same button, while the line above sets only
    // the initial state from the current text.
    et.addTextChangedListener(new ButtonStateWatcher(button, 1));
    dialog.show();
    // The launching dialog is dismissed only after the rename dialog is fully wired and shown.
    this.dialog.dismiss();
  }
}
