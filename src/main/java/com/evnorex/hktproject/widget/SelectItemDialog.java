/*
 * A dialog with no title that lists strings in a plain ListView. A tap closes it and passes the
 * row position to the listener. The list is held by reference and handed to the adapter, and
 * onStart refreshes the adapter each time the dialog is shown.
 */
package com.evnorex.hktproject.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.List;

/**
 * 单选列表对话框，选中后回调位置
 */
public class SelectItemDialog extends Dialog {

    private List<String> items;
    private SelectItemDialogListener listener;
    private ArrayAdapter<String> adapter;

    /**
     * The list is kept, not copied: items added later show on the next show().
     */
    public SelectItemDialog(Context context, List<String> items, SelectItemDialogListener listener, boolean cancelOnTouchOutside) {
        super(context);
        this.items = items;
        this.listener = listener;
        // When true, a tap outside the dialog cancels it without calling the listener.
        setCanceledOnTouchOutside(cancelOnTouchOutside);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        ListView listView = new ListView(getContext());
        adapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_1, items);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The dialog is already dismissed when the listener runs.
                dismiss();
                if (listener != null) {
                    listener.callback(position);
                }
            }
        });
        setContentView(listView);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onCreate runs only on the first show, so this refresh is what makes later changes to the
        // list appear.
        adapter.notifyDataSetChanged();
    }

    public interface SelectItemDialogListener {
        void callback(int position);
    }
}
