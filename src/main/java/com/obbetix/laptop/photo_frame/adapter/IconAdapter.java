/*
 * Adapter for icons given as URI strings; an empty string shows the add-sticker drawable instead.
 * Each row's container is tagged with its URI string rather than its position, so the shared click
 * listener gets the icon itself, or an empty string for the add tile.
 */
package com.obbetix.laptop.photo_frame.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.squareup.picasso.Picasso;
import com.obbetix.laptop.photo_frame.R;

import java.util.ArrayList;
import java.util.List;

public class IconAdapter extends RecyclerView.Adapter<IconAdapter.IconHolders> {
    /**
     * The constructor replaces this initial list with the one it is given.
     */
    private List<String> itemList = new ArrayList<>();
    private Context mContext;
    private boolean landScape = false;

    public IconAdapter(Context context, List<String> itemList) {
        this.itemList = itemList;
        this.mContext = context;
    }

    private View.OnClickListener mOnClickListener;

    public IconAdapter setOnClickListener(View.OnClickListener onClickListener) {
        this.mOnClickListener = onClickListener;
        return this;
    }

    /**
     * Returns this so the call can be chained.
     */
    public IconAdapter setLandScape(boolean landScape) {
        this.landScape = landScape;
        return this;
    }


    @NonNull
    @Override
    public IconHolders onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        LayoutInflater layoutInflater = LayoutInflater.from(viewGroup.getContext());
        View view = layoutInflater.inflate(R.layout.item_icon, null);
        return new IconHolders(view);
    }

    @Override
    public void onBindViewHolder(@NonNull IconHolders iconHolders, int i) {
        String iconUri = itemList.get(i);

       // Only an empty string selects the built-in add icon. For example, a list of "" followed by
       // two URIs shows the add tile first and then the two images.
       if (iconUri.isEmpty()){
        Picasso.get().load(R.drawable.ic_add_sticker).fit().into(iconHolders.ivIcon);

       }else {
           Picasso.get().load(Uri.parse(iconUri)).fit().into(iconHolders.ivIcon);
       }


        // Unlike the other adapters, the tag here is the string itself; the add tile's tag is the
        // empty string.
        iconHolders.rlSquare.setTag(itemList.get(i));
        //click listener
        if (mOnClickListener != null) {
            iconHolders.rlSquare.setOnClickListener(mOnClickListener);
        }
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    class IconHolders extends RecyclerView.ViewHolder {

        public ImageView ivIcon;
        public RelativeLayout rlSquare;

        public IconHolders(View itemView) {
            super(itemView);
            ivIcon = itemView.findViewById(R.id.ivIcon);
            rlSquare = itemView.findViewById(R.id.rlIcon);
        }
    }
}
