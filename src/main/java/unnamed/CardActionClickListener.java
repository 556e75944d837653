/*
 * One click listener class serves several buttons of a card detail fragment, and the action code
 * given at construction picks what a click does. Card data is read from the fragment at click
 * time, so the outcome follows whatever card is loaded when the click happens.
 */
package unnamed;

import android.view.View;

import com.talleza.app.main.MainActivity;

public final class CardActionClickListener implements View.OnClickListener {
    /**
     * Codes 0, 1 and 2 have their own branches, and every other value, including negatives, takes
     * the parent-control payments route.
     */
    public final int action;
    public final CardDetailFragment fragment;

    public CardActionClickListener(CardDetailFragment cardDetailFragment, int i) {
        this.action = i;
        this.fragment = cardDetailFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                // Opens the travel-plan screen for the card (BUY_TRAVEL_CARD).
                CardDetailFragment cardDetailFragment = this.fragment;
                if (cardDetailFragment.cardInfo != null) {
                    CardDetailRoutesKt.routeToTravelCard(cardDetailFragment, cardDetailFragment.cardInfo);
                }
                return;
            case 1:
                CardDetailFragment cardDetailFragment2 = this.fragment;
                CardModel2 card = cardDetailFragment2.cardInfo;
                // With no card loaded, the click does nothing. The question follows the current
                // state: a blocked card is offered unblocking, and any other card is offered
                // blocking.
                if (card != null) {
                    if (card.isBlocked()) {
                        // The last argument tells the unblock route whether the fragment was
                        // opened with parent-control parameters.
                        CardDetailRoutesKt.routeToUnblockCard(cardDetailFragment2, cardDetailFragment2.getCardIndex(), card,
                                cardDetailFragment2.detailParam instanceof CardParam.ParentControl);
                    } else {
                        CardDetailRoutesKt.routeToBlockCard(cardDetailFragment2, cardDetailFragment2.getCardIndex(), card);
                    }
                }
                return;
            case 2:
                ((MainActivity) this.fragment.requireActivity()).onBackPressed();
                return;
            default:
                CardDetailRoutesKt.routeTo(this.fragment, new CardUiEvents.ParentControlsPayments());
                return;
        }
    }
}
