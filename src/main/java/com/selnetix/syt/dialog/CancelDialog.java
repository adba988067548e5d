/*
 * Single-button dialog that shows the message passed to the constructor. By default the button
 * dismisses the dialog, and setOnCancelListener can replace that behaviour.
 */
package com.selnetix.syt.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.selnetix.syt.R;

public class CancelDialog extends Dialog {
    private Context mContext;
    private TextView negativeButton;
    private String contentStr;

    public CancelDialog(Context context, String contentStr) {
        super(context, R.style.Dialog);
        this.mContext = context;
        this.contentStr = contentStr;
        initView();
    }

    private void initView() {
        View rootView = LayoutInflater.from(mContext).inflate(
                R.layout.dialog_cancel_layout, null);

        negativeButton = rootView.findViewById(R.id.negativeButton);
        // This default dismiss listener sits on the same view that setOnCancelListener later
        // overwrites. A replacement listener must call dismiss itself if the dialog should close.
        rootView.findViewById(R.id.negativeButton).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        TextView tv_content = rootView.findViewById(R.id.tv_content);
        tv_content.setText(contentStr);
        super.setContentView(rootView);
    }

    /**
     * Takes a View.OnClickListener, so this is an overload separate from Dialog's own
     * setOnCancelListener. It affects only the button, not cancelling with the back key.
     */
    public void setOnCancelListener(View.OnClickListener onCancelListener) {
        negativeButton.setOnClickListener(onCancelListener);
    }

}
