/*
 * ViewPager adapter whose pages are inflated item_banner layouts. Picasso loads the image for each
 * page from the string at that position, showing the placeholder while loading and again on error.
 * instantiateItem adds a page to the container and destroyItem removes it. isViewFromObject works
 * because the page view itself is returned as the page's key object. A separate helper decodes a
 * bitmap from the app's assets.
 */
package com.obbetix.laptop.photo_frame.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.view.PagerAdapter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.obbetix.laptop.photo_frame.R;

import java.io.InputStream;
import java.util.List;

public class BannerPagerAdapter extends PagerAdapter {
    private Context mContext;
    private List<String> mListData;

    public BannerPagerAdapter(Context context, List<String> data) {

        mContext = context;
        mListData = data;
    }

    public void destroyItem(ViewGroup viewGroup, int position, Object object) {
        viewGroup.removeView((View) object);
    }

    public int getCount() {
        return this.mListData.size();
    }

    /**
     * Returns the inflated view as the page key, so it must be the same instance that
     * isViewFromObject later compares against. Each page's source string is also logged.
     */
    public Object instantiateItem(ViewGroup viewGroup, int position) {
        LayoutInflater layoutInflater = LayoutInflater.from(this.mContext);
        ViewGroup view = (ViewGroup) layoutInflater.inflate(R.layout.item_banner, viewGroup, false);
        ImageView imgView = view.findViewById(R.id.iv_banner);
        Picasso.get().load(mListData.get(position)).placeholder(R.drawable.ic_place_holder).error(R.drawable.ic_place_holder).into(imgView);
        viewGroup.addView(view);
        Log.e("bannerData",mListData.get(position));
        return view;
    }

    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * Returns null when the asset cannot be opened or decoded. The stream is closed in finally,
     * and any error during close is ignored.
     */
    public Bitmap loadBitmapFromAssets(Context context,String imagePath) {
        Bitmap bitmap;
        InputStream is = null;
        try {
            is = context.getAssets().open(imagePath);
            bitmap = BitmapFactory.decodeStream(is);
        }
        catch (Exception e) {
            bitmap = null;
        } finally {
            try {
                if (is!=null)    is.close();
            } catch (Exception e1) {

            }
        }
        return bitmap;
    }
}
