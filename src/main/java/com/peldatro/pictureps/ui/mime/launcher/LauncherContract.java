/*
 * Couples the launcher screen with its presenter: the presenter supplies initWithPermissions, and
 * the view continues startup through toMain.
 */
package com.peldatro.pictureps.ui.mime.launcher;

import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.base.BaseView;

public interface LauncherContract {
    interface View extends BaseView {
        void toMain();
    }

    interface Presenter extends BasePresenter {
        void initWithPermissions();
    }
}
