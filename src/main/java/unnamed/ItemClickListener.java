/*
 * Click listener for a card row that reports the bound card and the holder's adapter position to
 * the adapter's presenter.
 */
package unnamed;

import android.view.View;

public final class ItemClickListener implements View.OnClickListener {
    public final CardListAdapter adapter;
    public final CardModel2 item;
    public final CardListAdapter.CardViewHolder holder;

    public ItemClickListener(CardListAdapter cardListAdapter, CardModel2 cardModel2, CardListAdapter.CardViewHolder viewHolder) {
        this.adapter = cardListAdapter;
        this.item = cardModel2;
        this.holder = viewHolder;
    }

    @Override
    public final void onClick(View view) {
        CardPresenter presenter = adapter.presenter;
        // Read at click time rather than stored when the row is bound, so it follows later moves
        // in the list.
        Integer position = holder.getAdapterPosition();
        presenter.onCardClicked(this.item, position);
    }
}
