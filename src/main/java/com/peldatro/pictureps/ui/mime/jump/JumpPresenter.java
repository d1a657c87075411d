/*
 * Sends an image to a remote endpoint and hands the returned picture to the view as a Bitmap. Each
 * request first shows the loading dialog, then builds its body: either a multipart upload of the
 * raw file or a JSON map of base64 text. It sends the body through mApiWrapper with the shared
 * header interceptor. The responses come back in three forms: a PNG body decoded directly, JSON
 * carrying base64 decoded locally, or JSON carrying a URL that getBitmap downloads in a second
 * request. The view is called only when a bitmap decodes; a response that fails to decode produces
 * no callback.
 */
package com.peldatro.pictureps.ui.mime.jump;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.blankj.utilcode.util.StringUtils;
import com.viterbi.common.api.SimpleMyCallBack;
import com.viterbi.common.base.BaseCommonPresenter;
import com.viterbi.common.entitys.APIException;
import com.viterbi.common.utils.ToastUtils;
import com.peldatro.pictureps.common.OkhttpHeaderInterceptor;
import com.peldatro.pictureps.entitys.BaseCodeRespone;
import com.peldatro.pictureps.entitys.XiuFuDataEntity;
import com.peldatro.pictureps.utils.BitmapUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public class JumpPresenter extends BaseCommonPresenter<JumpContract.View> implements JumpContract.Presenter {
    public JumpPresenter(JumpContract.View view) {
        super(view);
    }

    @Override
    public void requestMeihua(String filePath, String url) {
        view.showLoadingDialog();
        // Reads the whole file into memory; the part is named "file" with the file name "file".
        byte[] bytes = BitmapUtil.File2byte(new File(filePath));
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/jpg"),bytes);
        MultipartBody body =new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file","file",requestFile)
                .build();

        newMyConsumer(mApiWrapper.commonRequest_base_Multipart_onHeader(url, body, OkhttpHeaderInterceptor.mInterceptor),new SimpleMyCallBack<ResponseBody>() {
            @Override
            public void onNext(ResponseBody responseBody) {
                // Only a body whose content type equals image/png counts as success; any other
                // type shows the failure toast instead.
                MediaType mediaType = responseBody.contentType();
                if (mediaType.equals(MediaType.parse("image/png"))) {
                    Bitmap bitmap = BitmapFactory.decodeStream(responseBody.byteStream());
                    if (bitmap != null){
                        view.requestSuccess(bitmap);
                    }
                } else {
                    ToastUtils.showShort("图片处理失败");
                }
                // Closed after decoding so the stream is fully read before it is released.
                responseBody.close();
            }

            @Override
            public void onError(APIException e) {
                super.onError(e);
            }
        });
    }

    @Override
    public void requestFengGe(String url, String contentPath, Bitmap bitmap) {
        view.showLoadingDialog();
        // LinkedHashMap keeps insertion order, so the JSON lists contentBase64 before styleBase64.
        HashMap<String, Object> jsonMap = new LinkedHashMap<>();
        byte[] contentBytes = BitmapUtil.File2byte(new File(contentPath));
        // The content image is sent as its exact file bytes, while the style bitmap below is first
        // compressed to JPEG at quality 100.
        byte[] base64 = Base64.getEncoder().encode(contentBytes);
        String baseMapStr  = new String(base64);

        //第二张图作风格融合
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        byte[] byteArray = baos.toByteArray();
        base64 = Base64.getEncoder().encode(byteArray);
        String styleBaseMapStr= new String(base64);

        jsonMap.put("contentBase64",baseMapStr);
        jsonMap.put("styleBase64",styleBaseMapStr);
        newMyConsumer(mApiWrapper.commonRequest_post_object_onHeader(url, jsonMap, OkhttpHeaderInterceptor.mInterceptor), new SimpleMyCallBack() {
            @Override
            public void onNext(Object o) {
                // Round-trips through Gson to turn the untyped response into BaseCodeRespone; its
                // data is taken as the URL of the result image.
                BaseCodeRespone re = mGson.fromJson(mGson.toJson(o), BaseCodeRespone.class);
                if (re != null && re.getData() != null && !StringUtils.isEmpty(re.getData().toString())) {
                    getBitmap(re.getData().toString());
                }
            }
            @Override
            public void onError(APIException e) {
                super.onError(e);
            }
        });
    }

    @Override
    public void requestXiuFu(String url, String filePath, int x, int y, int width, int height) {
        view.showLoadingDialog();
        byte[] bytes = BitmapUtil.File2byte(new File(filePath));
        byte[] base64 = Base64.getEncoder().encode(bytes);
        String baseMapStr  = new String(base64);

        HashMap<String, Object> jsonMap = new LinkedHashMap<>();
        jsonMap.put("base64", baseMapStr);
        // Sends one region in a list. For example, x=10, y=20, width=100, height=50 becomes
        // "rectangles":[{"x":10,"y":20,"width":100,"height":50}]. Key order inside the region map
        // follows HashMap and is not fixed.
        List<Map<String, Object>> list = new ArrayList<>();
        Map<String, Object> rectangles = new HashMap<>();
        rectangles.put("x",x);
        rectangles.put("y",y);
        rectangles.put("width",width);
        rectangles.put("height",height);
        list.add(rectangles);
        jsonMap.put("rectangles", list);

        newMyConsumer(mApiWrapper.commonRequest_post_object_onHeader(url, jsonMap, OkhttpHeaderInterceptor.mInterceptor), new SimpleMyCallBack() {
            @Override
            public void onNext(Object o) {
                BaseCodeRespone re = mGson.fromJson(mGson.toJson(o), BaseCodeRespone.class);
                if (re != null && re.getData() != null) {
                    // Data is re-parsed as XiuFuDataEntity, and only a non-empty imageUrl triggers
                    // the download.
                    XiuFuDataEntity data = mGson.fromJson(mGson.toJson(re.getData()),XiuFuDataEntity.class);
                    if (!StringUtils.isEmpty(data.getImageUrl())) {
                        getBitmap(data.getImageUrl());
                    }
                }
            }
            @Override
            public void onError(APIException e) {
                super.onError(e);
            }
        });
    }

    @Override
    public void requestShangSe(String filePath, String url) {
        view.showLoadingDialog();
        byte[] bytes = BitmapUtil.File2byte(new File(filePath));
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/jpg"),bytes);
        MultipartBody body =new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file","file",requestFile)
                .build();

        // This endpoint returns the image inline as imageBase64, so no second request is made.
        newMyConsumer(mApiWrapper.commonRequest_base_Multipart_object_onHeader(url, body, OkhttpHeaderInterceptor.mInterceptor),new SimpleMyCallBack<Object>() {
            @Override
            public void onNext(Object o) {
                BaseCodeRespone re = mGson.fromJson(mGson.toJson(o), BaseCodeRespone.class);
                if (re != null && re.getData() != null) {
                    XiuFuDataEntity data = mGson.fromJson(mGson.toJson(re.getData()),XiuFuDataEntity.class);
                    if (!StringUtils.isEmpty(data.getImageBase64())) {
                        // Uses the basic java.util.Base64 decoder, which needs Android API 26 or
                        // later, like the encoders above.
                        byte[] base64 = Base64.getDecoder().decode(data.getImageBase64());
                        Bitmap bitmap = BitmapFactory.decodeByteArray(base64, 0, base64.length);
                        if (bitmap != null) {
                            view.requestSuccess(bitmap);
                        }
                    }
                }
            }

            @Override
            public void onError(APIException e) {
                super.onError(e);
            }
        });
    }

    /**
     * Downloads a result image; like the other paths, only a bitmap that decodes is passed on.
     */
    private void getBitmap(String url) {
        // Shows the loading dialog again because this second request starts from inside another
        // request's callback.
        view.showLoadingDialog();
        newMyConsumer(mApiWrapper.commonRequest_get_responseBody_onHeader(url, OkhttpHeaderInterceptor.mInterceptor), new SimpleMyCallBack<ResponseBody>() {
            @Override
            public void onNext(ResponseBody o) {
                // The stream is decoded before close; a body that does not decode as an image
                // gives null, and the view gets no callback.
                Bitmap bitmap = BitmapFactory.decodeStream(o.byteStream());
                o.close();
                if (bitmap != null) {
                    view.requestSuccess(bitmap);
                }
            }

            @Override
            public void onError(APIException e) {
                super.onError(e);
            }
        });
    }

}
