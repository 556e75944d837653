package unnamed;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;

import com.talleza.app.R;
import com.talleza.app.main.MainActivity;

public final class CardActionClickListener implements View.OnClickListener {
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
                CardDetailFragment cardDetailFragment = this.fragment;
                // requireActivity throws if the fragment is detached, and the cast fails if the
                // host is not MainActivity.
                MainActivity mainActivity = (MainActivity) cardDetailFragment.requireActivity();
                CardModel2 cardModel2 = cardDetailFragment.cardInfo;
                FragmentNavigator fragmentNavigator = new FragmentNavigator();
                Bundle bundle = new Bundle();
                // The receiving fragment reads the card under the key "card", so the key must
                // match there.
                bundle.putParcelable("card", cardModel2);
                fragmentNavigator.setArguments(bundle);
                FragmentTransitions.open(mainActivity, fragmentNavigator, "BUY_TRAVEL_CARD", SlideDirection.SLIDE, 16);
                return;
            case 1:
                CardDetailFragment cardDetailFragment2 = this.fragment;
                CardModel2 card = cardDetailFragment2.cardInfo;
                // With no card loaded, the click does nothing.
                if (card != null) {
                    ResourceHolder resourceHolder = cardDetailFragment2.getPopupState();
                    BlockCardAction blockAction = new BlockCardAction(cardDetailFragment2, card);
                    AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(resourceHolder.context);
                    alertDialogBuilder.prepare();
                    AlertDialogBuilder.applyDefaults(alertDialogBuilder);
                    // The title and message follow the current state: a blocked card is offered
                    // unblocking, and any other card is offered blocking.
                    AlertDialogBuilder.title(alertDialogBuilder, card.isBlocked() ? R.string.unblock_card_question : R.string.block_card_question);
                    AlertDialogBuilder.message(alertDialogBuilder, card.isBlocked() ? R.string.unblock_card_description : R.string.block_card_description);
                    AlertDialogBuilder.negativeButton(alertDialogBuilder, R.string.cancel, new DialogButtonListener(alertDialogBuilder, 0));
                    FragmentInjector.getActionButton(alertDialogBuilder, DialogButtonType.POSITIVE).b(resourceHolder.resources.getColor(R.color.colorPrimary, (Resources.Theme) null));
                    // On OK, BlockConfirmListener gets the action, the card and the builder.
                    AlertDialogBuilder.positiveButton(alertDialogBuilder, R.string.ok, new BlockConfirmListener(blockAction, card, alertDialogBuilder));
                    FragmentInjector.getActionButton(alertDialogBuilder, DialogButtonType.NEGATIVE).b(resourceHolder.resources.getColor(R.color.colorPrimary, (Resources.Theme) null));
                    alertDialogBuilder.show();
                    // The shown dialog is kept in the holder's cache.
                    resourceHolder.cache = alertDialogBuilder;
                    return;
                }
                return;
            case 2:
                ((MainActivity) this.fragment.requireActivity()).onBackPressed();
                return;
            default:
                CardDetailFragment cardDetailFragment3 = this.fragment;
                MainActivity mainActivity2 = (MainActivity) cardDetailFragment3.requireActivity();
                CardParam cardParam = cardDetailFragment3.detailParam;
                BillingHistory billingHistory = new BillingHistory();
                Bundle bundle2 = new Bundle();
                // Payment history reads its argument under "card_detail_param".
                bundle2.putParcelable("card_detail_param", cardParam);
                billingHistory.setArguments(bundle2);
                FragmentTransitions.open(mainActivity2, billingHistory, "PAYMENT_HISTORY", SlideDirection.SLIDE, 16);
                return;
        }
    }
}
