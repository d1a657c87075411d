/*
 * Shows the image passed in the "path" extra and lets the user go on to the matting screen, save a
 * processed result, or open it in the picture editor. The presenter delivers a processed bitmap
 * through requestSuccess. That call switches the screen into result mode: it shows the button row
 * and the download icon and hides the next button. Saving and editing both write requestBitmap to
 * the gallery first; editing then gets a content uri from the media scanner and launches the
 * editor. When the editor returns RESULT_OK with data, this screen finishes.
 */
package com.peldatro.pictureps.ui.mime.jump;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.lib.picture_editor.EditorActivity;
import com.viterbi.basecore.VTBEventMgr;
import com.viterbi.common.base.WrapperBaseActivity;
import com.viterbi.common.utils.PermissionManager;
import com.viterbi.common.utils.ToastUtils;
import com.peldatro.pictureps.R;
import com.peldatro.pictureps.common.VtbConstants;
import com.peldatro.pictureps.databinding.ActivityJumpBinding;
import com.peldatro.pictureps.utils.VTBStringUtils;

public class JumpActivity extends WrapperBaseActivity<ActivityJumpBinding, JumpContract.Presenter> implements JumpContract.View {
    /**
     * Stays null until requestSuccess; once set, start() refuses to open the matting screen again.
     */
    private Bitmap requestBitmap;
    private Bitmap baseBitmap;
    private String path;
    private String type;
    /**
     * Path returned by the most recent gallery save; an empty value means the save failed.
     */
    private String savePath;

    /**
     * Registered as a field initializer because an activity-result launcher must be registered
     * before the activity is started. A cancelled edit, or a result without data, keeps this
     * screen open.
     */
    private ActivityResultLauncher<Intent> launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
        @Override
        public void onActivityResult(ActivityResult result) {
            if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
                finish();
            }
        }
    });


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_jump);
    }

    @Override
    public void initView() {
        path = getIntent().getStringExtra("path");
        // start() calls equals on type, so the intent must carry a non-null "type" extra before
        // the next button is tapped.
        type = getIntent().getStringExtra("type");
        initToolBar("魔法抠图");
        binding.tvNext.setText("魔法抠图");
        setToolBarBg(null);
        getRightImageRight().setImageResource(R.mipmap.ic_down);
        baseBitmap = BitmapFactory.decodeFile(path);
        Glide.with(mContext).load(path).into(binding.ivJump);

        createPresenter(new JumpPresenter(this));
        VTBEventMgr.getInstance().statEventActivity(this);
    }

    @Override
    public void bindEvent() {
        binding.tvNext.setOnClickListener(this);
        binding.tvBack.setOnClickListener(this);
        binding.tvEdit.setOnClickListener(this);
        setRightImageOnClickListener();
    }

    @Override
    public void onClickCallback(View view) {
        switch (view.getId()) {
            case R.id.tv_next:
                // Opening the matting screen waits for the event callback to finish.
                VTBEventMgr.getInstance().statEventCommon(this, new VTBEventMgr.EventCallback() {
                    @Override
                    public void eventFinish() {
                        start();
                    }
                });
                break;
            case R.id.tv_back:
                finish();
                break;
            case R.id.iv_title_right:
                PermissionManager.requestPermissions(this, new PermissionManager.PermissionListener() {
                    @Override
                    public void requestResult(boolean allGranted) {
                        if (allGranted) {
                            // Saves under a file name built from the current time in milliseconds;
                            // a null or empty returned path counts as failure.
                            savePath = VTBStringUtils.saveImageToGalleryJPG(mContext, requestBitmap, "dearxy", System.currentTimeMillis() + ".jpg", true);
                            if (!StringUtils.isEmpty(savePath)) {
                                ToastUtils.showShort("保存成功");
                            } else {
                                ToastUtils.showShort("保存失败,请重试");
                            }
                        }
                    }
                }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
                break;
            case R.id.tv_edit:
                // The editor takes a content uri rather than a bitmap, so the result is saved to a
                // file first and editImageClick turns the file into a uri.
                savePath = VTBStringUtils.saveImageToGalleryJPG(mContext, requestBitmap, "dearxy", System.currentTimeMillis() + ".jpg", true);
                if (StringUtils.isEmpty(savePath)) {
                    ToastUtils.showShort( "保存失败,请重试");
                    return;
                }
                editImageClick(savePath);
                break;
        }
    }

    private void start() {
        // Once a result exists, the matting screen is not opened again.
        if (requestBitmap != null) {
            ToastUtils.showShort("该照片已经经过处理");
            return;
        }
        // Only the KOUTU type navigates from here; any other type does nothing.
        if (type.equals(VtbConstants.TYPE.KOUTU.name())) {
            Bundle bundle = new Bundle();
            bundle.putString("path", path);
            skipAct(MattingActivity.class, bundle);
        }
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    @Override
    public void requestSuccess(Bitmap bitmap) {
        // Puts the screen into result state: the processed image replaces the original, and the
        // actions that need requestBitmap become visible.
        requestBitmap = bitmap;
        binding.ivJump.setImageBitmap(requestBitmap);
        ToastUtils.showShort("处理成功");
        binding.llButton.setVisibility(View.VISIBLE);
        binding.tvNext.setVisibility(View.GONE);
        showRightImage();
    }

    @Override
    public void networkstateChange(boolean currentIsNetwork) {

    }

    private void editImageClick(String path){
        // Scans the saved file so it gets a media uri; if the scan returns no uri, the editor is
        // not opened.
        MediaScannerConnection.scanFile(mContext, new String[]{path}, null, (scanned, uri) -> {
            if (uri != null) {
                Intent intent = new Intent(mContext, EditorActivity.class);
                intent.putExtra("com.lib.picture_editor.InputUri", uri);
                launcher.launch(intent);
            }
        });
    }
}
