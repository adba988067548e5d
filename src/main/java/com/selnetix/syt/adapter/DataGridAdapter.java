/*
 * Grid adapter that shows one image and title per ImgBean in the list it was given. The list is
 * used as passed, so changes to it appear once the grid is refreshed. Each cell is inflated anew
 * in getView, and its image is loaded by Glide with a cross-fade.
 */
package com.selnetix.syt.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.selnetix.syt.R;
import com.selnetix.syt.bean.ImgBean;

import java.util.List;

public class DataGridAdapter extends BaseAdapter {

    private final List<ImgBean> agentBeanList;
    private final Context mContext;

    public DataGridAdapter(Context mContext, List<ImgBean> agentBeanList) {
        this.agentBeanList = agentBeanList;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        return agentBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return agentBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow list order rather than item identity.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is not reused: every call inflates a new cell without a parent.
        View view = View.inflate(mContext, R.layout.adapter_data_grid, null);
        ImageView iv = view.findViewById(R.id.iv_item);
        TextView tv = view.findViewById(R.id.tv_title);


        // Glide loads the image asynchronously and fades it into iv; the request is tied to
        // mContext.
        Glide.with(mContext).load(agentBeanList.get(position).getImg()).transition(DrawableTransitionOptions.withCrossFade()).into(iv);
        tv.setText(agentBeanList.get(position).getTitle());

        return view;
    }
}
