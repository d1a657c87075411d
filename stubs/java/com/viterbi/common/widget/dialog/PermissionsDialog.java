package com.viterbi.common.widget.dialog;

import android.app.Dialog;
import android.content.Context;

import com.viterbi.common.R;

/** Stand-in for the maker's base library (not served). */
public class PermissionsDialog extends Dialog {
    public interface Callback {
        void onYes();

        void onNo();

        void onYinsi();

        void onXieyi();
    }

    /** The consent dialog: agree and decline close it, the two links open the privacy policy and the user agreement. */
    public PermissionsDialog(Context context, Callback callback) {
        super(context);
        setContentView(R.layout.base_dialog_permissions);
        setCancelable(false);
        findViewById(R.id.tv_yinsi).setOnClickListener(v -> callback.onYinsi());
        findViewById(R.id.tv_xieyi).setOnClickListener(v -> callback.onXieyi());
        findViewById(R.id.tv_agree).setOnClickListener(v -> {
            dismiss();
            callback.onYes();
        });
        findViewById(R.id.tv_disagree).setOnClickListener(v -> {
            dismiss();
            callback.onNo();
        });
    }
}
