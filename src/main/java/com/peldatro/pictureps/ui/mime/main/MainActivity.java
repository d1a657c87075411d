/*
 * Clicks go through the base activity: bindEvent registers this activity as the listener on the
 * four text views, and onClickCallback routes each click by view id. Beauty and cut-out first
 * request storage permissions, then open the single-image picker with a request code.
 * onActivityResult uses that code to send the first chosen path to the beauty screen, or to the
 * jump screen tagged as a cut-out.
 */
package com.peldatro.pictureps.ui.mime.main;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.peldatro.pictureps.R;
import com.peldatro.pictureps.common.VtbConstants;
import com.peldatro.pictureps.databinding.ActivityMainBinding;
import com.peldatro.pictureps.ui.mime.camera.CameraActivity;
import com.peldatro.pictureps.ui.mime.image.ImageBeautyActivity;
import com.peldatro.pictureps.ui.mime.image.ImagePingJieActivity;
import com.peldatro.pictureps.ui.mime.jump.JumpActivity;
import com.peldatro.pictureps.utils.ImagePicker;
import com.viterbi.common.base.BaseActivity;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.utils.PermissionManager;
import com.zhihu.matisse.Matisse;

import java.util.List;

/**
 * The main screen: camera and collage open directly, beauty and cut-out after one picked image.
 */
public class MainActivity extends BaseActivity<ActivityMainBinding, BasePresenter> {
    /**
     * Request codes tie each picker launch back to its branch in onActivityResult, so they must
     * stay distinct.
     */
    private static final int REQUEST_BEAUTY = 1;
    private static final int REQUEST_KOU_TU = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_main);
    }

    @Override
    public void initView() {
    }

    @Override
    public void bindEvent() {
        binding.tvCamera.setOnClickListener(this);
        binding.tvBeauty.setOnClickListener(this);
        binding.tvPingJie.setOnClickListener(this);
        binding.tvKouTu.setOnClickListener(this);
    }

    @Override
    public void onClickCallback(View v) {
        if (v.getId() == R.id.tv_camera) {
            skipAct(CameraActivity.class, null);
        } else if (v.getId() == R.id.tv_ping_jie) {
            skipAct(ImagePingJieActivity.class, null);
        } else if (v.getId() == R.id.tv_beauty) {
            pickImage(REQUEST_BEAUTY);
        } else if (v.getId() == R.id.tv_kou_tu) {
            pickImage(REQUEST_KOU_TU);
        }
    }

    private void pickImage(int requestCode) {
        // The picker opens only when both storage permissions are granted; if they are denied,
        // nothing happens. Capture is off and at most one image can be chosen.
        PermissionManager.requestPermissions(mContext, allGranted -> {
            if (allGranted) {
                ImagePicker.getImagesPath(mContext, 1, false, requestCode);
            }
        }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker returns here without reading the data intent.
        if (resultCode != RESULT_OK) {
            return;
        }
        List<String> paths = Matisse.obtainPathResult(data);
        // An empty selection stops here, so paths.get(0) below cannot fail.
        if (paths.isEmpty()) {
            return;
        }
        if (requestCode == REQUEST_BEAUTY) {
            ImageBeautyActivity.goImageBeautyActivity(mContext, paths.get(0));
        } else if (requestCode == REQUEST_KOU_TU) {
            Bundle bundle = new Bundle();
            bundle.putString("path", paths.get(0));
            // The type is passed as the enum constant's name string, KOUTU, alongside the picked
            // path.
            bundle.putString("type", VtbConstants.TYPE.KOUTU.name());
            skipAct(JumpActivity.class, bundle);
        }
    }
}
