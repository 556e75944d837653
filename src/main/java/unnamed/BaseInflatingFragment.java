/*
 * Fragment base that passes a content layout ID to BaseFragment and holds an inflater and a
 * content size, none of them set here.
 */
package unnamed;

import android.view.LayoutInflater;

public abstract class BaseInflatingFragment extends BaseFragment {
    public int contentHeight;
    public int contentWidth;
    public LayoutInflater inflater;

    public BaseInflatingFragment(int contentLayoutId) {
        super(contentLayoutId);
    }
}
