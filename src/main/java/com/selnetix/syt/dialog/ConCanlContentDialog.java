/*
 * Two-button confirm/cancel dialog with a message. Constructors store the text and then call
 * initView, which inflates the layout and sets the labels. The negative button dismisses by
 * default, while the positive button does nothing until setOnConfirmListener is called.
 */
package com.selnetix.syt.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.selnetix.syt.R;

public class ConCanlContentDialog extends Dialog {

    private Context mContext;
    private TextView negativeButton, positiveButton;
    private String contentStr, positiveStr, negativeStr;

    /**
     * This constructor leaves contentStr null, so the message view is given null and shows as
     * empty. Both buttons keep their layout labels.
     */
    public ConCanlContentDialog(Context context, int theme) {
        super(context, theme);
        this.mContext = context;
        initView();
    }

    public ConCanlContentDialog(Context context, String contentStr) {
        super(context, R.style.Dialog);
        this.mContext = context;
        this.contentStr = contentStr;
        initView();
    }

    public ConCanlContentDialog(Context context, String contentStr, String positiveStr, String negativeStr) {
        super(context, R.style.Dialog);
        this.mContext = context;
        this.contentStr = contentStr;
        this.positiveStr = positiveStr;
        this.negativeStr = negativeStr;
        initView();
    }

    private void initView() {
        View rootView = LayoutInflater.from(mContext).inflate(
                R.layout.dialog_con_can_content, null);
        positiveButton = rootView.findViewById(R.id.positiveButton);
        negativeButton = rootView.findViewById(R.id.negativeButton);
        // setOnCancelListener replaces this dismiss action, so a caller's listener must dismiss
        // the dialog itself.
        rootView.findViewById(R.id.negativeButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        TextView tvContent = rootView.findViewById(R.id.tv_content);
        tvContent.setText(contentStr);
        // A null or empty label leaves the button's layout text in place, so callers can override
        // just one of the two labels.
        if (!TextUtils.isEmpty(positiveStr)) {
            positiveButton.setText(positiveStr);
        }
        if (!TextUtils.isEmpty(negativeStr)) {
            negativeButton.setText(negativeStr);
        }
        super.setContentView(rootView);
    }

    /**
     * initView attaches nothing to the positive button, so tapping it has no effect until this is
     * called.
     */
    public void setOnConfirmListener(View.OnClickListener onConfirmListener) {
        positiveButton.setOnClickListener(onConfirmListener);
    }

    public void setOnCancelListener(View.OnClickListener onCancelListener) {
        negativeButton.setOnClickListener(onCancelListener);
    }
}
