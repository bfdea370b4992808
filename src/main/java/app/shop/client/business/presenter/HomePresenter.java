/*
 * Loads banners, categories and recommended goods through HomeApi and hands each successful result
 * to the inherited view field. Failures fall back to ApiObserver's default toast.
 */
package app.shop.client.business.presenter;

import com.base.library.mvp.presenter.BasePresenter;
import com.miritra.wangdianda.business.view.HomeFragment;
import com.miritra.wangdianda.network.entity.BannerEntity;
import com.miritra.wangdianda.network.entity.GoodsListEntity;
import com.miritra.wangdianda.network.entity.HomeCategoryEntity;

import app.api.HomeApi;
import app.shop.client.network.ApiObserver;

public class HomePresenter extends BasePresenter<HomeFragment> {
    /** Category type of the home grid, and recommendation type of the home goods. */
    public static final int HOME_TYPE = 1;

    public final HomeApi api = new HomeApi();

    public void loadBanners() {
        api.getBanners(new ApiObserver<BannerEntity>() {
            @Override
            public void onSuccess(BannerEntity entity) {
                view.setBanners(entity.getData());
            }
        });
    }

    /** Shows at most pageSize categories. */
    public void loadCategories(int pageSize) {
        api.getGoodsCategories(HOME_TYPE, new ApiObserver<HomeCategoryEntity>() {
            @Override
            public void onSuccess(HomeCategoryEntity entity) {
                // Keeps the first pageSize items. With pageSize 8, a list of 12 shows 8 and a list
                // of 5 shows all 5. The result is a subList view of the response's list.
                view.setCategories(entity.getData().subList(0, Math.min(pageSize, entity.getData().size())));
            }
        });
    }

    public void loadGoods(int page, String words, int size) {
        // The api takes size before words, although this method takes words first. finishRefresh
        // runs through onFinish on both completion and error.
        api.getRecommendedGoods(page, size, words, HOME_TYPE, new ApiObserver<GoodsListEntity>() {
            @Override
            public void onSuccess(GoodsListEntity entity) {
                view.appendGoods(entity.getData());
            }

            @Override
            public void onFinish() {
                view.finishRefresh();
            }
        });
    }
}
