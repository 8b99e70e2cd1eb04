/*
 * Adapter for saved image files with a delete mode. In delete mode each row shows a checkbox, and
 * checking it adds that file to deleteList or removes it from the list. deleteSelected then
 * deletes those files from disk and from the shown list, and leaves delete mode. Images are tagged
 * with their position for the shared click listener.
 */
package com.obbetix.laptop.photo_frame.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.squareup.picasso.Picasso;
import com.obbetix.laptop.photo_frame.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class GalleryRvAdapter extends RecyclerView.Adapter<GalleryRvHolders> {
    private List<File> itemList;
    private Context context;
    private boolean delete;

    public GalleryRvAdapter(Context context, List<File> itemList) {
        this.itemList = itemList;
        this.context = context;
    }

    private View.OnClickListener mOnClickListener;

    public GalleryRvAdapter setOnClickListener(View.OnClickListener onClickListener) {
        this.mOnClickListener = onClickListener;
        return this;
    }

    // this is used for deletion
    private List<File> deleteList = new ArrayList<>();

    /**
     * Adds to the selection without checking for duplicates.
     */
    public void addFile(File file) {
        deleteList.add(file);
    }

    /**
     * Drops the selection without deleting anything and leaves delete mode.
     */
    public void clearList() {
        deleteList.clear();
        setDeleteMode(false);
        notifyDataSetChanged();
    }

    public List<File> getDeleteList() {
        return deleteList;
    }

    public void setDeleteMode(boolean b) {
        delete = b;
        notifyDataSetChanged();

    }

    public boolean isDeleteMode() {
        return delete;
    }

    /**
     * Deletes each selected file from disk and removes it from itemList by File equality. It then
     * empties the selection and turns delete mode off.
     */
    public void deleteSelected() {

        for (File file : deleteList) {
            file.delete();
            itemList.remove(file);
        }
        deleteList.clear();
        setDeleteMode(false);
        notifyDataSetChanged();

    }

    @NonNull
    @Override
    public GalleryRvHolders onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        LayoutInflater layoutInflater = LayoutInflater.from(viewGroup.getContext());
        View view = layoutInflater.inflate(R.layout.item_gallery, null);
        return new GalleryRvHolders(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final GalleryRvHolders galleryRvHolders, final int i) {

        Picasso.get().load(Uri.fromFile(itemList.get(i))).centerCrop(Gravity.CENTER).fit().into(galleryRvHolders.ivGallery);
        galleryRvHolders.ivGallery.setTag(i);
        // Recycled rows get their checkbox visibility from the delete mode and their checked state
        // from deleteList, so a reused view never keeps another file's tick.
        galleryRvHolders.acCheckBoxDelete.setVisibility(delete ? View.VISIBLE : View.GONE);
        galleryRvHolders.acCheckBoxDelete.setChecked(deleteList.contains(itemList.get(i)));
        //click listener
        if (mOnClickListener != null) {
            galleryRvHolders.ivGallery.setOnClickListener(mOnClickListener);
            // The checkbox toggle is attached only when a click listener is set. It uses the
            // position captured at bind time to find its file.
            galleryRvHolders.acCheckBoxDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    File file = itemList.get(i);
                    if (deleteList.contains(file)) deleteList.remove(file);
                    else deleteList.add(file);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }
}
