/*
 * Holds a part raise row's checkbox and text view. Both start null and are filled only through the
 * setters, since the constructor does not read the view it is given.
 */
package com.obtazo.pbu.Validations;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

/* keeps the views of one part raise row, stored as the row's tag */
public class ListViewItemViewHolder {
    private CheckBox itemCheckbox;
    private TextView itemTextView;

    public ListViewItemViewHolder(View itemView) {
    }

    public CheckBox getItemCheckbox() {
        return itemCheckbox;
    }

    public void setItemCheckbox(CheckBox itemCheckbox) {
        this.itemCheckbox = itemCheckbox;
    }

    public TextView getItemTextView() {
        return itemTextView;
    }

    public void setItemTextView(TextView itemTextView) {
        this.itemTextView = itemTextView;
    }
}
