/*
 * Supplies centred text rows for a drop-down list from a list of strings. setCheckItem records one
 * position and triggers a redraw. getView paints that row in mainColor and every other row in
 * txt_101010.
 */
package com.jalnovel.appNYB2.ui.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalnovel.appNYB2.R;

import java.util.List;

/**
 * Text rows of a drop-down menu list. The row picked with setCheckItem is shown in the main
 * colour; no row is checked at first.
 */
public class GirdDropDownAdapter extends BaseAdapter {

    private Context context;
    /**
     * The list is held by reference, so outside changes show after notifyDataSetChanged.
     */
    private List<String> list;
    /**
     * -1 matches no position, so no row is highlighted until setCheckItem is called. An
     * out-of-range position likewise highlights nothing.
     */
    private int checkItemPosition = -1;

    public GirdDropDownAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    public void setCheckItem(int position) {
        checkItemPosition = position;
        // The redraw rebinds the visible rows, which clears the colour on the previously checked
        // one.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textView;
        // A recycled row keeps its old colour and text, so both are set on every call to avoid a
        // stale highlight.
        if (convertView == null) {
            textView = new TextView(context);
            // 12dp is converted to pixels for the current screen. At density 2.0 this gives 24 px,
            // and the cast truncates any fraction.
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                    context.getResources().getDisplayMetrics());
            textView.setPadding(padding, padding, padding, padding);
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            // Rows of a list view take AbsListView.LayoutParams: full width, with height fitted to
            // the text.
            textView.setLayoutParams(new AbsListView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        } else {
            textView = (TextView) convertView;
        }
        textView.setText(list.get(position));
        if (position == checkItemPosition) {
            textView.setTextColor(ContextCompat.getColor(context, R.color.mainColor));
        } else {
            textView.setTextColor(ContextCompat.getColor(context, R.color.txt_101010));
        }
        return textView;
    }
}
