/*
 * List adapter that shows each category's type as its row text and colours only the row at
 * PlayerMenu.categoryIndex.
 */
package app.player.menu;

import android.content.Context;

import com.player.views.RVListView;

/** The rows of the category list. */
public class CategoryAdapter extends RVListView.Adapter {

    public final CategoryList categories;

    public CategoryAdapter(Context context, CategoryList categories) {
        super(context);
        this.categories = categories;
    }

    @Override
    public int getCount() {
        return categories.size();
    }

    @Override
    public Object getItem(int position) {
        return categories.get(position).type;
    }

    @Override
    protected int rowColour(int position) {
        // The selected category row is FOCUSED while focusColumn is 1, the category column, and
        // SELECTED while focus is in the item column; every other row is PLAIN.
        if (position != PlayerMenu.categoryIndex) {
            return PLAIN;
        }
        return PlayerMenu.focusColumn == 1 ? FOCUSED : SELECTED;
    }
}
