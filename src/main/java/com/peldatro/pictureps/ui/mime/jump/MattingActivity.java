/*
 * Turns an image file into a cut-out picture, lets the user set a solid background colour behind
 * it, and saves the result to the gallery, optionally opening the picture editor afterwards.
 * initView passes the "path" extra and the VUrl.getKouTu() address to the presenter.
 * requestSuccess then stores the returned bitmap in requestBitmap, shows it and reveals the
 * title-bar download icon. Colour picks and the clear button change the adapter's selected
 * position, where -1 means no colour. saveBitmap reads that position and requestBitmap on an io
 * thread, writes savePath, and reports back on the main thread. In edit mode it then goes through
 * editImageClick to the editor.
 */
package com.peldatro.pictureps.ui.mime.jump;

import android.Manifest;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.lib.picture_editor.EditorActivity;
import com.viterbi.common.base.BaseRecylerAdapter;
import com.viterbi.common.base.WrapperBaseActivity;
import com.viterbi.common.utils.LogUtil;
import com.viterbi.common.utils.PermissionManager;
import com.viterbi.common.utils.ToastUtils;
import com.viterbi.common.widget.dialog.ConfirmDialog;
import com.viterbi.common.widget.dialog.DialogUtil;
import com.viterbi.common.widget.view.ItemDecorationPading;
import com.peldatro.pictureps.R;
import com.peldatro.pictureps.common.CardDataProvider;
import com.peldatro.pictureps.common.VUrl;
import com.peldatro.pictureps.databinding.ActivityMattingBinding;
import com.peldatro.pictureps.entitys.ColorBgEntity;
import com.peldatro.pictureps.ui.adapter.ColorBgTwoAdapter;
import com.peldatro.pictureps.utils.BitmapUtil;
import com.peldatro.pictureps.utils.VTBStringUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述:魔法抠图
 */
public class MattingActivity extends WrapperBaseActivity<ActivityMattingBinding, JumpContract.Presenter> implements JumpContract.View {

    /**
     * Its selected position drives both the preview background and the save format; -1 means no
     * colour is chosen.
     */
    private ColorBgTwoAdapter adapter;
    /**
     * Copied from CardDataProvider so that adapter positions index straight into this list when a
     * colour resource is resolved.
     */
    private List<ColorBgEntity> list;
    /**
     * Null until requestSuccess runs; every save uses it as the source image.
     */
    private Bitmap requestBitmap;
    /**
     * Written on the io thread inside saveBitmap and read by the main-thread subscriber; null or
     * empty is reported as a failed save.
     */
    private String savePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_matting);
    }

    public void initView() {
        initToolBar("魔法抠图");
        setToolBarBg(null);
        // getStringExtra returns null when the extra is missing, and the value is handed on
        // unchecked.
        String path = getIntent().getStringExtra("path");

        getRightImageRight().setImageResource(R.mipmap.ic_down);
        createPresenter(new JumpPresenter(this));
        // The presenter must exist before this call; its result comes back through requestSuccess
        // and hideLoading.
        presenter.requestMeihua(path, VUrl.getKouTu());

        list = new ArrayList<>();
        list.addAll(CardDataProvider.getColorBgData());

        LinearLayoutManager manager = new LinearLayoutManager(this);
        // Colour swatches scroll sideways under the image.
        manager.setOrientation(RecyclerView.HORIZONTAL);
        binding.recycler.addItemDecoration(new ItemDecorationPading(10));
        binding.recycler.setLayoutManager(manager);
        adapter = new ColorBgTwoAdapter(mContext, list, R.layout.item_color_bg);
        binding.recycler.setAdapter(adapter);
    }


    @Override
    public void bindEvent() {
        binding.tvBack.setOnClickListener(this);
        binding.tvEdit.setOnClickListener(this);
        setRightImageOnClickListener();
        binding.tvClear.setOnClickListener(this);
        adapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position, Object obj) {
                // Clear goes back to its neutral colour, because a colour is active again; the
                // tv_clear case reverses this.
                binding.tvClear.setTextColor(ContextCompat.getColor(mContext, R.color.colorBlack333));
                adapter.setSelectedPosition(position);
                // Only the view's background changes, so the colour shows through the transparent
                // parts of the cut-out bitmap without altering requestBitmap.
                binding.ivJump.setBackgroundColor(ContextCompat.getColor(mContext, list.get(position).getColorId()));
            }
        });


    }

    @Override
    public void onClickCallback(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_edit:
                // Edit path: confirm, then request storage read/write permissions, then save with
                // isEdit true so the editor opens once the file is written; a denial does nothing.
                DialogUtil.showConfirmRreceiptDialog(mContext, "", "点击确定开始编辑", new ConfirmDialog.OnDialogClickListener() {
                    @Override
                    public void confirm() {
                        PermissionManager.requestPermissions(mContext, new PermissionManager.PermissionListener() {
                            @Override
                            public void requestResult(boolean isSuccess) {
                                if (isSuccess) {
                                    saveBitmap(true);
                                }
                            }
                        }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
                    }

                    @Override
                    public void cancel() {

                    }
                });
                break;
            case R.id.tv_clear:
                // -1 makes saveBitmap write the bare cut-out as a PNG instead of a filled JPG.
                adapter.setSelectedPosition(-1);
                binding.ivJump.setBackground(null);
                binding.tvClear.setTextColor(ContextCompat.getColor(mContext, R.color.colorGreenB8F));
                break;
            // Download icon shown by requestSuccess: same confirm-and-permission flow as edit, but
            // saves without opening the editor.
            case R.id.iv_title_right:
                DialogUtil.showConfirmRreceiptDialog(mContext, "", "点击确定开始保存", new ConfirmDialog.OnDialogClickListener() {
                    @Override
                    public void confirm() {
                        PermissionManager.requestPermissions(mContext, new PermissionManager.PermissionListener() {
                            @Override
                            public void requestResult(boolean isSuccess) {
                                if (isSuccess) {
                                    saveBitmap(false);
                                }
                            }
                        }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
                    }

                    @Override
                    public void cancel() {

                    }
                });
                break;
        }

    }

    private void saveBitmap(final boolean isEdit) {
        // Both the success and the error consumer hide this dialog again.
        showLoadingDialog();
        Observable.create((ObservableOnSubscribe<String>) emitter -> {
            // No colour selected means a PNG, which keeps the transparency. With a colour,
            // BitmapUtil.createBitmap combines the bitmap with the resolved colour and the result
            // is saved as a JPG, which has no alpha channel. The file name is the current
            // millisecond time plus the extension.
            if (adapter.getSelectedPosition() == -1) {
                savePath = VTBStringUtils.saveImageToGalleryPNG(mContext, requestBitmap, "dearxy", System.currentTimeMillis() + ".png", true);
            } else {
                Bitmap saveBitmap = BitmapUtil.createBitmap(requestBitmap, ContextCompat.getColor(mContext, list.get(adapter.getSelectedPosition()).getColorId()));
                savePath = VTBStringUtils.saveImageToGalleryJPG(mContext, saveBitmap, "dearxy", System.currentTimeMillis() + ".jpg", true);
            }
            // RxJava 3 rejects a null onNext value as an error, so a null path ends in the error
            // consumer's failure toast rather than the success branch.
            emitter.onNext(savePath);

        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(s -> {
            hideLoadingDialog();
            // Reads the field, not s; both hold the same value here.
            if (StringUtils.isEmpty(savePath)) {
                ToastUtils.showShort("图片保存失败,请重试");
            } else {
                ToastUtils.showShort("图片保存成功");
                // Only the edit flow continues; a plain save stays on this screen.
                if (isEdit) editImageClick(savePath);
            }
        }, throwable -> {
            hideLoadingDialog();
            ToastUtils.showShort("图片保存失败,请重试");
        });
    }

    @Override
    public void networkstateChange(boolean isConnected) {

    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    @Override
    public void requestSuccess(Bitmap bitmap) {
        requestBitmap = bitmap;
        binding.ivJump.setImageBitmap(requestBitmap);
        ToastUtils.showShort("处理成功");
        // The download action becomes available only once a result bitmap exists.
        showRightImage();
    }




    private void editImageClick(String path) {
        LogUtil.e("-------------", path);
        // Scanning registers the new file with MediaStore and yields the content Uri the editor
        // expects, instead of a raw file path.
        MediaScannerConnection.scanFile(mContext, new String[]{path}, null, new MediaScannerConnection.OnScanCompletedListener() {
            public void onScanCompleted(String path, Uri uri) {
                if (uri != null) {
                    // The Uri goes under the editor's input key, and this screen finishes so back
                    // navigation skips it.
                    Intent intent = new Intent(mContext, EditorActivity.class);
                    intent.putExtra("com.lib.picture_editor.InputUri", uri);
                    startActivity(intent);
                    finish();
                } else {
                    // With no Uri the editor is not opened and the user sees no message.
                    LogUtil.e("-------------------", "uri为空");
                }
            }
        });
    }

    /**
     * Looks up the MediaStore row whose DATA column equals the path and builds a content Uri from
     * its _ID. If no row exists, it inserts one holding only the path, and that insert may return
     * null.
     */
    private static Uri getImageContentUri(Context context, String imagePath) {
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID}, MediaStore.Images.Media.DATA + "=? ",
                new String[]{imagePath}, null);
        Uri uri = null;
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
                uri = Uri.withAppendedPath(Uri.parse("content://media/external/images/media"), "" + id);
            }
            // The cursor is closed whether or not a row matched.
            cursor.close();
        }
        if (uri == null) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DATA, imagePath);
            uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        }
        return uri;
    }
}
