package com.obtazo.pbu.Validations;

/* one row of the part raise list: the spare's text and whether it is ticked */
public class ListViewItemDTO {
    private boolean checked;
    private String itemText;

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getItemText() {
        return itemText;
    }

    public void setItemText(String itemText) {
        this.itemText = itemText;
    }
}
