/*
 * List adapter that shows the strings of one MenuCategory, one per row.
 */
package app.player.menu;

import android.content.Context;

import com.player.views.RVListView;

/** The rows of the selected category's items. */
public class ItemAdapter extends RVListView.Adapter {

    public final MenuCategory category;

    public ItemAdapter(Context context, MenuCategory category) {
        super(context);
        this.category = category;
    }

    @Override
    public int getCount() {
        return category.items.size();
    }

    @Override
    public Object getItem(int position) {
        return category.items.get(position);
    }

    @Override
    protected int rowColour(int position) {
        // Only the row at PlayerMenu.itemIndex is highlighted, and only while focusColumn is 0,
        // the item column; otherwise every row is PLAIN.
        return position == PlayerMenu.itemIndex && PlayerMenu.focusColumn == 0 ? FOCUSED : PLAIN;
    }
}
