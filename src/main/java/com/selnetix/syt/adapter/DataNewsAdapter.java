/*
 * Binds DataNewBean items into an easyrecyclerview list in which each row is shown either as a
 * news entry or as an ad, chosen by getIsad. OnCreateViewHolder creates one ViewHolder per row,
 * and setData then runs on every bind. It switches between the two layout sections, loads the item
 * image with Glide into the matching image view, and shows or hides the time icon and the view
 * count depending on whether those strings are empty. Tapping either section opens WebviewActivity
 * with the item's url.
 */
package com.selnetix.syt.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.selnetix.syt.R;
import com.selnetix.syt.activity.WebviewActivity;
import com.selnetix.syt.bean.DataNewBean;
import com.selnetix.syt.views.widget.RoundImageView;

public class DataNewsAdapter extends RecyclerArrayAdapter<DataNewBean> {
    /**
     * Kept for the inner holder, which needs it both as the Glide load context and as the starting
     * context for WebviewActivity.start.
     */
    private Context mContext;

    public DataNewsAdapter(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }

    //将holder中复杂的视图、逻辑、数据将为简单的引用
    class ViewHolder extends BaseViewHolder<DataNewBean> {
        RelativeLayout rl_data;
        LinearLayout ll_ad;
        RoundImageView iv_img;
        TextView tv_title;
        TextView tv_desc;
        ImageView iv_time;
        TextView tv_time;
        ImageView iv_see;
        TextView tv_see;
        ImageView iv_ad;
        View item_divide;

        /**
         * Inflates adapter_data_news_list through the base holder and looks up every child view
         * once, so setData only touches cached references.
         */
        ViewHolder(ViewGroup parent) {
            super(parent, R.layout.adapter_data_news_list);
            rl_data = itemView.findViewById(R.id.rl_data);
            ll_ad = itemView.findViewById(R.id.ll_ad);
            iv_img = itemView.findViewById(R.id.iv_img);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_desc = itemView.findViewById(R.id.tv_desc);
            iv_time = itemView.findViewById(R.id.iv_time);
            tv_time = itemView.findViewById(R.id.tv_time);
            iv_see = itemView.findViewById(R.id.iv_see);
            tv_see = itemView.findViewById(R.id.tv_see);
            iv_ad = itemView.findViewById(R.id.iv_ad);
            item_divide = itemView.findViewById(R.id.item_divide);
        }

        @Override
        public void setData(DataNewBean data) {
            // Both listeners are set on every bind, so a recycled holder opens the url of the item
            // it now shows, not the one it showed before.
            rl_data.setOnClickListener(v -> WebviewActivity.start(mContext, data.getUrl()));
            ll_ad.setOnClickListener(v -> WebviewActivity.start(mContext, data.getUrl()));
            // Only 0 means a plain news row; any other value, for example 1, takes the ad branch.
            if (data.getIsad() == 0) {
                rl_data.setVisibility(View.VISIBLE);
                ll_ad.setVisibility(View.GONE);
                iv_img.setExcept(false, false, false, false);
                Glide.with(mContext)
                        .load(data.getImg())
                        .into(iv_img);
                tv_title.setText(data.getTitle());
                tv_desc.setText(data.getDesc());
                tv_time.setText(data.getDt());
                // The divider is shown for news rows and hidden for ad rows, so each bind has to
                // set it again for recycled holders.
                item_divide.setVisibility(View.VISIBLE);
            } else {
                rl_data.setVisibility(View.GONE);
                ll_ad.setVisibility(View.VISIBLE);
                // The ad banner fades in over 1000 ms, while the news thumbnail uses Glide's
                // default transition.
                Glide.with(mContext)
                        .load(data.getImg())
                        .transition(DrawableTransitionOptions.withCrossFade(1000))
                        .into(iv_ad);
                item_divide.setVisibility(View.GONE);
            }

            // TextUtils.isEmpty treats both null and "" as empty, which hides the clock icon.
            // tv_time itself is only filled in the news branch.
            if (TextUtils.isEmpty(data.getDt())) {
                iv_time.setVisibility(View.GONE);
            } else {
                iv_time.setVisibility(View.VISIBLE);
            }

            // The eye icon and the count are hidden or shown together. A value of "" hides both,
            // and "120" shows both with the text "120".
            if (TextUtils.isEmpty(data.getViewnum())) {
                iv_see.setVisibility(View.GONE);
                tv_see.setVisibility(View.GONE);
            } else {
                iv_see.setVisibility(View.VISIBLE);
                tv_see.setVisibility(View.VISIBLE);
                tv_see.setText(data.getViewnum());
            }
        }
    }
}
