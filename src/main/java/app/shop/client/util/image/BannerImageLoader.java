/*
 * A banner adapter over String URLs that starts with an empty list and loads each page's image
 * into the holder's image view with Glide.
 */
package app.shop.client.util.image;

import com.bumptech.glide.Glide;
import com.miritra.wangdianda.R;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;

import java.util.ArrayList;

public class BannerImageLoader extends BannerImageAdapter<String> {

    public BannerImageLoader() {
        super(new ArrayList<>());
    }

    @Override
    public void onBindView(BannerImageHolder holder, String url, int position, int size) {
        // The URL is used as given, without the baseUrl prefix that the list adapters add.
        // with(view) ties the load to that view.
        Glide.with(holder.imageView)
                .load(url)
                .placeholder(R.mipmap.ic_empty)
                .error(R.mipmap.ic_empty)
                .into(holder.imageView);
    }
}
