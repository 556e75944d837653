/*
 * Click handler for a delete confirmation dialog: it posts a progress event, asks the fragment's
 * view model to remove the card at the stored position, then dismisses the dialog.
 */
package unnamed;

import android.view.View;
import kotlin.jvm.internal.Intrinsics;

public final class CardDeleteListener implements View.OnClickListener {

    public final FavoriteCardListFragment viewModel;
    public final CardModel2 cardModel;
    public final int position;
    public final AlertDialogBuilder dialog;

    public CardDeleteListener(
            FavoriteCardListFragment viewModel,
            CardModel2 cardModel,
            int position,
            AlertDialogBuilder dialog) {
        this.viewModel = viewModel;
        this.cardModel = cardModel;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        FavoriteCardsViewModel viewModel1 = viewModel.getViewModel();
        CardModel2 card = cardModel;
        // getClass and checkNotNullParameter act as null checks, throwing before any event is
        // posted if the view model or the card is null.
        viewModel1.getClass();
        Intrinsics.checkNotNullParameter(card, "cardModel");
        viewModel1.getEvents().post(CardDetailEvent.Progress.INSTANCE);
        viewModel1.removeCard(card, position);
        dialog.dismiss();
    }
}
