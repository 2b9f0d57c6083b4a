/*
 * Builds the menu's category list from the source's menuItems array.
 */
package app.player.menu;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/** The menu's categories. */
public class CategoryList extends ArrayList<MenuCategory> {

    /** The categories of the source's menuItems; none when there are none. */
    public static CategoryList parse(JSONArray menuItems) {
        CategoryList categories = new CategoryList();
        // A null menuItems gives an empty list; a missing "type" becomes "", a missing "items"
        // array leaves the category with no items, and optString turns each item into its string.
        for (int i = 0; menuItems != null && i < menuItems.length(); i++) {
            JSONObject item = menuItems.optJSONObject(i);
            MenuCategory category = new MenuCategory();
            category.type = item.optString("type");
            JSONArray items = item.optJSONArray("items");
            for (int j = 0; items != null && j < items.length(); j++) {
                category.items.add(items.optString(j));
            }
            categories.add(category);
        }
        return categories;
    }
}
