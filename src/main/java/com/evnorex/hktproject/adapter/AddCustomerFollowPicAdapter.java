/*
 * Drives a RecyclerView of picture tiles backed by a PicInfoBean list that the adapter shares with
 * its creator by reference. An entry with a nonzero drawable resource acts as the add tile: it
 * shows that image with no delete icon, and tapping it opens the activity's photo dialog unless
 * the list already holds 6 entries. Every other entry loads its local path through Glide and shows
 * a delete icon. Tapping that icon removes that exact entry from the shared list and animates the
 * removal. The context must be an AddCustomerFollowActivity, because the add tile casts to it.
 */
package com.evnorex.hktproject.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.evnorex.hktproject.R;
import com.evnorex.hktproject.activity.AddCustomerFollowActivity;
import com.evnorex.hktproject.model.PicInfoBean;
import com.bumptech.glide.Glide;

import java.util.List;

public class AddCustomerFollowPicAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<PicInfoBean> mList;

    public AddCustomerFollowPicAdapter(List<PicInfoBean> list, Context context) {
        mList = list;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the item's root layout parameters from XML are not
        // applied.
        View view = LayoutInflater.from(context).inflate(R.layout.add_customer_follow_pic_item, null);
        PicViewHolder holder = new PicViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        PicViewHolder viewHolder = (PicViewHolder) holder;
        // A nonzero drawable resource marks the add tile; a value of 0 marks a real photo.
        if (mList.get(position).getDrawableRes() != 0) {
            viewHolder.deleteImg.setVisibility(View.GONE);
            viewHolder.picImg.setImageResource(mList.get(position).getDrawableRes());
            viewHolder.picImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The size includes the add tile itself, so 5 photos plus the add tile make 6
                    // and produce the limit toast.
                    if (mList.size() >= 6) {
                        Toast.makeText(context, R.string.upload_pic_limit, Toast.LENGTH_SHORT).show();
                    } else {
                        ((AddCustomerFollowActivity) context).showSelectPhotoDialog();
                    }
                }
            });
        } else {
            viewHolder.deleteImg.setVisibility(View.VISIBLE);
            Glide.with(context).load(mList.get(position).getLocalPath()).crossFade().into(viewHolder.picImg);
            // The listener holds the entry itself, so it still finds it after other entries moved.
            viewHolder.deleteImg.setOnClickListener(new DeletClickListener(mList.get(position)));
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class PicViewHolder extends RecyclerView.ViewHolder {

        ImageView picImg,deleteImg;
        public PicViewHolder(View itemView) {
            super(itemView);
            picImg = (ImageView) itemView.findViewById(R.id.pic_img);
            deleteImg = (ImageView) itemView.findViewById(R.id.delete_img);
        }
    }

    /**
     * Finds its entry by reference (==), so a different bean with equal contents is never removed.
     * Only the first match is taken out.
     */
    class DeletClickListener implements View.OnClickListener {
        PicInfoBean bean;

        public DeletClickListener(PicInfoBean bean) {
            this.bean = bean;
        }

        @Override
        public void onClick(View view) {
            // If the entry is already gone, nothing changes.
            for (int i = 0; i < mList.size(); i++) {
                if(mList.get(i) == bean){
                    mList.remove(i);
                    // Uses the index found at click time, not the bound position, because
                    // positions shift after earlier deletions.
                    notifyItemRemoved(i);
                    break;
                }
            }
        }
    }
}
