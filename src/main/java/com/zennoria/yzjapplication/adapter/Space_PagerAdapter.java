/*
 * Feeds banner images to a pager. Three parallel lists are read at the same index. Each page's
 * ImageView is built on demand, loaded through Image_load and removed again when the pager drops
 * it.
 */
package com.zennoria.yzjapplication.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zennoria.yzjapplication.R;
import com.zennoria.yzjapplication.activity.Webview_GH_Oil_Activity;
import com.zennoria.yzjapplication.net_http.Image_load;

import java.util.ArrayList;
import java.util.List;

/**
 * Banner pages without end: page i shows picture i % size; a tap opens its link.
 */
public class Space_PagerAdapter extends PagerAdapter {
    private Context context;
    private List<String> pics = new ArrayList<>();
    private List<String> urls = new ArrayList<>();
    private List<String> names = new ArrayList<>();

    public Space_PagerAdapter(Context context) {
        this.context = context;
    }

    /**
     * The three lists are kept by reference and read at one shared index, so they must stay
     * aligned and equally long; the adapter is not notified here.
     */
    public void setDataAll(List<String> pics, List<String> urls, List<String> names) {
        this.pics = pics;
        this.urls = urls;
        this.names = names;
    }

    @Override
    public int getCount() {
        // With more than one picture the count is Integer.MAX_VALUE, so swiping never reaches an
        // end; with 0 or 1 picture it is the real size, so a single banner does not loop.
        return pics.size() > 1 ? Integer.MAX_VALUE : pics.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Example: with 3 pictures, position 7 gives index 1. The size cannot be 0 here, because
        // getCount would then be 0 and no page would be made.
        final int index = position % pics.size();
        ImageView img = new ImageView(context);
        img.setScaleType(ImageView.ScaleType.FIT_XY);
        img.setContentDescription(names.get(index));
        // gas_type_1 shows when the picture cannot be fetched or decoded.
        Image_load.loadImg_err(context, pics.get(index), img, R.mipmap.gas_type_1);
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A banner whose link is null or empty ignores the tap.
                if (!TextUtils.isEmpty(urls.get(index))) {
                    context.startActivity(new Intent(context, Webview_GH_Oil_Activity.class).putExtra("url", urls.get(index)));
                }
            }
        });
        // The view is added to the container and also returned as the page key, which
        // isViewFromObject compares against and destroyItem removes.
        container.addView(img);
        return img;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
