/*
 * Routes clicks from the card-detail buttons on the owning fragment, chosen by mode, to rename,
 * delete-card or replenish-balance navigation.
 */
package unnamed;

import android.view.View;


public final class CardActionClickListener2 implements View.OnClickListener {
    public final int mode;
    public final CardDetailFragment fragment;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                // onRenameClick: reached only once cardInfo is loaded; clicks before that are
                // ignored.
                if (this.fragment.cardInfo != null) {
                    CardDetailRoutesKt.routeToRename(this.fragment, this.fragment.cardInfo);
                }
                break;
            case 1:
                // onRemoveClick
                if (this.fragment.cardInfo != null) {
                    // Passes the fragment's card index along with the loaded cardInfo.
                    CardDetailRoutesKt.routeToDeleteCard(this.fragment, this.fragment.getCardIndex(), this.fragment.cardInfo);
                }
                break;
            // Any mode other than 0 or 1 lands here, and unlike the other cases it does not wait
            // for cardInfo.
            default:
                // The card param reaches the replenish screen under "card_detail_param".
                CardDetailRoutesKt.routeTo(this.fragment, new CardUiEvents.ReplenishBalance());
                break;
        }
    }

    /**
     * The int picks the action and stays fixed for the instance's life.
     */
    public CardActionClickListener2(CardDetailFragment cardDetailFragment, int i) {
        this.mode = i;
        this.fragment = cardDetailFragment;
    }
}
