/*
 * Caches a gallery row's image view and delete checkbox, so that GalleryRvAdapter can bind the row
 * without looking the views up each time.
 */
package com.obbetix.laptop.photo_frame.adapter;

import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.obbetix.laptop.photo_frame.R;

public class GalleryRvHolders extends RecyclerView.ViewHolder {

    public ImageView ivGallery;
    public AppCompatCheckBox acCheckBoxDelete;

    public GalleryRvHolders(View itemView) {
        super(itemView);
        ivGallery = itemView.findViewById(R.id.ivGallery);
        acCheckBoxDelete = itemView.findViewById(R.id.acCheckBoxDelete);
    }
}
