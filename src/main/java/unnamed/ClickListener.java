/*
 * One click handler shared by several lists, where switchingField picks how target and argument
 * are cast and used. Cases 0 to 4 forward to a binder adapter, an account callback, an item-click
 * callback given the holder's adapter position, a lazy provider followed by closing the dialog, or
 * a ticket listener; any other value toggles a route's selection. A mismatch between the case and
 * the objects passed in only shows up as a ClassCastException on click.
 */
package unnamed;

import android.view.View;

import com.chad.library.adapter.base.BaseBinderAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talleza.app.feature.parent_control.bind_account.BindAccountsAdapter;
import com.talleza.app.feature.routes.RouteListAdapter;

public final class ClickListener implements View.OnClickListener {
   public final Object target;
   public final Object argument;
   public final int switchingField;

   public ClickListener(int switchingField, Object target, Object argument) {
      this.switchingField = switchingField;
      this.target = target;
      this.argument = argument;
   }

   @Override
   public final void onClick(View view) {
      Object argument = this.argument;
      Object target = this.target;
      switch(this.switchingField) {
      case 0:
         BaseBinderAdapter.g((BaseViewHolder)target, (BaseBinderAdapter)argument, view);
         break;
      case 1:
         ((BindAccountsAdapter)target).getCallback().invoke((BindAccountEvent)argument);
         break;
      case 2:
         ((PositionAdapter)target).onItemClick.invoke(((PositionAdapter.ItemViewHolder)argument).getAdapterPosition());
         break;
      case 3:
         ((LazyProvider)target).invoke();
         ((AlertDialogBuilder)argument).dismiss();
         break;
      case 4:
         ((TicketListAdapter)target).getListener().invoke((RideModel)argument);
         break;
      default:
         // The index comes from indexOf, so a route missing from the adapter's data gives -1, and
         // equal routes resolve to the first match.
         RouteListAdapter adapter = (RouteListAdapter)target;
         RouteModel route = (RouteModel)argument;
         adapter.toggleRouteSelection(route, adapter.getData().indexOf(route));
      }
   }
}
