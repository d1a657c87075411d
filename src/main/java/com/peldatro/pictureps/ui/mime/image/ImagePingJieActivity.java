/*
 * Builds a picture collage on one screen with three tabs: tabs 0 and 1 swap in a layout with three
 * image slots, and tab 2 shows a free editor that takes up to four images. Picking a tab only
 * changes the four thumbnails. Tapping a thumbnail replaces the canvas. Tapping a slot, or
 * entering free mode, opens the image picker. The shared field addImageToIndex records where the
 * picker's result should go, and onActivityResult applies it and then resets it. Saving draws
 * whichever container is visible into a bitmap and writes it to the album.
 */
package com.peldatro.pictureps.ui.mime.image;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.viterbi.basecore.VTBEventMgr;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.base.WrapperBaseActivity;
import com.viterbi.common.utils.PermissionManager;
import com.peldatro.pictureps.R;
import com.peldatro.pictureps.databinding.ActivityImagePingJieBinding;
import com.peldatro.pictureps.utils.BitmapUtil;
import com.peldatro.pictureps.utils.ImagePicker;
import com.peldatro.pictureps.widget.view.ImgPingJieItemView;
import com.zhihu.matisse.Matisse;

import java.util.List;

public class ImagePingJieActivity extends WrapperBaseActivity<ActivityImagePingJieBinding, BasePresenter> {

    /**
     * Each thumbnail array holds four images, one per model index 0–3. They are grouped in
     * modelRes so the tab index can select which row the binding shows.
     */
    private int[] mobanRes = {R.mipmap.aa_pingjie_model_one, R.mipmap.aa_pingjie_model_two, R.mipmap.aa_pingjie_model_three, R.mipmap.aa_pingjie_model_four};
    private int[] haibaoRes = {R.mipmap.aa_haibao_one, R.mipmap.aa_haibao_two, R.mipmap.aa_haibao_three, R.mipmap.aa_haibao_four};
    private int[] freeRes = {R.mipmap.aa_free_one, R.mipmap.aa_free_two, R.mipmap.aa_free_three, R.mipmap.aa_free_four};
    /**
     * Row order must match the tab indexes set in onClickCallback: tv_one is 0, tv_two is 1 and
     * tv_three is 2.
     */
    private int[][] modelRes = {mobanRes, haibaoRes, freeRes};

    /**
     * Collage layouts for tabs 0 and 1, indexed by the model index 0–3 from onClickModel.
     */
    private int[] mobanLayoutRes = {R.layout.layout_img_pingjie_moban_1, R.layout.layout_img_pingjie_moban_2, R.layout.layout_img_pingjie_moban_3, R.layout.layout_img_pingjie_moban_4};
    private int[] haibaoLayoutRes = {R.layout.layout_img_pingjie_haibao_1, R.layout.layout_img_pingjie_haibao_2, R.layout.layout_img_pingjie_haibao_3, R.layout.layout_img_pingjie_haibao_4};
    /**
     * Backgrounds set on the editor in tab 2, indexed by model index; it lists the same four
     * resources as freeRes.
     */
    private int[] ziyouImgRes = {R.mipmap.aa_free_one, R.mipmap.aa_free_two, R.mipmap.aa_free_three, R.mipmap.aa_free_four};

    /**
     * Point into the layout currently inflated and are reassigned by every addImagePingJieView
     * call, so a result always lands in the slot on screen.
     */
    private ImgPingJieItemView imgPingJieItemView_one, imgPingJieItemView_two, imgPingJieItemView_three;

    /**
     * Target of the next picker result: -1 means none, 0–2 means a slot, and Integer.MAX_VALUE
     * means free mode, where every picked image is added to the editor.
     */
    private int addImageToIndex = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_image_ping_jie);
    }

    @Override
    public void initView() {
        initToolBar("故事拼图");
        showRightTitle();
        getRightTitle().setText("保存");
        getRightTitle().setGravity(Gravity.CENTER);
        getRightTitle().setTextColor(ContextCompat.getColor(mContext,R.color.colorWhiteFFF));
        getRightTitle().setBackgroundResource(R.mipmap.aa_wc);
        getToolBar().setBackground(null);
        getTopicTitle().setTextColor(ContextCompat.getColor(mContext,R.color.colorWhiteFFF));
        getImageViewLeft().setImageResource(R.mipmap.aa_fanhui);
        // Starts on tab 0 with model 0 already inflated, so the canvas has slots before any
        // thumbnail is tapped.
        binding.setFuncationIndex(0);
        binding.setModelRes(modelRes[0]);
        binding.setModelIndex(0);
        addImagePingJieView(mobanLayoutRes[0]);
        binding.setOnClickListener(this::onClickCallback);
        binding.setOnClickModel(this::onClickModel);
    }

    @Override
    public void bindEvent() {
        setRightTitleOnClickListener();
    }

    @Override
    public void onClickCallback(View v) {
        // Switching tabs only swaps the thumbnail row; the canvas keeps the previous model until
        // onClickModel runs.
        if (v.getId() == R.id.tv_one) {
            binding.setFuncationIndex(0);
            binding.setModelRes(modelRes[0]);
        } else if (v.getId() == R.id.tv_two) {
            binding.setFuncationIndex(1);
            binding.setModelRes(modelRes[1]);
        } else if (v.getId() == R.id.tv_three) {
            binding.setFuncationIndex(2);
            binding.setModelRes(modelRes[2]);
        } else if (v.getId() == R.id.tv_title_right) {
            //保存
            PermissionManager.requestPermissions(mContext, new PermissionManager.PermissionListener() {
                @Override
                public void requestResult(boolean allGranted) {
                    // Saving needs both storage permissions and the event callback; if a
                    // permission is refused, nothing happens and no message is shown.
                    if (allGranted)  {
                        VTBEventMgr.getInstance().statEventCommon(ImagePingJieActivity.this, new VTBEventMgr.EventCallback() {
                            @Override
                            public void eventFinish() {
                                saveImage();
                            }
                        });
                    }
                }
            }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        }
    }

    private void saveImage() {
        Bitmap bitmap;
        // In free mode the editor is VISIBLE and the layout is INVISIBLE; in the other tabs the
        // editor is GONE, so this check picks the container the user sees.
        if (binding.imageEditor.getVisibility() == View.VISIBLE) {
            // Clears the editor's selection state before it is drawn, so the selection is not part
            // of the saved picture.
            binding.imageEditor.clearSelectState();
            bitmap = BitmapUtil.loadBitmapFromView(binding.imageEditor);
        } else {
            bitmap = BitmapUtil.loadBitmapFromView(binding.layoutImg);
        }
        ImageUtils.save2Album(bitmap, Bitmap.CompressFormat.JPEG);
        ToastUtils.showShort("作品已保存到相册");
    }

    /**
     * Maps the four thumbnails to model index 0–3; any other view id leaves addIndex at -1 and
     * nothing changes.
     */
    public void onClickModel(View v) {
        int addIndex = -1;
        if (v.getId() == R.id.v_model_one) {
            addIndex = 0;
        } else if (v.getId() == R.id.v_model_two) {
            addIndex = 1;
        } else if (v.getId() == R.id.v_model_three) {
            addIndex = 2;
        } else if (v.getId() == R.id.v_model_four) {
            addIndex = 3;
        }
        if (addIndex != -1) {
            binding.setModelIndex(addIndex);
            if (binding.getFuncationIndex() == 0) {
                binding.imageEditor.setVisibility(View.GONE);
                binding.layoutImg.setVisibility(View.VISIBLE);
                // Tabs 0 and 1 replace the whole slot layout, which drops any images already
                // placed in the old slots.
                addImagePingJieView(mobanLayoutRes[addIndex]);
            } else if (binding.getFuncationIndex() == 1) {
                binding.imageEditor.setVisibility(View.GONE);
                binding.layoutImg.setVisibility(View.VISIBLE);
                addImagePingJieView(haibaoLayoutRes[addIndex]);
            } else if (binding.getFuncationIndex() == 2) {
                binding.imageEditor.setVisibility(View.VISIBLE);
                binding.layoutImg.setVisibility(View.INVISIBLE);
                binding.imageEditor.setBackgroundResource(ziyouImgRes[addIndex]);
                // Marks the coming result as free mode. Clearing the sticker list makes each
                // free-mode pick start from an empty canvas on the new background.
                addImageToIndex = Integer.MAX_VALUE;
                binding.imageEditor.clearStickerList();
                PermissionManager.requestPermissions(mContext, new PermissionManager.PermissionListener() {
                    @Override
                    public void requestResult(boolean allGranted) {
                        if (allGranted)  {
                            // Allows up to four images; all of them are added by the
                            // Integer.MAX_VALUE branch of onActivityResult.
                            ImagePicker.getImagesPath(mContext, 4, true, REQUEST_CODE_CHOOSE);
                        }
                    }
                }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.CAMERA);

            }
        }
    }

    /**
     * Request code shared by both picker calls; onActivityResult only handles results carrying
     * this code.
     */
    public static final int REQUEST_CODE_CHOOSE = 23;

    /**
     * Records which of the three slots was tapped, then opens the picker for a single image; an
     * unknown id keeps the earlier index.
     */
    public void onClickMoBanView(View v) {
        switch (v.getId()) {
            case R.id.item_pingjie_one:
                addImageToIndex = 0;
                break;
            case R.id.item_pingjie_two:
                addImageToIndex = 1;
                break;
            case R.id.item_pingjie_three:
                addImageToIndex = 2;
                break;
        }
        PermissionManager.requestPermissions(mContext, new PermissionManager.PermissionListener() {
            @Override
            public void requestResult(boolean allGranted) {
                if (allGranted) {
                    ImagePicker.getImagesPath(mContext, 1, true, REQUEST_CODE_CHOOSE);
                }
            }
        }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    private void addImagePingJieView(@LayoutRes int layoutRes){
        // Inflates without attaching, so the view can be added after the old one is removed. The
        // layout must contain all three item ids, or the listener calls below fail on null.
        View v = getLayoutInflater().inflate(layoutRes, binding.layoutImg, false);
        imgPingJieItemView_one  = v.findViewById(R.id.item_pingjie_one);
        imgPingJieItemView_two = v.findViewById(R.id.item_pingjie_two);
        imgPingJieItemView_three = v.findViewById(R.id.item_pingjie_three);
        imgPingJieItemView_one.setOnClickListener(this::onClickMoBanView);
        imgPingJieItemView_two.setOnClickListener(this::onClickMoBanView);
        imgPingJieItemView_three.setOnClickListener(this::onClickMoBanView);
        // Only one model layout is on the canvas at a time.
        binding.layoutImg.removeAllViews();
        binding.layoutImg.addView(v);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores cancelled picks and results from other request codes. A list that is empty, or
        // whose first path is empty, is also ignored and leaves addImageToIndex as it was.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_CHOOSE) {
            List<String> paths = Matisse.obtainPathResult(data);
            if (paths != null  && paths.size() > 0 ) {
                if (ObjectUtils.isNotEmpty(paths.get(0))) {
                    try {
                        if (addImageToIndex == Integer.MAX_VALUE) {
                            //自由拼图
                            for (int i = 0; i < paths.size(); i++) {
                                Bitmap bitmap = ImageUtils.getBitmap(paths.get(i));
                                binding.imageEditor.addImage(bitmap);
                            }
                            // The return still runs the finally block, so free mode is cleared as
                            // well.
                            return;
                        }
                        // Slot mode uses only the first path; the picker was asked for one image.
                        Bitmap bitmap = ImageUtils.getBitmap(paths.get(0));
                        // Any index that matches no branch, such as -1, drops the decoded bitmap.
                        if (addImageToIndex == 0) {
                            imgPingJieItemView_one.setBitmap(bitmap);
                        } else if (addImageToIndex == 1) {
                            imgPingJieItemView_two.setBitmap(bitmap);
                        } else if (addImageToIndex == 2) {
                            imgPingJieItemView_three.setBitmap(bitmap);
                        }
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    } finally {
                        // Runs on every path through the try, so each recorded index is used for
                        // one result only.
                        addImageToIndex = -1;
                    }
                }
            }
        }
    }
}
