package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import com.talleza.app.R;
import com.talleza.app.main.MainActivity;

/**
 * One listener for three card-detail actions chosen by mode: 0 renames, 1 removes, and any other
 * value opens the replenish-balance screen.
 */
public final class CardActionClickListener2 implements View.OnClickListener {
    public final int mode;
    public final CardDetailFragment fragment;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                // onRenameClick
                if (this.fragment.cardInfo != null) {
                    // Reached only once cardInfo is loaded. Clicks before that are ignored.
                    CardParam cardParam = this.fragment.detailParam;
                    Info info = this.fragment.getPopupState();
                    CardModel2 cardModel = this.fragment.cardInfo;
                    RenameAction renameAction = new RenameAction(cardParam, this.fragment, cardModel);
                    info.getClass();
                    View viewInflate = LayoutInflater.from(info.context).inflate(R.layout.dialog_rename, null, false);
                    EditText etCardName = viewInflate.findViewById(R.id.etCardName);
                    ImageButton ibClose = viewInflate.findViewById(R.id.ibClose);
                    Button buttonRename = viewInflate.findViewById(R.id.buttonRename);
                    AlertDialogBuilder material = new AlertDialogBuilder(info.context);
                    material.setContentView(viewInflate);
                    material.ensureBuilt();
                    AlertDialogBuilder.applyStyle(material);
                    CharSequence text = etCardName.getText();
                    // The rename button starts enabled only if the field already has text. The
                    // text watcher is given the same button.
                    buttonRename.setEnabled(!(text == null || text.length() == 0));
                    buttonRename.setOnClickListener(new RenameSubmitListener(etCardName, renameAction, material));
                    ibClose.setOnClickListener(new BindAccountsListener(material, 0));
                    etCardName.addTextChangedListener(new NameTextWatcher(buttonRename));
                    material.show();
                    // The shown dialog is kept in info.cache, replacing whatever was held there.
                    info.cache = material;
                    break;
                }
                break;
            case 1:
                // onRemoveClick
                if (this.fragment.cardInfo != null) {
                    Info info2 = this.fragment.getPopupState();
                    CardModel2 cardModel2 = this.fragment.cardInfo;
                    RemoveAction removeAction = new RemoveAction(this.fragment, cardModel2);
                    info2.getClass();
                    AlertDialogBuilder material2 = new AlertDialogBuilder(info2.context);
                    material2.ensureBuilt();
                    AlertDialogBuilder.applyStyle(material2);
                    AlertDialogBuilder.setTitle(material2, R.string.remove_card_question);
                    AlertDialogBuilder.setMessage(material2, R.string.remove_card_description);
                    AlertDialogBuilder.setNegativeButton(material2, R.string.cancel, new DismissListener(material2, 0));
                    // Both dialog buttons are tinted colorPrimary, resolved with a null theme.
                    FragmentInjector.getButton(material2, DialogButtonType.POSITIVE).b(info2.resources.getColor(R.color.colorPrimary, null));
                    AlertDialogBuilder.setPositiveButton(material2, R.string.ok, new RemoveConfirmListener(removeAction, material2, 0));
                    FragmentInjector.getButton(material2, DialogButtonType.NEGATIVE).b(info2.resources.getColor(R.color.colorPrimary, null));
                    material2.show();
                    info2.cache = material2;
                    break;
                }
                break;
            default:
                // Assumes X() returns a MainActivity, otherwise a ClassCastException is thrown.
                // The card param reaches the new fragment under "card_detail_param".
                MainActivity activity = (MainActivity) this.fragment.X();
                CardParam cardParam2 = this.fragment.detailParam;
                Fragment2 replenishBalanceFragment = new Fragment2();
                Bundle bundle = new Bundle();
                bundle.putParcelable("card_detail_param", cardParam2);
                replenishBalanceFragment.c0(bundle);
                FragmentNavigator.navigateTo(activity, replenishBalanceFragment, "REPLENISH_BALANCE", SlideDirection.SLIDE, 16);
                break;
        }
    }

    /**
     * Any mode other than 0 or 1 selects the replenish action.
     */
    public CardActionClickListener2(CardDetailFragment cardDetailFragment, int i) {
        this.mode = i;
        this.fragment = cardDetailFragment;
    }
}
