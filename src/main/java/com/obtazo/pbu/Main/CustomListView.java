/*
 * List adapter for pending task numbers, where each row shows one string and a button. Tapping the
 * button records that task number in the local TASK_NUMBER_UPDATE table. It inserts a row when the
 * table is empty and otherwise overwrites every row. It then opens PendingCallsDataDisplayActvity
 * with the number as the taskNumber extra.
 */
package com.obtazo.pbu.Main;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.obtazo.pbu.R;
import com.obtazo.pbu.Validations.TaskNumberUpdate;

import java.util.ArrayList;
import java.util.List;

public class CustomListView extends ArrayAdapter<String> {

    /**
     * The same list given to the superclass; the row button reads its task number from here.
     */
    List<String> al;
    Context context;
    Button button;
    /**
     * Used only by the update; the query and the insert name the table directly.
     */
    String table_name="TASK_NUMBER_UPDATE";

    public CustomListView(@NonNull Context context, int resource, ArrayList al) {
        super(context, resource, al);

        this.context = context;
        this.al=al;

    }

    @NonNull
    @Override
    public View getView(final int position, @Nullable View convertView, @NonNull ViewGroup parent)
    {
        LayoutInflater layoutInflater =
                LayoutInflater.from(context);

        // A fresh row view is inflated on every call and convertView is not reused.
        View view = layoutInflater.inflate(
                R.layout.pendingcalls_item_list_view, null , true);

        TextView ticktl = (TextView) view.findViewById(R.id.textView1);
        Button btn=(Button)view.findViewById(R.id.button2);

        ticktl.setText(getItem(position));
        // position is final so the listener keeps the row's index; the list entry is read when the
        // button is tapped.
        btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                getDetailsButton(al.get(position));
            }
        });
        return view;
    }

    public void getDetailsButton(String TaskNumber){
        TaskNumberUpdate taskNumberUpdate=new TaskNumberUpdate(context);
        Log.d("","control in custom list view 1");

        SQLiteDatabase db_read=taskNumberUpdate.getReadableDatabase();

        String str[]={"TASK_NUMBER"};

        Cursor cursor=db_read.query("TASK_NUMBER_UPDATE",str,null,null,null,null,null);
        Log.d("","control in custom list view 2");
        cursor.moveToFirst();

        // Only the row count is needed, and the cursor is closed before any write.
        int count=cursor.getCount();
        cursor.close();

        if(count==0)
        {
            Log.d("","control iscount equals 0 condition");
            SQLiteDatabase sqLiteDatabase_write=taskNumberUpdate.getWritableDatabase();
            ContentValues values=new ContentValues();
            values.put("TASK_NUMBER",TaskNumber);
            Log.d("","control in custom list view 3");
            long rowId =  sqLiteDatabase_write.insert("TASK_NUMBER_UPDATE",null,values);
            Log.d("","updated row value in part call details actvity is---"+rowId);
        }

        // update with a null where clause changes every row, so afterwards each row holds the
        // tapped number. Example: with T1 stored, tapping T2 gives count 1 and the row becomes T2.
        if(count>0)
        {
            Log.d("","control in custom list view 4");
            Log.d("","control iscount greater than 0 condition");
            SQLiteDatabase sqLiteDatabase_write=taskNumberUpdate.getWritableDatabase();
            ContentValues values=new ContentValues();
            values.put("TASK_NUMBER",TaskNumber);
            sqLiteDatabase_write.update(table_name,values,null,null);
        }

        Log.d("","Task Number Value in get details button value is---"+TaskNumber);
        // No new-task flag is set, so context must be an Activity for startActivity to work.
        Intent i=new Intent(context,PendingCallsDataDisplayActvity.class);
        i.putExtra("taskNumber",TaskNumber);
        context.startActivity(i);
    }
}
