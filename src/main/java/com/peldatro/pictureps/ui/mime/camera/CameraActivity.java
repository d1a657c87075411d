/*
 * Runs a live camera screen that shows each analysis frame, filtered, as a bitmap, and saves the
 * latest such bitmap to the gallery when the shutter is pressed. onResume asks for storage and
 * camera permissions. Once they are granted, startCamera gets the camera provider and builds the
 * preview, capture and analysis use cases, and setupCamera binds them to the lens chosen by
 * isScenery. Frames arrive in analyze on a single background thread, where they are converted from
 * YUV, rotated, run through the current GPUImage filter and stored in the shared bitmap field that
 * takePhoto writes out. The filter screen returns a key that picks the filter used on later
 * frames.
 */
package com.peldatro.pictureps.ui.mime.camera;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.camera.core.AspectRatio;
import androidx.camera.core.Camera;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.Preview;
import androidx.camera.lifecycle.ProcessCameraProvider;

import com.blankj.utilcode.util.StringUtils;
import com.google.common.util.concurrent.ListenableFuture;
import com.jaltatec.yuv.YuvUtils;
import com.jaltatec.yuv.entities.YuvFrame;
import com.viterbi.common.base.BaseActivity;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.utils.PermissionManager;
import com.peldatro.pictureps.R;
import com.peldatro.pictureps.databinding.ActivityCameraBinding;
import com.peldatro.pictureps.ui.mime.filter.FilterActivity;
import com.peldatro.pictureps.utils.VTBStringUtils;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorDodgeBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGrayscaleFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageMonochromeFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSharpenFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSoftLightBlendFilter;

public class CameraActivity extends BaseActivity<ActivityCameraBinding, BasePresenter> implements ImageAnalysis.Analyzer {

    private ImageCapture imageCapture;
    private ImageAnalysis imageAnalyzer;
    private Preview preview;
    private Camera camera;
    /**
     * Converts and rotates camera frames; it is used only from analyze.
     */
    private YuvUtils yuvUtils = new YuvUtils();
    /**
     * While true, onClickCallback ignores every tap.
     */
    private boolean isTakePicture = false;
    private boolean isFlash = false;
    /**
     * true selects the back lens and false the front lens; the value also picks the rotation
     * applied in analyze.
     */
    private boolean isScenery = true;
    private ExecutorService cameraExecutor;
    private ProcessCameraProvider cameraProvider = null;
    /**
     * Path of the last saved photo. It is null until the first shot and is passed to PhotoActivity
     * when the album icon is tapped.
     */
    private String savePath;
    private static final float BEEP_VOLUME = 1.0f;
    /**
     * Latest filtered frame, written by analyze and read by takePhoto. It is null before the first
     * frame arrives.
     */
    private Bitmap bitmap = null;
    private GPUImage gpuImage = null;
    /**
     * While true, analyze closes each frame without converting it.
     */
    private boolean isTakePhoto = false;
    /**
     * Registered as a field initializer because the result API requires registration before the
     * activity starts. The returned key is stored so the next launch can pass it on. An empty key
     * replaces gpuImage with a new instance, which drops any filter set earlier.
     */
    private ActivityResultLauncher launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    if (result.getResultCode() == RESULT_OK) {
                        if (result.getData() != null) {
                            String key = result.getData().getStringExtra("key");
                            filterKey = key;
                            if (StringUtils.isEmpty(key)) {
                                gpuImage = new GPUImage(mContext);
                            } else {
                                setFilter(getFilter(key));
                            }
                        }
                    }
                }
            });
    /**
     * Starts empty, so the first launch of the filter screen passes no current key.
     */
    private String filterKey = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_camera);
    }

    @Override
    public void initView() {
        initFilter();
    }

    @Override
    public void bindEvent() {
        binding.setOnClickListener(this::onClickCallback);
    }

    @Override
    public void onClickCallback(View view) {
        if (isTakePicture) return;
        switch (view.getId()) {
            case R.id.ic_back:
                finish();
                break;
            case R.id.iv_album:
                // savePath is still null here if no photo has been taken yet.
                Bundle bundle = new Bundle();
                bundle.putString("path", savePath);
                skipAct(PhotoActivity.class, bundle);
                break;
            case R.id.iv_fiter:
                // The current key is sent so the filter screen can mark it; the answer comes back
                // through the launcher callback.
                Intent filterIntent = new Intent(mContext, FilterActivity.class);
                filterIntent.putExtra("key", filterKey);
                launcher.launch(filterIntent);
                break;
            case R.id.iv_flash:
                isFlash = !isFlash;
                if (isFlash) {
                    binding.ivFlash.setImageResource(R.mipmap.ic_flash_two);
                    // imageCapture is only set once startCamera has run, which builds it with the
                    // flash mode chosen here.
                    if (imageCapture != null) imageCapture.setFlashMode(ImageCapture.FLASH_MODE_ON);
                } else {
                    binding.ivFlash.setImageResource(R.mipmap.ic_flash);
                    if (imageCapture != null) imageCapture.setFlashMode(ImageCapture.FLASH_MODE_OFF); //关闭
                }
                break;
            case R.id.iv_kuaimen:
                isTakePicture = true;
                takePhoto();
                isTakePicture = false;
                break;
            case R.id.iv_switch:
                // Flipping the lens rebinds every use case. Before startCamera has run,
                // cameraProvider is null, and the toggle only changes which lens the first bind
                // will use.
                isScenery = !isScenery;
                setupCamera();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, so coming back from the filter or photo screen restarts the
        // camera. startCamera copes with repeat calls by reusing the executor and going through
        // setupCamera.
        PermissionManager.requestPermissions(this, new PermissionManager.PermissionListener() {
            @Override
            public void requestResult(boolean allGranted) {
                if (allGranted) {
                    startCamera();
                }
            }
        }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // the executor only exists once the camera has been started
        if (cameraExecutor != null) {
            cameraExecutor.shutdown();
        }
    }

    /**
     * Each press creates its own player, and the completion listener releases it once the sound
     * has played.
     */
    private final void playShutterSound(Context context) {
        MediaPlayer mediaPlayer = MediaPlayer.create(context, R.raw.kuaimen);
        mediaPlayer.setVolume(BEEP_VOLUME, BEEP_VOLUME);
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

            @Override
            public void onCompletion(MediaPlayer mp) {
                mp.release();
            }

        });
        mediaPlayer.start();
    }

    /**
     * Blocks on the provider future on the main thread. The analysis executor is created here once
     * and shut down in onDestroy.
     */
    private final void startCamera() {
        ListenableFuture<ProcessCameraProvider> cameraProviderFuture = ProcessCameraProvider.getInstance(this);
        try {
            cameraProvider = cameraProviderFuture.get();
            // Every call builds new use case objects, which replace the ones from an earlier
            // resume.
            preview = new Preview.Builder().build();
            imageCapture = new ImageCapture.Builder().setFlashMode(isFlash ? ImageCapture.FLASH_MODE_ON : ImageCapture.FLASH_MODE_OFF).build();
            if (cameraExecutor == null) cameraExecutor = Executors.newSingleThreadExecutor();
            // Photos come from the analysis frames; imageCapture is bound so that its flash mode
            // reaches the camera.
            imageAnalyzer = new ImageAnalysis.Builder().setTargetAspectRatio(AspectRatio.RATIO_16_9).build();
            imageAnalyzer.setAnalyzer(cameraExecutor, this);
            try {
                // setupCamera unbinds first, which avoids binding the same use cases twice when this
                // runs again on a later resume.
                setupCamera();
                // The surface provider is attached only after setupCamera has set a camera.
                if (preview != null && binding.surfacePreview != null && camera != null) {
                    preview.setSurfaceProvider(binding.surfacePreview.getSurfaceProvider());
                }
            } catch (Exception e) {
                // Errors from binding or attaching the preview are caught here and only printed,
                // so the screen stays open.
                System.out.println("Use case绑定失败");
            }
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }


    private void setupCamera() {
        if (cameraProvider == null) return;
        cameraProvider.unbindAll();
        // With isScenery true this selects LENS_FACING_BACK; with it false, LENS_FACING_FRONT.
        CameraSelector cameraSelector = new CameraSelector.Builder().requireLensFacing(isScenery ? CameraSelector.LENS_FACING_BACK : CameraSelector.LENS_FACING_FRONT).build();
        camera = cameraProvider.bindToLifecycle(this, cameraSelector, preview, imageCapture, imageAnalyzer);
    }

    /**
     * Saves whatever frame analyze stored last, named from the current time in milliseconds plus
     * ".jpg". The file is then read back from savePath to fill the album thumbnail.
     */
    private final void takePhoto() {
        playShutterSound(mContext);
        savePath = VTBStringUtils.saveImageToGalleryJPG(mContext, bitmap, "dearxy", System.currentTimeMillis() + ".jpg", true);
        binding.ivAlbum.setVisibility(View.VISIBLE);
        binding.ivAlbum.setImageBitmap(BitmapFactory.decodeFile(savePath));
    }

    /**
     * Gives analyze a GPUImage with no filter set here, which it keeps until the filter screen
     * returns a key.
     */
    private void initFilter() {
        gpuImage = new GPUImage(this);
    }

    /**
     * Changes the filter on the shared instance; analyze applies it from the next frame on.
     */
    private void setFilter(GPUImageFilter filter) {
        gpuImage.setFilter(filter);
    }

    @Override
    public void analyze(ImageProxy image) {

        if (!isTakePhoto) {
            // Converting to I420 first lets the same helper both rotate the frame and produce ARGB
            // from it.
            YuvFrame yuvFrame = yuvUtils.convertToI420(image.getImage());
            // The back lens turns the frame 90 degrees and the front lens 270. Either way the
            // sides swap, so a 1280x720 frame comes out 720x1280, and the bitmap below is sized
            // from the rotated frame.
            if (isScenery) {
                yuvFrame = yuvUtils.rotate(yuvFrame, 90);
            } else {
                yuvFrame = yuvUtils.rotate(yuvFrame, 270);
            }
            // A new bitmap is allocated for every frame, so the field always points to a complete
            // image.
            bitmap = Bitmap.createBitmap(yuvFrame.getWidth(), yuvFrame.getHeight(), Bitmap.Config.ARGB_8888);
            yuvUtils.yuv420ToArgb(yuvFrame, bitmap);
            if (image != null) {
                bitmap = gpuImage.getBitmapWithFilterApplied(bitmap);
            }
            // Views may only be touched on the main thread, so the bitmap is posted there. The
            // frame is closed only after display, and ImageAnalysis delivers no further frame
            // until close is called.
            binding.img.post(new Runnable() {
                @Override
                public void run() {
                    binding.img.setImageBitmap(bitmap);
                    if (isTakePhoto)
                        takePhoto();
                    image.close();
                }
            });
        } else {
            // Closing skipped frames keeps the analyzer receiving new ones.
            image.close();
        }
    }

    /**
     * Maps a key from the filter screen to a GPUImage filter. For example, "06" gives a saturation
     * filter at 1.9, and any key outside "01" to "06" falls back to monochrome, the same result as
     * "02". The launcher calls this only for non-empty keys.
     */
    private GPUImageFilter getFilter(String key) {
        switch (key) {
            case "01":
                return new GPUImageSharpenFilter();
            case "02":
                return new GPUImageMonochromeFilter();
            case "03":
                return new GPUImageSoftLightBlendFilter();
            case "04":
                return new GPUImageColorDodgeBlendFilter();
            case "05":
                return new GPUImageGrayscaleFilter();
            case "06":
                return new GPUImageSaturationFilter(1.9f);
            default:
                return new GPUImageMonochromeFilter();
        }

    }
}
