/*
 * Backs an AdapterView with a list of goods beans: it inflates the given layout for each row and
 * fills in name, price and image. The list is stored as passed, not copied, so the caller's
 * changes show once the view refreshes. Row ids come from each bean's id.
 */
package app.shop.client.business.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.miritra.wangdianda.R;
import com.miritra.wangdianda.network.entity.GoodsBean;

import java.util.List;

import app.shop.client.config.AppConfig;

public class GoodsAdapter extends BaseAdapter {
    public final Context context;
    public final List<GoodsBean> goods;
    public final int layoutId;

    public GoodsAdapter(Context context, List<GoodsBean> goods, int layoutId) {
        this.context = context;
        this.goods = goods;
        this.layoutId = layoutId;
    }

    @Override
    public int getCount() {
        return goods.size();
    }

    @Override
    public GoodsBean getItem(int position) {
        return goods.get(position);
    }

    @Override
    public long getItemId(int position) {
        return getItem(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled convertView is reused as is, and its views are looked up again on every call.
        // The layout must hold tv_name, tv_price and iv_icon.
        View view = convertView != null ? convertView : LayoutInflater.from(context).inflate(layoutId, parent, false);
        GoodsBean item = getItem(position);
        ((TextView) view.findViewById(R.id.tv_name)).setText(item.getGoodsName());
        ((TextView) view.findViewById(R.id.tv_price)).setText("¥" + item.getPrice());
        Glide.with(context)
                .load(AppConfig.getInstance().baseUrl + item.getImgUrl())
                .placeholder(R.mipmap.ic_empty)
                .error(R.mipmap.ic_empty)
                .into((ImageView) view.findViewById(R.id.iv_icon));
        return view;
    }
}
