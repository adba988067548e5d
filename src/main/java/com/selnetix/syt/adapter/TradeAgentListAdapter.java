/*
 * Shows trade agents as rows of an easyrecyclerview list. Each bind loads the avatar with a Glide
 * cross-fade, fills in name, city and note, colours the note from the bean's colour string, and
 * makes the whole row open WebviewActivity with the bean's url.
 */
package com.selnetix.syt.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.selnetix.syt.R;
import com.selnetix.syt.activity.WebviewActivity;
import com.selnetix.syt.bean.TradeAgentBean;
import com.selnetix.syt.views.widget.CircleImageView;

/**
 *
 * 商界贸易（经销商代理加盟）列表适配器
 *
 */
public class TradeAgentListAdapter extends RecyclerArrayAdapter<TradeAgentBean> {
    /**
     * Used in setData as the Glide context and as the context for starting WebviewActivity.
     */
    private final Context mContext;

    public TradeAgentListAdapter(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }

    //将holder中复杂的视图、逻辑、数据将为简单的引用
    class ViewHolder extends BaseViewHolder<TradeAgentBean> {
        RelativeLayout rl_data;
        CircleImageView iv_item;
        TextView tv_name;
        TextView tv_city;
        TextView tv_remark;
        View item_divide;

        /**
         * Inflates adapter_trade_agent_list and caches its child views once per holder.
         */
        ViewHolder(ViewGroup parent) {
            super(parent, R.layout.adapter_trade_agent_list);
            rl_data = itemView.findViewById(R.id.rl_data);
            iv_item = itemView.findViewById(R.id.iv_item);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_city = itemView.findViewById(R.id.tv_city);
            tv_remark = itemView.findViewById(R.id.tv_remark);
            item_divide = itemView.findViewById(R.id.item_divide);
        }

        @Override
        public void setData(TradeAgentBean data) {
            // The listener is replaced on every bind, so a recycled row always opens the current
            // bean's url.
            rl_data.setOnClickListener(v-> WebviewActivity.start(mContext, data.getUrl()));
            Glide.with(mContext)
                    .load(data.getFace())
                    .crossFade(1000)
                    .into(iv_item);
            tv_name.setText(data.getName());
            tv_city.setText(data.getCity());
            // Concatenating with "" means a null note is shown as the text "null" rather than left
            // blank.
            tv_remark.setText(""+data.getNote());
            // The colour string must parse, as in "#333333". A null or malformed value throws
            // during binding.
            tv_remark.setTextColor(Color.parseColor(data.getColor()));
        }
    }
}
