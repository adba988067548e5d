/*
 * Supplies GridView cells for trade agents from the list given to the constructor, using that
 * list's size for getCount and its elements for getItem. getView inflates a new cell on every
 * call, loads the avatar with Glide and a cross-fade, fills in name, city and note, and colours
 * the note with the bean's own colour string.
 */
package com.selnetix.syt.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.selnetix.syt.R;
import com.selnetix.syt.bean.TradeAgentBean;
import com.selnetix.syt.views.widget.CircleImageView;

import java.util.List;

/**
 *
 *  商界贸易（经销商代理加盟）GridView适配器
 *
 */
public class TradeAgentGridAdapter extends BaseAdapter {
    private List<TradeAgentBean> agentBeanList;
    private Context mContext;

    public TradeAgentGridAdapter(Context mContext, List<TradeAgentBean> agentBeanList) {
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
        // The row id is simply the position, so ids follow the list order.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Each call inflates a new cell without a parent; the other parameters are not used here.
        View view = View.inflate(mContext, R.layout.adapter_trade_agent_grid, null);
        CircleImageView iv_item = view.findViewById(R.id.iv_item);
        TextView tv_name = view.findViewById(R.id.tv_name);
        TextView tv_city = view.findViewById(R.id.tv_city);
        TextView tv_remark = view.findViewById(R.id.tv_remark);
        Glide.with(mContext)
                .load(agentBeanList.get(position).getFace())
                .crossFade(1000)
                .into(iv_item);
        tv_name.setText(agentBeanList.get(position).getName());
        tv_city.setText(agentBeanList.get(position).getCity());
        // Concatenating with "" turns the note into a String, so a null note is displayed as
        // "null".
        tv_remark.setText(""+agentBeanList.get(position).getNote());
        // Color.parseColor expects text such as "#FF0000", which gives red. A null or unparseable
        // colour string throws and fails the cell's binding.
        tv_remark.setTextColor(Color.parseColor(agentBeanList.get(position).getColor()));
        return view;
    }
}
