/*
 * RecyclerView adapter for frame images given as drawable resource ids. Picasso loads each id into
 * the row's image view, and the view is tagged with its position so that one shared listener can
 * tell which frame was tapped. Set the listener before rows are bound, because rows bound while it
 * is null get no click handler until they are bound again.
 */
package com.obbetix.laptop.photo_frame.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.obbetix.laptop.photo_frame.R;

import java.util.List;

public class FramesAdapter extends RecyclerView.Adapter<FramesAdapter.FramesHolders> {
    private List<Integer> itemList;
    private Context context;
    private boolean delete;

    public FramesAdapter(Context context, List<Integer> itemList) {
        this.itemList = itemList;
        this.context = context;
    }

    private View.OnClickListener mOnClickListener;

    /**
     * Returns this so the call can be chained onto the constructor.
     */
    public FramesAdapter setOnClickListener(View.OnClickListener onClickListener) {
        this.mOnClickListener = onClickListener;
        return this;
    }


    @NonNull
    @Override
    public FramesHolders onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        LayoutInflater layoutInflater = LayoutInflater.from(viewGroup.getContext());
        View view = layoutInflater.inflate(R.layout.item_frame, null);
        return new FramesHolders(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final FramesHolders framesHolders, final int i) {

        // The int cast selects Picasso's resource-id overload; fit with centerCrop scales the
        // image to the view's size.
        Picasso.get().load((int) itemList.get(i)).centerCrop(Gravity.CENTER).fit().into(framesHolders.ivFrame);
        // The tag is the position at bind time, and click handlers read it back to find the item.
        framesHolders.ivFrame.setTag(i);
        //click listener
        if (mOnClickListener != null) {
            framesHolders.ivFrame.setOnClickListener(mOnClickListener);
        }
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    public class FramesHolders extends RecyclerView.ViewHolder {

        public ImageView ivFrame;

        public FramesHolders(View itemView) {
            super(itemView);
            ivFrame = itemView.findViewById(R.id.iv_frame);

        }
    }
}
