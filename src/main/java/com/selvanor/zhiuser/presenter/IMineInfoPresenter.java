/*
 * Changes the user's image. uploadImage sends imgUrl with an Integer uploadType and answers with
 * an UploadImageBean, and changeUserImg submits a photo string that onChangeUserImg also receives.
 */
package com.selvanor.zhiuser.presenter;

import com.base.base.baseui.base.IBasePresenter;
import com.base.base.baseui.base.IBaseView;
import com.base.base.bean.BaseBean;
import com.selvanor.zhiuser.bean.UploadImageBean;

public interface IMineInfoPresenter extends IBasePresenter {

    void changeUserImg(String photo);

    void uploadImage(String imgUrl,Integer uploadType);

    interface IMineInfoView extends IBaseView {

        void onChangeUserImg(BaseBean baseBean,String photo);

        void onUploadImage(UploadImageBean uploadImageBean);
    }
}
