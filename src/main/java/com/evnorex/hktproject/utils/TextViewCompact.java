/*
 * Helpers that style a TextView. Two set a level on its background LevelListDrawable from an id
 * given as a string; the third colours a character range. The level helpers cast getBackground()
 * to LevelListDrawable, so the view's background must be a level-list drawable.
 */
package com.evnorex.hktproject.utils;

import android.graphics.drawable.LevelListDrawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

public class TextViewCompact {
    public static void setProgressTv(TextView tv, String progress, String pid) {
        LevelListDrawable drawalbe = (LevelListDrawable) tv.getBackground();
        tv.setText(progress);
        int id = StringUtils.parseInt(pid);
        // Fixed mapping from id to level: 4→20, 7→40, 9→30, and any other id →10.
        switch (id) {
            case 4:
                drawalbe.setLevel(20);
                break;
            case 7:
                drawalbe.setLevel(40);
                break;
            case 9:
                drawalbe.setLevel(30);
                break;

            default:
                drawalbe.setLevel(10);
                break;
        }
    }

    public static void setRankTv(TextView tv, String rankTex, String rankId) {
        LevelListDrawable drawalbe = (LevelListDrawable) tv.getBackground();
        tv.setText(rankTex);
        int id = StringUtils.parseInt(rankId);
        // Id 0 hides the view; any other id becomes the drawable level itself, so "3" sets level 3
        // and shows the view.
        if (id!= 0) {
            drawalbe.setLevel(id);
            tv.setVisibility(View.VISIBLE);
        }else{
            tv.setVisibility(View.GONE);
        }

    }

    /**
     * color must be a resolved color int, not a resource id. start and end must fall within the
     * text. Any existing spans are lost, because the text is rebuilt from toString().
     */
    public static void changeTextColor(TextView textView,int color,int start,int end){

        SpannableStringBuilder builder = new SpannableStringBuilder(textView.getText().toString());
        //ForegroundColorSpan 为文字前景色，BackgroundColorSpan为文字背景色
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);

        // SPAN_EXCLUSIVE_EXCLUSIVE stops the colour from spreading to text later inserted at
        // either edge of the range.
        builder.setSpan(colorSpan, start, end,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        textView.setText(builder);

    }
}
