/*
 * Binds ListViewItemDTO rows, each a text plus a check state, to a list layout and lets them be
 * narrowed by a search string. The adapter holds two lists. The caller's list is what getCount,
 * getItem and getView read. A private copy of the full set, taken at construction, is what filter
 * uses to rebuild that visible list.
 */
package com.obtazo.pbu.Main;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.obtazo.pbu.R;
import com.obtazo.pbu.Validations.ListViewItemDTO;
import com.obtazo.pbu.Validations.ListViewItemViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * adapter that maps an ArrayObject of items with single texts each and a checkbox
 * to a ListView
 */
public class ListViewItemCheckboxBaseAdapter extends ArrayAdapter {
    /**
     * This is the same list object the caller passed in. filter clears and refills it, so the
     * caller sees the filtered contents too.
     */
    private List<ListViewItemDTO> listViewItemDtoList = null;

    private Context ctx = null;


    EditText searBox;
    /**
     * Snapshot of every item at construction, unaffected by later clearing of the caller's list,
     * so each filter call starts from the original set.
     */
    private ArrayList<ListViewItemDTO> arraylist;

    public ListViewItemCheckboxBaseAdapter(Context context, int resource, List<ListViewItemDTO> listViewItemDTOs) {
        // No items are handed to the superclass. getCount, getItem and getView are overridden to
        // read listViewItemDtoList instead.
        super(context, resource);
        ctx = context;
        listViewItemDtoList = listViewItemDTOs;
        this.arraylist = new ArrayList<ListViewItemDTO>();
        this.arraylist.addAll(listViewItemDTOs);

    }

    @Override
    public int getCount() {
        return listViewItemDtoList != null ? listViewItemDtoList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return listViewItemDtoList != null ? listViewItemDtoList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ListViewItemViewHolder listViewItemViewHolder = null;
        // A recycled row already holds its view holder in its tag, so the inflate and view lookups
        // happen only when a row is first created.
        if (convertView != null) {
            listViewItemViewHolder = (ListViewItemViewHolder) convertView.getTag();
        } else {
            convertView = View.inflate(ctx, R.layout.activity_list_view_with_checkbox_item, null);
            CheckBox checkBox = (CheckBox) convertView.findViewById(R.id.list_view_item_checkbox);
            TextView textView = (TextView) convertView.findViewById(R.id.list_view_item_text);
            listViewItemViewHolder = new ListViewItemViewHolder(convertView);
            listViewItemViewHolder.setItemCheckbox(checkBox);
            listViewItemViewHolder.setItemTextView(textView);

            convertView.setTag(listViewItemViewHolder);
        }

        ListViewItemDTO listViewItem = listViewItemDtoList.get(i);

        // The check state and text are set on every call because a recycled row still shows
        // whatever item it displayed last.
        listViewItemViewHolder.getItemCheckbox().setChecked(listViewItem.isChecked());
        listViewItemViewHolder.getItemTextView().setText(listViewItem.getItemText());
        return convertView;
    }


    // Keeps only the items whose text contains the given text, ignoring case
    public void filter(String charText) {
        // Both sides are upper-cased in the default locale, so "ab" matches "xAbY". An empty
        // string restores every item from the snapshot, and notifyDataSetChanged then redraws the
        // list.
        charText = charText.toUpperCase(Locale.getDefault());
        listViewItemDtoList.clear();
        if (charText.length() == 0) {
            listViewItemDtoList.addAll(arraylist);
        } else {
            for (ListViewItemDTO wp : arraylist) {
                if (wp.getItemText().toUpperCase(Locale.getDefault()).contains(charText)) {

                    listViewItemDtoList.add(wp);
                }
            }
        }
        notifyDataSetChanged();
    }

}
