/*
 * Launch presenter bound to a LauncherContract view; initWithPermissions does nothing but call the
 * view's toMain, which it reaches through the base presenter.
 */
package com.peldatro.pictureps.ui.mime.launcher;

import com.viterbi.common.base.BaseCommonPresenter;

public class LauncherPresenter extends BaseCommonPresenter<LauncherContract.View> implements LauncherContract.Presenter {

    public LauncherPresenter(LauncherContract.View view) {
        super(view);
    }

    @Override
    public void initWithPermissions() {
        view.toMain();
    }
}
