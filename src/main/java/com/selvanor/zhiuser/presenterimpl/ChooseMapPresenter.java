/*
 * Looks up one shop by id and gives the view a MerchantInfoBean built from the response. The
 * request shows progress first, converts MSG only when CODE is 0, shows MSG as an error for any
 * other code, and hides progress when the stream completes or fails.
 */
package com.selvanor.zhiuser.presenterimpl;

import com.base.base.baseui.base.BasePresenter;
import com.base.base.bean.BaseBean;
import com.base.base.utilcode.util.GsonUtils;
import com.base.network.exception.ExceptionHandler;
import com.base.network.retrofit.HttpUtil;
import com.selvanor.zhiuser.ServiceApi;
import com.selvanor.zhiuser.bean.MerchantInfoBean;
import com.selvanor.zhiuser.presenter.IChooseMapPresenter;

import io.reactivex.observers.DisposableObserver;

public class ChooseMapPresenter extends BasePresenter<IChooseMapPresenter.IChooseMapView> implements IChooseMapPresenter {
    public ChooseMapPresenter(IChooseMapPresenter.IChooseMapView view) {
        super(view);
    }

    @Override
    public void getShopById(String id) {
        mvpView.showProgress();
        HttpUtil.getInstance().subscribeApi(HttpUtil.getInstance().createService(ServiceApi.class)
                .getShopById(id), new DisposableObserver<BaseBean>() {
            @Override
            public void onNext(BaseBean baseBean) {
                if (baseBean.getCODE() == 0) {
                    // MSG is serialized back to JSON and parsed as one MerchantInfoBean. No
                    // TypeToken is needed because the target is a plain class, not a generic list.
                    MerchantInfoBean merchantInfoBean = GsonUtils.fromJson(GsonUtils.toJson(baseBean.getMSG())
                            , MerchantInfoBean.class);
                    mvpView.onGetShopById(merchantInfoBean);
                } else {
                    // On a non-zero CODE, onGetShopById is not called and the view only gets the
                    // error text.
                    mvpView.showError(String.valueOf(baseBean.getMSG()));
                }
            }

            @Override
            public void onError(Throwable e) {
                mvpView.hideProgress();
                mvpView.showError(ExceptionHandler.parseError(e).parseErrorMsg());
            }

            @Override
            public void onComplete() {
                mvpView.hideProgress();
            }
        });
    }

    /**
     * This hook and the lifecycle hooks below have no body.
     */
    @Override
    public void onError(String message) {

    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void destroy() {

    }

    @Override
    public void stop() {

    }
}
