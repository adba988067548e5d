/*
 * Privacy consent dialog. Its message contains two clickable ranges that open the service
 * agreement and privacy policy pages in WebviewActivity. Touches outside cannot close it. The
 * negative button dismisses by default, and callers attach their own actions through
 * setOnConfirmListener and setOnCancelListener.
 */
package com.selnetix.syt.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.selnetix.syt.R;
import com.selnetix.syt.activity.WebviewActivity;

public class PrivacyDialog extends Dialog {

    private Context mContext;
    private TextView negativeButton, positiveButton;

    public PrivacyDialog(Context context) {
        super(context, R.style.Dialog);
        this.mContext = context;
        initView();
    }

    private void initView() {
        View rootView = LayoutInflater.from(mContext).inflate(
                R.layout.dialog_privacy, null);
        positiveButton = rootView.findViewById(R.id.positiveButton);
        negativeButton = rootView.findViewById(R.id.negativeButton);
        rootView.findViewById(R.id.negativeButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        TextView tvContent = rootView.findViewById(R.id.tv_content);

        setContentTxt(tvContent);

        // Only outside touches are blocked; cancelable is left unchanged, so the back key can
        // still close the dialog.
        setCanceledOnTouchOutside(false);

        super.setContentView(rootView);
    }

    /**
     * The positive button has no listener of its own, so agreeing does nothing until a caller
     * supplies one.
     */
    public void setOnConfirmListener(View.OnClickListener onConfirmListener) {
        positiveButton.setOnClickListener(onConfirmListener);
    }

    public void setOnCancelListener(View.OnClickListener onCancelListener) {
        negativeButton.setOnClickListener(onCancelListener);
    }

    /**
     * Builds the message as one spannable string with two ClickableSpans placed at fixed character
     * offsets.
     */
    private void setContentTxt(TextView textView) {
        SpannableStringBuilder builder = new SpannableStringBuilder();

        builder.append("请你务必认真阅读、充分理解“服务协议”和“隐私政策”各条款，包括但不限于：为了向你及时推送数据、分享等服务所要获取的权限信息。你可以阅读《服务协议》和《隐私政策》了解详细信息。如您同意，请点击\"同意\"开始接受我们的服务。");

        ClickableSpan protocolSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                WebviewActivity.start(mContext, "https://app.example/v1/agreement.asp");
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // super applies the default link colour and underline; the next lines override the
                // colour with blue and turn the underline off.
                super.updateDrawState(ds);
                ds.setColor(mContext.getResources().getColor(R.color.blue_0066CC));
                /*去除点击后的下划线*/
                ds.setUnderlineText(false);
            }
        };
        // 68 and 74 are fixed start and exclusive end indexes into the sentence appended above.
        // Any change to that text shifts which characters become clickable.
        builder.setSpan(protocolSpan, 68, 74, 0);
        ClickableSpan privacySpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                WebviewActivity.start(mContext, "https://app.example/v1/privacy.asp");
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);

                ds.setColor(mContext.getResources().getColor(R.color.blue_0066CC));

                ds.setUnderlineText(false);

            }
        };
        // Same fixed-offset rule as the first span; this 75–81 range starts one character after
        // the first span ends.
        builder.setSpan(privacySpan, 75, 81, 0);

        textView.setMovementMethod(LinkMovementMethod.getInstance());//不设置 没有点击事件
        // SPANNABLE keeps the ClickableSpans on the text so LinkMovementMethod can route touches
        // to their onClick.
        textView.setText(builder, TextView.BufferType.SPANNABLE);


    }

}
