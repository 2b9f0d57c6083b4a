/*
 * ListView of text rows whose abstract Adapter supplies the items and a colour for each row. A row
 * click is forwarded as its position to the adapter's IntConsumer listener, and notifyItemChanged
 * rebuilds one visible row in place.
 */
package com.player.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import app.player.menu.ScreenMetrics;

import java.util.function.IntConsumer;

/** The program's vertical list: a touch on a row hands the row's index to its adapter's listener. */
public class RVListView extends ListView {

    public RVListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // getAdapter must be an RVListView.Adapter whose listener is set before the first click.
        setOnItemClickListener((parent, view, position, id) -> ((Adapter) getAdapter()).listener.accept(position));
    }

    /** Rows of text, each in the colour that marks it. */
    public abstract static class Adapter extends BaseAdapter {

        public static final int PLAIN = Color.TRANSPARENT;
        public static final int SELECTED = 0xFF546E7A;
        public static final int FOCUSED = 0xFF1565C0;

        public final Context context;
        public IntConsumer listener;
        /**
         * The list from the last getView call, which notifyItemChanged needs; it is null until a
         * row has been built.
         */
        private ListView list;

        protected Adapter(Context context) {
            this.context = context;
        }

        protected abstract int rowColour(int position);

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            list = (ListView) parent;
            // Recycled rows are reused as TextViews and fully restyled, so a stale colour or text
            // never carries over.
            TextView row = convertView != null ? (TextView) convertView : new TextView(context);
            row.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenMetrics.textSize);
            row.setTextColor(Color.WHITE);
            row.setText(String.valueOf(getItem(position)));
            row.setBackgroundColor(rowColour(position));
            return row;
        }

        /** Redraws one row. */
        public void notifyItemChanged(int position) {
            if (list != null) {
                // Child indexes count from the first visible row: with row 3 at the top, position
                // 5 is child 2. An off-screen row gives null and is skipped.
                View row = list.getChildAt(position - list.getFirstVisiblePosition());
                if (row != null) {
                    getView(position, row, list);
                }
            }
        }
    }
}
