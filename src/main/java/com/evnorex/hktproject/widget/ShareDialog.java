/*
 * A bottom panel of share platforms laid out in a grid, with a cancel button. A tap on a platform
 * closes the panel and passes that platform's grid position to the callback. The window spans the
 * full width, wraps its content in height, sits at the bottom of the screen and has a white
 * background.
 */
package com.evnorex.hktproject.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;

import com.evnorex.hktproject.R;
import com.evnorex.hktproject.adapter.ShareListAdapter;

/**
 * 底部分享面板，位置与ShareListAdapter的平台顺序一致
 */
public class ShareDialog extends Dialog {

    private ShareClickCallBack shareClickCallBack;

    public ShareDialog(Context context) {
        super(context);
    }

    public void setShareClickCallBack(ShareClickCallBack shareClickCallBack) {
        this.shareClickCallBack = shareClickCallBack;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.widget_share_dialog);
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        // A MATCH_PARENT width with BOTTOM gravity makes the dialog run edge to edge along the
        // foot of the screen.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);

        GridView gridView = (GridView) findViewById(R.id.share_grid);
        gridView.setAdapter(new ShareListAdapter(getContext()));
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dismiss();
                if (shareClickCallBack != null) {
                    // The position is the grid index, so what it means follows the order of the
                    // items in ShareListAdapter.
                    shareClickCallBack.shareClickCallBack(position);
                }
            }
        });
        findViewById(R.id.share_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel closes the panel without calling the callback.
                dismiss();
            }
        });
    }

    public interface ShareClickCallBack {
        void shareClickCallBack(int pos);
    }
}
