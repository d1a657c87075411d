/*
 * Start-up screen: a short countdown, then a privacy-consent check, then SDK and core
 * initialisation before opening the main screen. After the countdown completes, permissionsCheck
 * either shows the consent dialog on first run or asks the presenter to initialise straight away.
 * toMain, the contract's view callback, initialises VTBCore, then start runs VTBEventMgr's splash
 * event in binding.container and opens MainActivity when that event finishes. The consent flag in
 * shared preferences is the state that makes the dialog appear only until the user agrees.
 */
package com.peldatro.pictureps.ui.mime.launcher;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.viterbi.basecore.VTBCore;
import com.viterbi.basecore.VTBEventMgr;
import com.viterbi.common.base.BaseActivity;
import com.viterbi.common.baseUi.UserPrivacyOrAgreementActivity;
import com.viterbi.common.utils.SharedPreferencesUtil;
import com.viterbi.common.widget.dialog.PermissionsDialog;
import com.peldatro.pictureps.R;
import com.peldatro.pictureps.common.App;
import com.peldatro.pictureps.databinding.ActivityLauncherBinding;
import com.peldatro.pictureps.ui.mime.main.MainActivity;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/**
 * 启动页
 *
 */
public class LauncherActivity extends BaseActivity<ActivityLauncherBinding, LauncherContract.Presenter> implements LauncherContract.View {
    /**
     * Set synchronously in onSubscribe during onCreate and disposed in onDestroy, so a destroyed
     * screen never reaches permissionsCheck.
     */
    private Disposable countDown;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_launcher);

        createPresenter(new LauncherPresenter(this));

        // Ticks 0, 1, 2 arrive at 0 s, 1 s and 2 s and map to 2, 1, 0; take(3) then completes the
        // stream, so the check starts about two seconds after launch.
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<Long, Integer>() {
                    @Override
                    public Integer apply(@io.reactivex.rxjava3.annotations.NonNull Long increaseTime) throws Exception {
                        // Remaining seconds, for example tick 1 gives 2 - 1 = 1; onNext ignores
                        // the value.
                        return 2 - increaseTime.intValue();
                    }
                })
                .take(3)
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(@io.reactivex.rxjava3.annotations.NonNull Disposable d) {
                        countDown = d;
                    }

                    @Override
                    public void onNext(@io.reactivex.rxjava3.annotations.NonNull Integer integer) {

                    }

                    @Override
                    public void onError(@io.reactivex.rxjava3.annotations.NonNull Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        // Runs once, after the third tick.
                        permissionsCheck();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        countDown.dispose();
    }

    private void start() {
        VTBEventMgr.getInstance().statEventSplash(this, binding.container, new VTBEventMgr.EventCallback() {
            @Override
            public void eventFinish() {
                Intent intent = new Intent(mContext, MainActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }

    @Override
    public void initView() {

    }

    @Override
    public void bindEvent() {

    }

    @Override
    public void onClickCallback(View v) {
    }

    /**
     * 权限检测
     */
    private void permissionsCheck() {
        // False until onYes stores true, so the consent dialog returns on every launch until the
        // user agrees.
        boolean isAgreePrivacy = SharedPreferencesUtil.getArgeePrivacy(LauncherActivity.this);
        if (!isAgreePrivacy) {
            showPermissionsDialog();
        } else {
            presenter.initWithPermissions();
        }
    }

    private void showPermissionsDialog() {
        new PermissionsDialog(this, new PermissionsDialog.Callback() {
            @Override
            public void onYes() {
                //初始化各种第三方包
                App.getInstance().initThirdSdk();
                presenter.initWithPermissions();
                // Persisting the flag makes later launches go straight to
                // presenter.initWithPermissions.
                SharedPreferencesUtil.setArgeePrivacy(LauncherActivity.this, true);
            }

            @Override
            public void onNo() {
                // Declining consent exits the whole app.
                App.getInstance().exit();
            }

            @Override
            public void onYinsi() {
                // Privacy page; the agreement page below sends the same extras except channelType.
                Intent intent = new Intent(LauncherActivity.this, UserPrivacyOrAgreementActivity.class);
                intent.putExtra("type", UserPrivacyOrAgreementActivity.PRIVACY.privacy.name());
                intent.putExtra("replayCompanyName", "示范软件工作室");
                intent.putExtra("replayAppName", "ps图片美化工坊");
                intent.putExtra("channelType", App.viterbi_app_channel);
                startActivity(intent);
            }

            @Override
            public void onXieyi() {
                Intent intent = new Intent(LauncherActivity.this, UserPrivacyOrAgreementActivity.class);
                intent.putExtra("type", UserPrivacyOrAgreementActivity.PRIVACY.agreement.name());
                intent.putExtra("replayCompanyName", "示范软件工作室");
                intent.putExtra("replayAppName", "ps图片美化工坊");
                startActivity(intent);
            }
        }).show();
    }

    /**
     * 初始化后跳入首页
     */
    @Override
    public void toMain() {
        // start runs only from initFinish, so the splash event and MainActivity wait until VTBCore
        // is ready.
        VTBCore.init(LauncherActivity.this, App.viterbi_app_channel, new VTBCore.VTBCoreInitCallback() {
            @Override
            public void initFinish() {
                start();
            }
        });
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }
}
