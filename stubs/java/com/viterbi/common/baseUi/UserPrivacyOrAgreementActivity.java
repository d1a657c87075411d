package com.viterbi.common.baseUi;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.TextView;

/** Stand-in for the maker's base library (not served). */
public class UserPrivacyOrAgreementActivity extends Activity {
    public enum PRIVACY {
        privacy, agreement
    }

    /** Shows the privacy policy or the user agreement (extra "type") for the company and app named in the extras. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String company = getIntent().getStringExtra("replayCompanyName");
        String app = getIntent().getStringExtra("replayAppName");
        boolean privacy = PRIVACY.privacy.name().equals(getIntent().getStringExtra("type"));
        setTitle(privacy ? "隐私政策" : "用户协议");
        TextView text = new TextView(this);
        text.setPadding(40, 40, 40, 40);
        text.setText(privacy
                ? String.format("%s重视您的隐私。《%s》只在您选择图片、拍照或保存作品时读写本机相册；抠图时会把您选择的图片发送到图片处理服务，结果只返回给您。", company, app)
                : String.format("欢迎使用《%s》。本协议是您与%s之间的约定：请只处理您有权使用的图片；应用按现状提供，处理结果仅供参考。", app, company));
        ScrollView scroll = new ScrollView(this);
        scroll.addView(text);
        setContentView(scroll);
    }
}
