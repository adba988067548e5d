/*
 * Shows a full-screen welcome layout, then either asks for privacy consent or goes straight on. On
 * agreement, or when consent was stored earlier, it initialises the SDK and half a second later
 * opens the main screen and closes itself. Declining kills the app's process.
 */
package com.selnetix.syt.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;

import com.selnetix.syt.R;
import com.selnetix.syt.app.AuthPreferences;
import com.selnetix.syt.app.ZdApplication;
import com.selnetix.syt.dialog.PrivacyDialog;

public class WelcomeActivity extends BaseActivity {
    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        //隐藏状态栏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_welcome);
        mContext = this;

        startCountDown();

    }


    private void startCountDown() {
        // The flag is saved only from the confirm callback, so the dialog comes back on each
        // launch until the user agrees.
        if (!AuthPreferences.getIsAgreeYSAndXY()) {
            PrivacyDialog dialog = new PrivacyDialog(mContext);
            dialog.setOnConfirmListener(view -> {
                dialog.dismiss();
                // Consent is stored before continuing, so the next launch skips the dialog.
                AuthPreferences.saveIsAgreeYSAndXY();

                toNext();
            });
            dialog.setOnCancelListener((View.OnClickListener) view -> {
                dialog.dismiss();
                // Cancelling ends the whole process rather than just finishing this screen.
                android.os.Process.killProcess(android.os.Process.myPid());
            });
            dialog.show();
        } else {
            toNext();
        }
    }

    private void toNext() {
        //初始化SDK
        ZdApplication.getApplication().initSdk();

        // The Handler is created on the main thread in onCreate's call chain, so startMainActivity
        // runs there after 500 ms.
        new Handler().postDelayed(() -> startMainActivity(), 500);
    }


    private void startMainActivity() {

        MainActivity.start(mContext);
        // Finishing removes the welcome screen from the back stack once the main screen has been
        // started.
        finish();
    }


}
