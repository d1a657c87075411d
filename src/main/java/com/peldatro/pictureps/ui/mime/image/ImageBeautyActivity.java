/*
 * Loads an image from a path passed in the launch intent and lets the user adjust its brightness,
 * saturation or contrast with a single seek bar, previewing each change and saving the current
 * result to the album. Radio buttons set the binding's checked index, which decides which
 * PhotoEnhance value the bar edits and restores that value onto the bar. Each progress change runs
 * PhotoEnhance.handleImage on RxJava's single background thread and shows the result on the main
 * thread. The result is also stored in a shared bitmap field, and the save button writes that
 * field as a JPEG once storage permission is granted.
 */
package com.peldatro.pictureps.ui.mime.image;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.SeekBar;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.viterbi.basecore.VTBEventMgr;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.base.WrapperBaseActivity;
import com.viterbi.common.utils.PermissionManager;
import com.peldatro.pictureps.R;
import com.peldatro.pictureps.databinding.ActivityImageBeautyBinding;
import com.peldatro.pictureps.utils.PhotoEnhance;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class ImageBeautyActivity extends WrapperBaseActivity<ActivityImageBeautyBinding, BasePresenter> implements CompoundButton.OnCheckedChangeListener, SeekBar.OnSeekBarChangeListener {
    /**
     * Extra name shared by goImageBeautyActivity, which writes it, and initView, which reads the
     * path back.
     */
    private static final String INTENT_KEY_IMG_PATH = "INTENT_KEY_IMG_PATH";
    /**
     * Starting value for all three adjustments and for the bar, so the first switch to any mode
     * puts the bar back at 127.
     */
    public final int DEFAULT_PROGRESS = 127;
    private PhotoEnhance mPhotoEnhance;
    private String mImgPath;
    /**
     * Holds the original image at first and is replaced by each processed result; the save action
     * writes whatever this holds at that moment.
     */
    private Bitmap bitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_image_beauty);
    }

    @Override
    public void initView() {
        initToolBar("图片美化");
        showRightTitle();
        getRightTitle().setText("保存");
        getRightTitle().setGravity(Gravity.CENTER);
        getRightTitle().setTextColor(ContextCompat.getColor(mContext, R.color.colorWhiteFFF));
        getRightTitle().setBackgroundResource(R.mipmap.aa_wc);
        getToolBar().setBackground(null);
        getTopicTitle().setTextColor(ContextCompat.getColor(mContext, R.color.colorWhiteFFF));
        getImageViewLeft().setImageResource(R.mipmap.aa_fanhui);

        mImgPath = getIntent().getStringExtra(INTENT_KEY_IMG_PATH);
        bitmap = ImageUtils.getBitmap(mImgPath);
        binding.setOnClickListener(this::onClickCallback);
        binding.setOnCheckedChangeListener(this::onCheckedChanged);
        binding.seekbar.setOnSeekBarChangeListener(this);
        // PhotoEnhance wraps the loaded bitmap, and each later handleImage call produces the new
        // preview from it.
        mPhotoEnhance = new PhotoEnhance(bitmap);
        mPhotoEnhance.setBrightness(DEFAULT_PROGRESS);
        mPhotoEnhance.setSaturation(DEFAULT_PROGRESS);
        mPhotoEnhance.setContrast(DEFAULT_PROGRESS);
        // Index 1 maps to brightness in onProgressChanged, so the bar starts out editing
        // brightness.
        binding.setCheckedIndex(1);
        binding.radiobuttonTwo.setChecked(true);
        // If the bar's current progress differs from 127, this fires onProgressChanged and queues
        // a first processing job before the user touches anything.
        binding.seekbar.setProgress(DEFAULT_PROGRESS);
        binding.ivImgEdit.setImageBitmap(bitmap);
        VTBEventMgr.getInstance().statEventActivity(this);
    }

    @Override
    public void bindEvent() {
        setRightTitleOnClickListener();
    }

    @Override
    public void onClickCallback(View v) {
        if (v.getId() == R.id.tv_title_right) {
            // Saving waits on both storage permissions; if they are denied, the listener returns
            // without saving or showing a message.
            PermissionManager.requestPermissions(mContext, new PermissionManager.PermissionListener() {
                @Override
                public void requestResult(boolean requestResult) {
                    if (!requestResult) {
                        return;
                    }
                    // The save and the toast run only inside eventFinish, so they depend on the
                    // event manager calling back.
                    VTBEventMgr.getInstance().statEventCommon(ImageBeautyActivity.this, new VTBEventMgr.EventCallback() {
                        @Override
                        public void eventFinish() {
                            // Writes the field: the last processed result, or the original image
                            // if no job has finished. The adjustments are not reapplied here.
                            ImageUtils.save2Album(bitmap, Bitmap.CompressFormat.JPEG);
                            ToastUtils.showShort("图片已保存到相册");
                        }
                    });
                }
            }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Unchecking a button also calls this listener; returning early means each switch is
        // handled once, by the newly checked button.
        if (!isChecked) {
            return;
        }
        if (buttonView.getId() == R.id.radiobutton_one) {
            // Index 0 leaves the bar where it is. In onProgressChanged it changes no setting but
            // still runs handleImage(0).
            binding.setCheckedIndex(0);
        } else if (buttonView.getId() == R.id.radiobutton_two) {
            binding.setCheckedIndex(1);
            // Loads this mode's stored value back onto the bar, with the cast dropping any
            // fraction. When that value differs from the bar's current one, the change starts
            // another processing job with it.
            binding.seekbar.setProgress((int) mPhotoEnhance.getBrightness());
        } else if (buttonView.getId() == R.id.radiobutton_three) {
            binding.setCheckedIndex(2);
            binding.seekbar.setProgress((int) mPhotoEnhance.getSaturation());
        } else if (buttonView.getId() == R.id.radiobutton_four) {
            binding.setCheckedIndex(3);
            binding.seekbar.setProgress((int) mPhotoEnhance.getContrast());
        }
    }

    /**
     * Launch helper; the path it puts into the intent is what initView loads as the bitmap.
     */
    public static void goImageBeautyActivity(Context context, String imgPath) {
        Intent intent = new Intent(context, ImageBeautyActivity.class);
        intent.putExtra(INTENT_KEY_IMG_PATH, imgPath);
        context.startActivity(intent);
    }


    @Override   //进度改变时触发
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Every progress change, including programmatic ones, starts its own background job with
        // the value checked now; the jobs run one at a time in order, so the latest result is kept.
        int checkedIndex = binding.getCheckedIndex();
        // checkedIndex is read before the job is created, so switching mode while jobs are queued
        // does not change which value earlier jobs adjust.
        Observable.create(new ObservableOnSubscribe<Bitmap>() {

            @Override
            public void subscribe(ObservableEmitter<Bitmap> emitter) throws Throwable {
                // processing mode passed to handleImage: 1 brightness, 0 saturation, 2 contrast
                int type = 0;
                if (checkedIndex == 1) {
                    mPhotoEnhance.setBrightness(progress);
                    type = 1;
                } else if (checkedIndex == 2) {
                    mPhotoEnhance.setSaturation(progress);
                    type = 0;
                } else if (checkedIndex == 3) {
                    mPhotoEnhance.setContrast(progress);
                    type = 2;
                }
                // The setter above has already updated the value that handleImage uses for this
                // mode. Storing the result replaces the field that the save action reads.
                bitmap = mPhotoEnhance.handleImage(type);
                emitter.onNext(bitmap);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.single()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Bitmap>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Bitmap bitmap) {
                // This parameter shadows the field, but it is the same bitmap the job just stored
                // there.
                binding.ivImgEdit.setImageBitmap(bitmap);
            }

            @Override
            public void onError(Throwable e) {
                // An exception from a setter or from handleImage ends only this job with a toast.
                // If handleImage threw, the field keeps its previous bitmap.
                ToastUtils.showShort("图片处理失败");
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override   //开始拖动时调用
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    /**
     * Processing is driven only by onProgressChanged, so the start and end of a drag need no
     * action.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
