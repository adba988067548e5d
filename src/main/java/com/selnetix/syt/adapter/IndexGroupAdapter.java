/*
 * Lists titled groups, each showing a grid of image tiles built by DataGridAdapter from the
 * group's image list. Rows are created through the EasyRecyclerView base adapter, which passes
 * each group to setData. Tapping a tile opens the web screen with that tile's url.
 */
package com.selnetix.syt.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.selnetix.syt.R;
import com.selnetix.syt.activity.WebviewActivity;
import com.selnetix.syt.bean.DataGroupBean;
import com.selnetix.syt.bean.ImgBean;
import com.selnetix.syt.views.widget.MyGridView;

public class IndexGroupAdapter extends RecyclerArrayAdapter<DataGroupBean> {

    private Context mContext;

    public IndexGroupAdapter(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }


    class ViewHolder extends BaseViewHolder<DataGroupBean> {
        TextView tv_title;
        MyGridView gridview;

        ViewHolder(ViewGroup parent) {
            // The base holder inflates adapter_index_group into parent, so itemView is ready for
            // the lookups below.
            super(parent, R.layout.adapter_index_group);
            tv_title = itemView.findViewById(R.id.tv_title);
            gridview = itemView.findViewById(R.id.gridview);

        }

        @Override
        public void setData(DataGroupBean itemData) {
            tv_title.setText(itemData.getTitle());

            // A new grid adapter is made on each bind over the group's own list, so the grid shows
            // whatever that list holds then.
            DataGridAdapter dataGridAdapter = new DataGridAdapter(mContext, itemData.getImglist());
            gridview.setAdapter(dataGridAdapter);
            gridview.setNestedScrollingEnabled(false);
            gridview.setOnItemClickListener((adapterView, view, i, l) -> {
                // Index i matches the list position because DataGridAdapter serves the same list
                // in order; the element is cast to ImgBean to read its url.
                WebviewActivity.start(mContext, ((ImgBean) itemData.getImglist().get(i)).getUrl());
            });

        }
    }

}
