/*
 * Uploads an image and changes the user's image for the profile-info view. uploadImage builds the
 * upload body with RetrofitUtil.getUploadSingleImage under the name "file", sends it with a type
 * value, and returns the first UploadImageBean from the response. changeUserImg sends an image
 * path through changeUserInfo. Both show progress first, branch on CODE with 0 as success, and
 * hide progress on error or completion.
 */
package com.selvanor.zhiuser.presenterimpl;

import com.base.base.baseui.base.BasePresenter;
import com.base.base.bean.BaseBean;
import com.base.base.utilcode.util.GsonUtils;
import com.base.network.exception.ExceptionHandler;
import com.base.network.retrofit.HttpUtil;
import com.base.network.retrofit.RetrofitUtil;
import com.google.gson.reflect.TypeToken;
import com.selvanor.zhiuser.ServiceApi;
import com.selvanor.zhiuser.bean.UploadImageBean;
import com.selvanor.zhiuser.presenter.IMineInfoPresenter;

import io.reactivex.Observable;
import io.reactivex.observers.DisposableObserver;

import java.util.List;

public class MineInfoPresenter extends BasePresenter<IMineInfoPresenter.IMineInfoView> implements IMineInfoPresenter {

    public MineInfoPresenter(IMineInfoView mvpView) {
        super(mvpView);
    }

    @Override
    public void resume() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void stop() {

    }

    @Override
    public void destroy() {

    }

    @Override
    public void onError(String msg) {

    }


    @Override
    public void changeUserImg(String imagePath) {

        mvpView.showProgress();

        ServiceApi serviceApi = HttpUtil.getInstance().createService(ServiceApi.class);
        // null goes as the first argument and the image path as the second.
        Observable<BaseBean> observable = serviceApi.changeUserInfo(null, imagePath);
        HttpUtil.getInstance().subscribeApi(observable, new DisposableObserver<BaseBean>() {
            @Override
            public void onNext(BaseBean value) {

                if (value.getCODE() == 0) {

                    // The view receives the same imagePath it asked for along with the response,
                    // since the response itself is passed on unparsed.
                    mvpView.onChangeUserImg(value, imagePath);

                } else {
                    mvpView.showError(String.valueOf(value.getMSG()));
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

    @Override
    public void uploadImage(String path, Integer type) {

        mvpView.showProgress();

        ServiceApi serviceApi = HttpUtil.getInstance().createService(ServiceApi.class);
        Observable<BaseBean> observable = serviceApi.uploadOneImage(RetrofitUtil.getUploadSingleImage("file", path), type);
        HttpUtil.getInstance().subscribeApi(observable, new DisposableObserver<BaseBean>() {
            @Override
            public void onNext(BaseBean value) {

                if (value.getCODE() == 0) {

                    // MSG is parsed as a list of UploadImageBean through a TypeToken, and only the
                    // element at index 0 is passed to the view.
                    List<UploadImageBean> list = GsonUtils.fromJson(GsonUtils.toJson(value.getMSG()), new TypeToken<List<UploadImageBean>>() {
                    }.getType());

                    mvpView.onUploadImage(list.get(0));

                } else {
                    mvpView.showError(String.valueOf(value.getMSG()));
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
}
