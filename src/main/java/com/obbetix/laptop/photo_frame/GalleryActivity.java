/*
 * Lists the files in the gallery folder, sorts them by last change with the newest first, and
 * shows them in a three-column grid through GalleryRvAdapter. The single menu action and the back
 * key both branch on the adapter's delete mode: the action first turns it on and then deletes the
 * checked items, and back in delete mode calls clearList instead of leaving. A tapped item opens
 * in another app through a FileProvider content Uri.
 */
package com.obbetix.laptop.photo_frame;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.obbetix.laptop.photo_frame.adapter.GalleryRvAdapter;
import com.obbetix.laptop.photo_frame.adapter.SpacesItemDecoration;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * My creations: the saved images, newest first. Tapping one opens it in the image viewer; the
 * delete action enters delete mode, and then deletes the checked images.
 */
public class GalleryActivity extends InterstitialAdActivity {
    /**
     * Held as a field because the menu and back handlers query and change its delete mode.
     */
    private GalleryRvAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);
        // Copied into an ArrayList so it can be sorted; the adapter and the click handler both
        // read this same list, so a tag's position indexes it directly.
        final List<File> files = new ArrayList<>(Arrays.asList(DirType.GALLERY.getDir(this).listFiles()));
        Collections.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                // The arguments are reversed to sort in descending order: a file changed at 2000
                // ms comes before one changed at 1000 ms.
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });
        RecyclerView rvGallery = findViewById(R.id.rv_gallery);
        rvGallery.setLayoutManager(new GridLayoutManager(this, 3));
        rvGallery.addItemDecoration(new SpacesItemDecoration(16));
        adapter = new GalleryRvAdapter(this, files).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                File file = files.get((int) v.getTag());
                // The authority is the package name plus ".fileprovider" and has to match the
                // provider that the manifest declares.
                Uri uri = FileProvider.getUriForFile(GalleryActivity.this, getPackageName() + ".fileprovider", file);
                // The read grant lets the viewer app open the content Uri without any storage
                // permission of its own.
                startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(uri, "image/*")
                        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION));
            }
        });
        rvGallery.setAdapter(adapter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // SHOW_AS_ACTION_ALWAYS puts the delete icon in the app bar rather than in the overflow
        // menu.
        menu.add(R.string.delete).setIcon(android.R.drawable.ic_menu_delete).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item lands here, and there is only one, so no item id is checked.
        if (adapter.isDeleteMode()) {
            adapter.deleteSelected();
        } else {
            adapter.setDeleteMode(true);
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        if (adapter.isDeleteMode()) {
            adapter.clearList();
        } else {
            super.onBackPressed();
        }
    }
}
