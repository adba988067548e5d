package com.selnetix.syt.views.banner.holder;

import android.content.Context;
import android.view.View;

/**
 * One banner page: createView builds the page, onBindView fills it with the item at that position.
 * MZBannerView asks its MZHolderCreator for a new holder for every page it builds.
 */
public interface MZViewHolder<T> {

    View createView(Context context);

    void onBindView(Context context, int position, T data);
}
