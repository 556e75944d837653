/*
 * Implements one Function1 that runs one of three callbacks, chosen by kind; target and extra hold
 * what each callback acts on. Kind 0 handles bind-account events for a fragment, either removing
 * an item from its adapter or showing or hiding the account info card. Kind 1 runs a callback and
 * then dismisses a dialog. Any other kind passes a third-party card model to the adapter's data
 * source. Every branch returns Unit.
 */
package unnamed;

import com.google.android.material.card.MaterialCardView;
import com.talleza.app.feature.parent_control.ParentControlAdapter;
import com.talleza.app.feature.parent_control.bind_account.BindAccountsAdapter;

import java.util.ArrayList;
import java.util.Collection;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

public final class ActionHandler2 implements kotlin.jvm.functions.Function1<Object, Object> {
    /**
     * Decides how target, extra and the argument are cast in invoke, so a value that doesn't match
     * its kind raises ClassCastException.
     */
    public final int kind;

    public final Object target;
    public final Object extra;

    public ActionHandler2(int kind, Object target, Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public Object invoke(Object o) {
        switch (this.kind) {
            case 0:
                BindAccountsEvent event = (BindAccountsEvent) o;
                BindAccountListFragment fragment = (BindAccountListFragment) this.target;
                if (event instanceof BindAccountsEvent.Remove) {
                    ((BindAccountsAdapter) fragment.getAdapter()).remove(((BindAccountsEvent.Remove) event).item);
                } else if (event instanceof BindAccountsEvent.AccountInfo) {
                    Collection collection;
                    // Hides the card when the event is not visible, when extra is null, or when
                    // extra is an empty list. For example, visible true with an empty list still
                    // hides it. Extra must be an ArrayList for the cast to succeed.
                    if (!((BindAccountsEvent.AccountInfo) event).visible || (collection = (ArrayList) this.extra) == null || collection.isEmpty()) {
                        MaterialCardView materialCardView = fragment.accountInfoCard;
                        if (materialCardView != null) {
                            materialCardView.setVisibility(android.view.View.GONE);
                        } else {
                            // Reached when the card field was never set. This call throws, and the
                            // throw null after it exists only so the branch ends.
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mcvAccountInfo");
                            throw null;
                        }
                    } else {
                        MaterialCardView materialCardView2 = fragment.accountInfoCard;
                        if (materialCardView2 != null) {
                            materialCardView2.setVisibility(android.view.View.VISIBLE);
                        } else {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mcvAccountInfo");
                            throw null;
                        }
                    }
                } else {
                    // Any event subtype other than Remove and AccountInfo fails here.
                    throw new NoWhenBranchMatchedException();
                }
                return kotlin.Unit.INSTANCE;
            case 1:
                AlertDialogBuilder dialog = (AlertDialogBuilder) o;
                // Only checks that the dialog argument is non-null. The callback in target runs
                // before the dialog held in extra is dismissed.
                Intrinsics.checkNotNullParameter(dialog, "");
                ((kotlin.jvm.functions.Function0<?>) this.target).invoke();
                ((AlertDialogBuilder) this.extra).dismiss();
                return kotlin.Unit.INSTANCE;
            default:
                CardModel2 cardModel = (CardModel2) o;
                int i2 = ParentControlAdapter.defaultPosition;
                // The card passed in is only null-checked. The model handed to the data source is
                // the one held in extra.
                Intrinsics.checkNotNullParameter(cardModel, "");
                ((ParentControlAdapter) this.target).getDataSource().invoke((ThirdPartyCardModel) this.extra);
                return kotlin.Unit.INSTANCE;
        }

    }
}
