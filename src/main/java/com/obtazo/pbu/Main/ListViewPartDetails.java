/*
 * Shows a list of PartPartRiseBean records, inflating one row per record and writing its header
 * id, creation date, item, description, quantity, sale order number and order status into the
 * right-hand text views. The list given to the constructor is kept by reference and drives both
 * getCount and getView, while the superclass receives no items.
 */
package com.obtazo.pbu.Main;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.obtazo.pbu.InterFace.PartPartRiseBean;
import com.obtazo.pbu.R;

import java.util.List;

public class ListViewPartDetails extends ArrayAdapter {
    Context context;
    List<PartPartRiseBean> al;

    public ListViewPartDetails(@NonNull Context context, int resource, List<PartPartRiseBean> al) {
        super(context, resource);
        this.al = al;
        this.context = context;

    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {

        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // A fresh row is inflated on every call and convertView is not reused, so each row's text
        // views start from the layout's defaults before the record fills them.
        View view = layoutInflater.inflate(R.layout.listviewpart, null, true);
        Log.d("", "control is in list view part details class c");
        TextView RequirementLineTv = (TextView) view.findViewById(R.id.RequirementLinetv);
        TextView RequirementDateTv = (TextView) view.findViewById(R.id.RequirementDttv);
        TextView ItemTv = (TextView) view.findViewById(R.id.Itemtv);
        TextView ItemDescriptionTv = (TextView) view.findViewById(R.id.ItemDescriptiontv);
        TextView QuantityTv = (TextView) view.findViewById(R.id.Quantitytv);
        TextView OrderNumberTv = (TextView) view.findViewById(R.id.OrderNumbertv);
        TextView OrderStatusTv = (TextView) view.findViewById(R.id.OrderStatustv);


        TextView rRequirementLineTv = (TextView) view.findViewById(R.id.rrequirementLinetv);

        TextView rRequirementDateTv = (TextView) view.findViewById(R.id.rRequirementDatetv);
        TextView rItemTv = (TextView) view.findViewById(R.id.ritemtv);
        TextView rItemDescriptionTv = (TextView) view.findViewById(R.id.rItemDescriptiontv);
        TextView rQuantityTv = (TextView) view.findViewById(R.id.rQuantitytv);
        TextView rOrderNumberTv = (TextView) view.findViewById(R.id.rOrderNumbertv);
        TextView rOrderStatusTv = (TextView) view.findViewById(R.id.rOrderStatustv);

        // position indexes straight into al, so it must be below al.size(), which is the count
        // getCount reports.
        PartPartRiseBean partDetail = al.get(position);

        // The int fields go through Integer.toString because setText with an int argument would be
        // treated as a string resource ID.
        rRequirementLineTv.setText(Integer.toString(partDetail.getRequirementHeaderId()));
        rQuantityTv.setText(Integer.toString(partDetail.getRequiredQuantity()));
        rItemTv.setText(partDetail.getItem());
        rRequirementDateTv.setText(partDetail.getPartCreationDate());
        rItemDescriptionTv.setText(partDetail.getDescription());
        rOrderNumberTv.setText(Integer.toString(partDetail.getSaleOrderNumber()));
        rOrderStatusTv.setText(partDetail.getPartOrderstatus());


        return view;
    }

    @Override
    public int getCount() {
        Log.d("", "size value is----" + al.size());
        // al is read on each call, so changes to the caller's list appear once the list view asks
        // again.
        return al.size();
    }

}
