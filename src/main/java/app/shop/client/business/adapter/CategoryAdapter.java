/*
 * Fills each home category row of a BaseQuickAdapter list with the bean's name and an icon that
 * Glide loads from the configured base URL.
 */
package app.shop.client.business.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.miritra.wangdianda.R;
import com.miritra.wangdianda.network.entity.HomeCategoryEntity;

import java.util.List;

import app.shop.client.config.AppConfig;

public class CategoryAdapter extends BaseQuickAdapter<HomeCategoryEntity.HomeCategoryBean, BaseViewHolder> {

    public CategoryAdapter(int layoutResId, List<HomeCategoryEntity.HomeCategoryBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, HomeCategoryEntity.HomeCategoryBean item) {
        holder.setText(R.id.tv_name, item.getCategoryName());
        // The icon URL is baseUrl and the bean's icon path joined as plain text, so that path must
        // be relative to baseUrl. The empty mipmap shows both while loading and on failure.
        Glide.with(getContext())
                .load(AppConfig.getInstance().baseUrl + item.getIconUrl())
                .placeholder(R.mipmap.ic_empty)
                .error(R.mipmap.ic_empty)
                .into((ImageView) holder.getView(R.id.iv_icon));
    }
}
