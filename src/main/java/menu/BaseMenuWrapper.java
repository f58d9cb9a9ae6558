/*
 * Maps support menu items and submenus to MenuItemWrapper and SubMenuWrapper objects, keeping one
 * wrapper per original in two caches that are built on first use. Objects of other types pass
 * through unchanged. clearCache empties both caches, so later wrap calls build new wrappers. The
 * two removal methods work on the item cache only.
 */
package menu;

import android.content.Context;
import android.view.MenuItem;
import android.view.SubMenu;

import androidx.collection.SimpleArrayMap;

import support.SupportMenuItem;
import support.SupportSubMenu;

public abstract class BaseMenuWrapper {

    public final Context context;

    public SimpleArrayMap<SupportMenuItem, MenuItem> menuItemCache;

    public SimpleArrayMap<SupportSubMenu, SubMenu> subMenuCache;

    public BaseMenuWrapper(Context context) {
        this.context = context;
    }

    public final MenuItem wrapMenuItem(MenuItem menuItem) {
        if (menuItem instanceof SupportMenuItem) {
            SupportMenuItem supportMenuItem = (SupportMenuItem) menuItem;
            if (this.menuItemCache == null) {
                this.menuItemCache = new SimpleArrayMap<>();
            }
            // The lookup result is stored back into menuItem, so on a cache hit the cached wrapper
            // is what reaches the final return.
            menuItem = this.menuItemCache.get(menuItem);
            if (menuItem == null) {
                MenuItem menuItem2 = new MenuItemWrapper(this.context, supportMenuItem);
                this.menuItemCache.put(supportMenuItem, menuItem2);
                return menuItem2;
            }
        }
        // Reached for non-support items, which are returned as given, and for cache hits.
        return menuItem;
    }

    public final SubMenu wrapSubMenu(SubMenu subMenu) {
        if (!(subMenu instanceof SupportSubMenu)) {
            return subMenu;
        }
        SupportSubMenu supportSubMenu = (SupportSubMenu) subMenu;
        if (this.subMenuCache == null) {
            this.subMenuCache = new SimpleArrayMap<>();
        }
        SubMenu subMenu2 = this.subMenuCache.get(supportSubMenu);
        if (subMenu2 != null) {
            return subMenu2;
        }
        subMenu2 = new SubMenuWrapper(this.context, supportSubMenu);
        this.subMenuCache.put(supportSubMenu, subMenu2);
        return subMenu2;
    }

    public final void clearCache() {
        if (this.menuItemCache != null) {
            this.menuItemCache.clear();
        }
        if (this.subMenuCache != null) {
            this.subMenuCache.clear();
        }
    }

    public final void removeItemsByGroup(int i) {
        if (this.menuItemCache == null) {
            return;
        }
        int i2 = 0;
        while (i2 < this.menuItemCache.size()) {
            // Compares the group id of the item that j returns for index i2. On a match i2 is
            // decremented before the loop increments it, so the same index is tested again, and
            // size() is re-read on each pass.
            if (this.menuItemCache.j(i2).getGroupId() == i) {
                this.menuItemCache.l(i2);
                i2--;
            }
            i2++;
        }
    }

    public final void removeItemById(int i) {
        if (this.menuItemCache == null) {
            return;
        }
        for (int i2 = 0; i2 < this.menuItemCache.size(); i2++) {
            // Unlike removeItemsByGroup, this stops after the first matching index.
            if (this.menuItemCache.j(i2).getItemId() == i) {
                this.menuItemCache.l(i2);
                return;
            }
        }
    }
}
