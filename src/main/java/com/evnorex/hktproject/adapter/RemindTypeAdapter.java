/*
 * Displays reminder types as RecyclerView items, each with a label and a check image. Tapping an
 * unselected item marks it and clears every other item, then redraws all items so the check images
 * follow the isSelect flags. Tapping the item that is already selected does nothing.
 */
package com.evnorex.hktproject.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evnorex.hktproject.R;
import com.evnorex.hktproject.base.BaseApplication;
import com.evnorex.hktproject.model.RemindTypeInfo;
import com.evnorex.hktproject.utils.Utils;

import java.util.List;

public class RemindTypeAdapter extends RecyclerView.Adapter{
    private Context context;
    private List<RemindTypeInfo> mList;

    public RemindTypeAdapter(Context context, List<RemindTypeInfo> mList) {
        this.context = context;
        this.mList = mList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the item root's layout params are not resolved against
        // the RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.remind_type_list_item,null);

        return new TypeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        TypeViewHolder viewHolder = (TypeViewHolder)holder;
        viewHolder.typeText.setText(mList.get(position).getText());
        int itemWidth = (BaseApplication.mScreenWidth-Utils.dip2px(16))/4-Utils.dip2px(10);

        if (mList.get(position).isSelect()){
            viewHolder.select_img.setVisibility(View.VISIBLE);
        } else {
            viewHolder.select_img.setVisibility(View.GONE);
        }

        // The listener captures the bound position; notifyDataSetChanged rebinds every item, which
        // also refreshes these captured positions.
        viewHolder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A single pass sets true only at the tapped position and false everywhere else.
                // For example, tapping index 2 of 4 leaves the flags as false, false, true, false.
                if (!mList.get(position).isSelect()){
                    for (int i = 0;i<mList.size();i++){
                        if (i==position){
                            mList.get(i).setIsSelect(true);
                        } else {
                            mList.get(i).setIsSelect(false);
                        }
                    }
                    notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Holds the label, the check image and radio_layout, which is the container that receives
     * taps.
     */
    class TypeViewHolder extends RecyclerView.ViewHolder{

        TextView typeText;
        ImageView select_img;
        View view;
        public TypeViewHolder(View itemView) {
            super(itemView);

            typeText = (TextView)itemView.findViewById(R.id.type_text);
            select_img = (ImageView)itemView.findViewById(R.id.img_select);
            view = itemView.findViewById(R.id.radio_layout);
        }
    }


}
