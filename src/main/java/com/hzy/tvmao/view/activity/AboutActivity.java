/*
 * Shows the about screen: onCreate sets the title and inflates the layout through BaseActivity's
 * setContentView, which then runs onBegin, onDone and onFail in that order. onBegin finds the
 * views, hides the help entry when IrSender has no engine and shows the new-version hint from the
 * static flag. onDone attaches click handlers, each built with this activity, and onFail writes
 * the formatted version name.
 */
package com.hzy.tvmao.view.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.hzy.tvmao.AppConfig;
import com.hzy.tvmao.TmApp;
import com.hzy.tvmao.ir.IrSender;
import com.hzy.tvmao.utils.ui.DialogUtils;
import com.seldeno.atiy.R;

public class AboutActivity extends BaseActivity {
    ProgressDialog progressDialog2;
    TextView versionText;
    /**
     * Static, so every instance shares it, and it is read only when onBegin runs; a change made
     * while the screen is open shows on the next onBegin.
     */
    public static boolean hasNewVersion = false;
    View newVersionHint;
    private ImageView aboutImage;
    private View kkBg, checkUpdateButton, helpButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(TmApp.getInstance().getResources().getString(R.string.text_about_about));
        // Calls BaseActivity's override, so the view lookups in onBegin run inside this call,
        // before onCreate returns.
        super.setContentView(R.layout.activity_about);
    }

    @Override
    public void onBegin() {
        kkBg = this.findViewById(R.id.about_kk_bg);
        aboutImage = (ImageView) findViewById(R.id.about_img);
        versionText = (TextView) findViewById(R.id.about_version);
        checkUpdateButton = findViewById(R.id.about_check_update);
        newVersionHint = findViewById(R.id.about_check_new);
        progressDialog2 = DialogUtils.createProgressDialog(this);
        helpButton = findViewById(R.id.about_help);
        IrSender sender = IrSender.getInstance();
        if (sender.getEngine() == null) {
            helpButton.setVisibility(View.GONE);
        }
        if (hasNewVersion)
            newVersionHint.setVisibility(View.VISIBLE);
        else
            newVersionHint.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onDone() {
        versionText.setOnLongClickListener(new AboutLongClickListener(this));
        checkUpdateButton.setOnClickListener(new AboutUpdateClickListener(this));
        helpButton.setOnClickListener(new AboutClickListener(this));
    }

    @Override
    public void onFail() {
        versionText.setText(String.format(
                TmApp.getInstance().getResources().getString(R.string.content_text_v), AppConfig.versionName));
    }

    /**
     * Shows the dialog_toast_view layout centred for the short duration; it is inflated without a
     * parent, so the layout params on its XML root are not applied.
     */
    final void showToastView() {
        View layout = getLayoutInflater().inflate(R.layout.dialog_toast_view, null);
        Toast toast = new Toast(this);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(layout);
        toast.show();
    }


}
