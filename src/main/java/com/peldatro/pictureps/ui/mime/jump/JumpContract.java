/*
 * Defines the view callback that receives a processed bitmap and the four image-processing
 * requests a presenter must offer.
 */
package com.peldatro.pictureps.ui.mime.jump;

import android.graphics.Bitmap;

import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.base.BaseView;

public interface JumpContract {
    interface View extends BaseView {
        void requestSuccess(Bitmap bitmap);
    }

    interface Presenter extends BasePresenter {
        /**
         * The rectangle x, y, width, height is sent as the single region to process in filePath's
         * image.
         */
        void requestXiuFu(String url, String filePath, int x, int y, int width, int height);
        void requestFengGe(String url, String contentPath, Bitmap bitmap);
        void requestMeihua(String filePath, String url);
        void requestShangSe(String filePath, String url);
    }
}
