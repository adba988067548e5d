/*
 * Shows a cancellable dialog with a grid of DataNavBean entries, built once in the constructor and
 * backed by DataNavAdapter over the same list. Tapping an entry closes the dialog and then opens
 * that entry's URL through WebviewActivity.start. Closing the dialog in any way goes through the
 * overridden dismiss, which first hides the soft keyboard when a text view has focus.
 */
package com.selnetix.syt.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.selnetix.syt.R;
import com.selnetix.syt.activity.WebviewActivity;
import com.selnetix.syt.adapter.DataNavAdapter;
import com.selnetix.syt.bean.DataNavBean;
import com.selnetix.syt.views.widget.MyGridView;

import java.util.List;

public class DataNavDialog extends Dialog {
    private Context mContext;

    private List<DataNavBean> navlist;


    public DataNavDialog(Context context, List<DataNavBean> navlist) {
        super(context, R.style.Dialog);
        this.mContext = context;
        this.navlist = navlist;

        // The view is built here, so the grid and its click handler are in place before the dialog
        // is first shown.
        initView();
    }


    private void initView() {
        View view = LayoutInflater.from(this.mContext).inflate(R.layout.dialog_data_nav,
                null);
        MyGridView gridView = view.findViewById(R.id.oftenGridview1);
        DataNavAdapter adapter = new DataNavAdapter(mContext, navlist);
        gridView.setAdapter(adapter);
        // The position indexes navlist directly, which matches the adapter's rows because both use
        // the same list.
        gridView.setOnItemClickListener((parent, itemView, position, id) -> {
            dismiss();
            WebviewActivity.start(mContext, navlist.get(position).getUrl());
        });
        this.setCancelable(true);
        this.setCanceledOnTouchOutside(true);
        super.setContentView(view);
    }


    @Override
    public void dismiss() {
        View view = getCurrentFocus();
        // When nothing has focus, getCurrentFocus returns null and the instanceof check fails, so
        // the keyboard call is skipped.
        if (view instanceof TextView) {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }

        super.dismiss();
    }
}
