/*
 * Shows one saved photo from the path passed in the intent and lets the user close it, delete the
 * file, or open a share popup. The popup receives this activity when it is built. onClickCallback
 * also handles the ll_qq and ll_wechat ids: each dismisses the popup and hands the file to
 * ShareFileUtil.
 */
package com.peldatro.pictureps.ui.mime.camera;

import android.os.Bundle;
import android.view.View;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.viterbi.common.base.BaseActivity;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.widget.pop.RewritePopwindow;
import com.peldatro.pictureps.R;
import com.peldatro.pictureps.databinding.ActivityPhotoBinding;
import com.peldatro.pictureps.utils.ShareFileUtil;

import java.io.File;

public class PhotoActivity extends BaseActivity<ActivityPhotoBinding, BasePresenter> {

    private RewritePopwindow pop;
    private String path;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_photo);
    }

    @Override
    public void initView() {
        // The path may be null if the album was opened before any photo was saved; there is then
        // nothing to share or delete.
        path = getIntent().getStringExtra("path");
        // Glide loads straight from the file path given by the camera screen.
        Glide.with(mContext).load(path).into(binding.ivDetails);
        // Built once here and reused, so every share tap shows the same popup instance.
        pop = new RewritePopwindow(mContext,this);
    }

    @Override
    public void bindEvent() {
        binding.ivCancle.setOnClickListener(this);
        binding.ivDelete.setOnClickListener(this);
        binding.ivShare.setOnClickListener(this);
    }

    @Override
    public void onClickCallback(View view) {
        switch (view.getId()){
            case R.id.iv_cancle:
                finish();
                break;
            case R.id.iv_delete:
                // File.delete reports failure by returning false, and that result is not checked;
                // the screen closes either way.
                if (!StringUtils.isEmpty(path)) new File(path).delete();
                finish();
                break;
            case R.id.iv_share:
                // The popup opens only when a path exists, so the share branches below always get
                // a non-empty path.
                if (!StringUtils.isEmpty(path)) pop.show(view);
                break;
            case R.id.ll_qq:
                pop.dismiss();
                ShareFileUtil.getInstance(mContext).shareImageToQQ(new File(path));
                break;
            case R.id.ll_wechat:
                pop.dismiss();
                ShareFileUtil.getInstance(mContext).shareWechatFriend(new File(path));
                break;
        }
    }
}
