/*
 * Builds a head image, a delete badge and a phone text from an inflated layout and routes their
 * touches to a UserHeadImgListener. The badge's visibility is shared state. A long press makes it
 * visible, and while it is not GONE, plain clicks on the head are not forwarded. Nothing here
 * hides the badge again; callers do that through getUserHeadDelete.
 */
package com.evnorex.hktproject.widget;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evnorex.hktproject.R;

/**
 * <p>
 * TODO(头像昵称组合布局有删除功能)
 */
public class UserHeadImageView extends LinearLayout {

    private ImageView userHead;
    private ImageView userHeadDelete;
    private TextView userPhone;

    private UserHeadImgListener listener;

    /**
     * A head image with a delete badge. A long press reveals the badge, and clicks and the long
     * press are forwarded to the listener.
     */
    public UserHeadImageView(Context context, UserHeadImgListener userHeadImgListener) {
        super(context);
        this.listener = userHeadImgListener;
        initView(context);
    }

    private void initView(Context context) {
    	View.inflate(context, R.layout.view_user_head_img, this);
        userHead = (ImageView) findViewById(R.id.img_user_head);
        userHeadDelete = (ImageView) findViewById(R.id.img_user_head_delete);
        userPhone = (TextView) findViewById(R.id.text_user_phone);

        userHead.setOnLongClickListener(new OnLongClickListener() {

			@Override
			public boolean onLongClick(View arg0) {
				userHeadDelete.setVisibility(View.VISIBLE);
				if(listener != null){
					listener.onLongClickHead();
				}
				// Returning false leaves the long press unconsumed, so a click may follow on
				// release. The badge is already visible by then, so the click handler skips
				// onClickHead.
				return false;
			}
		});
        userHead.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if(listener != null && userHeadDelete.getVisibility() == View.GONE){
					listener.onClickHead();
				}
			}
		});
        userHeadDelete.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Delete clicks are forwarded whatever the badge state is; the listener may be
				// null.
				if(listener != null){
					listener.onDeleteHead();
				}
			}
		});
    }

    public ImageView getUserHead() {
        return userHead;
    }

    public ImageView getUserHeadDelete() {
        return userHeadDelete;
    }

    public TextView getUserPhone() {
        return userPhone;
    }

    public interface UserHeadImgListener{
        public void onClickHead();
        public void onLongClickHead();
        public void onDeleteHead();
    }
}
