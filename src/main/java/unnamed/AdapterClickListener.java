/*
 * Click listener shared by three list cases, chosen by kind. Kind 1 passes a payment-history
 * section's item to the adapter's listener. Kind 0 hands a view holder, an adapter and the clicked
 * view to BaseQuickAdapter.e. Any other kind toggles selection of a route in the route list
 * adapter. target and extra change meaning with kind, so whoever builds the listener must pair
 * them with the matching kind.
 */
package unnamed;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talleza.app.feature.payment.history.list.PaymentHistoryListAdapter;
import com.talleza.app.feature.routes.RouteListAdapter;

import java.util.List;

public final class AdapterClickListener
implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object extra;

    public AdapterClickListener(int kind, Object target, Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void onClick(View view) {
        Object extra = this.extra;
        Object target = this.target;
        switch (this.kind) {
            default: {
                RouteListAdapter routeListAdapter = (RouteListAdapter)target;
                RouteModel routeModel = (RouteModel)extra;
                List<RouteModel> list = routeListAdapter.getData();
                // The position is looked up at click time, so it follows later list changes; a
                // route no longer in the list gives -1.
                int position = list.indexOf(routeModel);
                routeListAdapter.toggleRouteSelection(routeModel, position);
                return;
            }
            case 1: {
                HistorySection historySection = (HistorySection)target;
                HistoryModel item = historySection.getItem();
                // A section without an item does nothing on click.
                if (item != null) {
                    ((PaymentHistoryListAdapter)extra).getListener().invoke(item);
                }
                return;
            }
            // Kind 0 falls out of the switch to the call below.
            case 0: 
        }
        BaseQuickAdapter.e((BaseViewHolder)target, (BaseQuickAdapter)extra, view);
    }
}
