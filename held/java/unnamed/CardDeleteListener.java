package unnamed;

import android.view.View;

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
        viewModel1.getClass();
        vz0.f(card, "cardModel");
        viewModel1.events.post(CardDetailEvent.Progress.INSTANCE);
        jg3.n(
                bu2.a(viewModel1),
                new ExceptionHandler2(viewModel1),
                null,
                new RemoveCardJob(viewModel1, card, position, null),
                2);
        dialog.dismiss();
    }
}
