/*
 * Keeps a single RadioButton checked among all the buttons found at any depth inside this layout.
 * After inflation the tree is walked once, each button gets the shared listener, and the id of the
 * button checked in the layout is stored. When a button turns on, the listener unchecks the button
 * whose id was stored and stores the new id. Buttons added after inflation are not bound.
 */
package com.evnorex.hktproject.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

/**
 * 单选组，RadioButton可以嵌套在任意层的子布局里，同一时间只有一个被选中
 */
public class NestRadioGroup extends LinearLayout {

    private int mCheckedId = View.NO_ID;

    private CompoundButton.OnCheckedChangeListener mChildListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Unchecking the old button below fires this listener again with false, and returning
            // here keeps that call from touching the stored id.
            if (!isChecked) {
                return;
            }
            // Checking the same button again, or a first check with nothing stored, leaves the
            // other buttons alone.
            if (mCheckedId != View.NO_ID && mCheckedId != buttonView.getId()) {
                // findViewById searches the whole subtree, so the old button is found however
                // deeply it is nested.
                View old = findViewById(mCheckedId);
                if (old instanceof RadioButton) {
                    ((RadioButton) old).setChecked(false);
                }
            }
            mCheckedId = buttonView.getId();
        }
    };

    public NestRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        bindRadioButtons(this);
    }

    /**
     * The button checked in the layout becomes the checked id; each button needs an id.
     */
    private void bindRadioButtons(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof RadioButton) {
                RadioButton button = (RadioButton) child;
                if (button.isChecked()) {
                    mCheckedId = button.getId();
                }
                button.setOnCheckedChangeListener(mChildListener);
            } else if (child instanceof ViewGroup) {
                bindRadioButtons((ViewGroup) child);
            }
        }
    }

    public int getCheckedRadioButtonId() {
        return mCheckedId;
    }
}
