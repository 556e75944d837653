/*
 * Click listener whose behaviour is chosen by mode. Mode 0 forwards the click to
 * BaseProviderMultiAdapter.i with the view holder, adapter, item provider and clicked view. Any
 * other mode passes an EditText's text to a UiStateHandler and then dismisses a dialog builder.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseProviderMultiAdapter;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public final class ClickDispatcher implements View.OnClickListener {
    public ClickDispatcher(Object self, Object handler, Object callback, int key) {
        this.mode = key;
        this.holder = self;
        this.owner = handler;
        this.extra = callback;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                BaseProviderMultiAdapter.i((BaseViewHolder) holder, (BaseProviderMultiAdapter) owner, (BaseItemProvider) extra, v);
                break;
            default:
                // The text is read before dismiss runs, so the handler receives the input even
                // though the dialog closes right after.
                String text = ((EditText) holder).getText().toString();
                ((UiStateHandler) owner).invoke(text);
                ((AlertDialogBuilder) extra).dismiss();
                break;
        }
    }

    public final int mode;
    public final Object holder;
    public final Object owner;
    public final Object extra;
}
