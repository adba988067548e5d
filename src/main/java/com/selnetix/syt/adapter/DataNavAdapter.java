/*
 * Supplies a list of DataNavBean entries to an adapter view, with one row per bean. Each row shows
 * the bean's title in tv_name and, when the bean has a non-empty colour string, draws the text in
 * that colour.
 */
package com.selnetix.syt.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selnetix.syt.R;
import com.selnetix.syt.bean.DataNavBean;

import java.util.List;

public class DataNavAdapter extends BaseAdapter {
    private List<DataNavBean> navlist;
    private Context mContext;

    public DataNavAdapter(Context mContext, List<DataNavBean> navlist) {
        this.navlist = navlist;
        this.mContext = mContext;
    }


    @Override
    public int getCount() {
        return navlist.size();
    }


    @Override
    public Object getItem(int position) {
        return navlist.get(position);
    }


    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow list order rather than staying tied to a
        // bean.
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated on every call and convertView is ignored, so no colour set on an
        // earlier row can carry over to a row whose colour is empty.
        convertView = View.inflate(mContext, R.layout.adapter_data_nav, null);
        TextView textView = convertView.findViewById(R.id.tv_name);
        textView.setText(navlist.get(position).getTitle());

        if (!TextUtils.isEmpty(navlist.get(position).getColor())) {
            // Color.parseColor accepts forms such as "#FF0000" and throws IllegalArgumentException
            // for strings it cannot parse.
            textView.setTextColor(Color.parseColor(navlist.get(position).getColor()));
        }
        return convertView;
    }


}
