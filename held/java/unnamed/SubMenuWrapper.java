/*
 * Adapts a zi2 submenu to the platform SubMenu interface by forwarding each header and icon call
 * to the wrapped menu. The setters return this wrapper, not the wrapped menu, so chained calls
 * keep going through the adapter.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;

public final class SubMenuWrapper extends ob1 implements SubMenu {
    public final zi2 menu;

    public SubMenuWrapper(Context context, zi2 subMenu) {
        super(context, subMenu);
        // Keeps a zi2-typed reference next to what the superclass holds, so the SubMenu-specific
        // calls can reach it without a cast.
        this.menu = subMenu;
    }

    @Override
    public final void clearHeader() {
        this.menu.clearHeader();
    }

    @Override
    public final MenuItem getItem() {
        // The wrapped menu's item goes through c, inherited from ob1, before it is returned.
        return c(this.menu.getItem());
    }

    @Override
    public final SubMenu setHeaderIcon(int iconRes) {
        this.menu.setHeaderIcon(iconRes);
        return this;
    }

    @Override
    public final SubMenu setHeaderTitle(int titleRes) {
        this.menu.setHeaderTitle(titleRes);
        return this;
    }

    @Override
    public final SubMenu setHeaderView(View view) {
        this.menu.setHeaderView(view);
        return this;
    }

    @Override
    public final SubMenu setIcon(int iconRes) {
        this.menu.setIcon(iconRes);
        return this;
    }

    @Override
    public final SubMenu setHeaderIcon(Drawable icon) {
        this.menu.setHeaderIcon(icon);
        return this;
    }

    @Override
    public final SubMenu setHeaderTitle(CharSequence title) {
        this.menu.setHeaderTitle(title);
        return this;
    }

    @Override
    public final SubMenu setIcon(Drawable icon) {
        this.menu.setIcon(icon);
        return this;
    }
}
