/*
 * Builds a full-screen popup from the usercenter_popwindow layout that offers a camera choice, an
 * album choice and a cancel button. The choice is passed to the SelectPhotoBtnClickListener given
 * at construction. The constructor wires every button and the root view to one onClick method.
 * That method notifies the listener only for the camera and album buttons, and it dismisses the
 * popup on any click at all.
 */
package com.evnorex.hktproject.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import com.evnorex.hktproject.R;

public class SelectPhotoPopWindow extends PopupWindow implements View.OnClickListener {

    private View mView;
    private View mCamaraRequestBtn;
    private View mAlbumRequestBtn;
    private Button mCancelPopWindowBtn;
    /**
     * Must not be null, because onClick calls it directly for the camera and album buttons.
     */
    private SelectPhotoBtnClickListener mListener;

    public SelectPhotoPopWindow(Context context,SelectPhotoBtnClickListener listener) {
        super(context);
        mListener = listener;
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mView = inflater.inflate(R.layout.usercenter_popwindow, null);
        // Clicks on the root view, that is anywhere outside the three buttons, reach the default
        // branch and only dismiss the popup.
        mView.setOnClickListener(this);
        mCamaraRequestBtn = mView.findViewById(R.id.usercenter_popwindow_requestcamara_btn);
        mCamaraRequestBtn.setOnClickListener(this);
        mAlbumRequestBtn = mView.findViewById(R.id.usercenter_popwindow_requestalbum_btn);
        mAlbumRequestBtn.setOnClickListener(this);
        mCancelPopWindowBtn = (Button) mView.findViewById(R.id.usercenter_popwindow_cancel_btn);
        mCancelPopWindowBtn.setOnClickListener(this);
        this.setContentView(mView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Made focusable so the popup receives input while it is shown.
        this.setFocusable(true);
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        this.setBackgroundDrawable(dw);
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()) {
            case R.id.usercenter_popwindow_requestcamara_btn:
                mListener.onCamaraClick();
                dismiss();
                break;
            case R.id.usercenter_popwindow_requestalbum_btn:
                mListener.onAlbumClick();
                dismiss();
                break;
            case R.id.usercenter_popwindow_cancel_btn:
                dismiss();
                break;
            default:
                dismiss();
                break;
        }
    }

    public interface SelectPhotoBtnClickListener{
        void onCamaraClick();
        void onAlbumClick();
    }

}
