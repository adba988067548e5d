package com.selnetix.syt.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.selnetix.syt.R;
import com.selnetix.syt.activity.WebviewActivity;
import com.selnetix.syt.bean.WarehousePopBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The title over a list of the beans' titles. Tapping one closes the dialog and opens its url.
 */
public class WarehousePopDialog extends Dialog {
    private Context mContext;

    private String title;
    private List<WarehousePopBean> popList;

    public WarehousePopDialog(Context context, String title, List<WarehousePopBean> popList) {
        super(context, R.style.Dialog);
        this.mContext = context;
        this.title = title;
        this.popList = popList;

        // Runs from the constructor, so the fields must be assigned first.
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(this.mContext).inflate(R.layout.dialog_warehouse_pop, null);
        TextView tv_title = view.findViewById(R.id.tv_title);
        tv_title.setText(title);

        // A null list shows the title alone.
        List<String> titles = new ArrayList<>();
        if (popList != null) {
            for (WarehousePopBean bean : popList) {
                titles.add(bean.getTitle());
            }
        }
        ListView listView = view.findViewById(R.id.lv_pop);
        listView.setAdapter(new ArrayAdapter<>(mContext, R.layout.adapter_warehouse_pop, R.id.tv_title, titles));
        listView.setOnItemClickListener((parent, view1, position, id) -> {
            dismiss();
            WebviewActivity.start(mContext, popList.get(position).getUrl());
        });
        this.setCancelable(true);
        this.setCanceledOnTouchOutside(true);
        super.setContentView(view);
    }
}
