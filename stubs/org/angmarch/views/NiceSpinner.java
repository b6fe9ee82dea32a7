// Stand-in for NiceSpinner (not served by any registry here): only the members this app calls, written from its callers.
package org.angmarch.views;

import android.app.AlertDialog;
import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A text view showing the chosen entry of a list; a tap opens the whole list, and picking an
 * entry shows it and reports its position to the OnItemSelectedListener.
 */
public class NiceSpinner extends AppCompatTextView {

    private final List<Object> items = new ArrayList<>();
    private AdapterView.OnItemSelectedListener onItemSelectedListener;

    public NiceSpinner(Context context) {
        this(context, null);
    }

    public NiceSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!items.isEmpty()) {
                    showList();
                }
            }
        });
    }

    /**
     * Replaces the entries and shows the first one as chosen.
     */
    public void attachDataSource(List<?> list) {
        items.clear();
        items.addAll(list);
        setText(items.isEmpty() ? "" : items.get(0).toString());
    }

    public void setOnItemSelectedListener(AdapterView.OnItemSelectedListener listener) {
        this.onItemSelectedListener = listener;
    }

    private void showList() {
        final AlertDialog dialog = new AlertDialog.Builder(getContext())
                .setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, items), null)
                .create();
        dialog.getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                setText(items.get(position).toString());
                dialog.dismiss();
                if (onItemSelectedListener != null) {
                    onItemSelectedListener.onItemSelected(parent, view, position, id);
                }
            }
        });
        dialog.show();
    }
}
