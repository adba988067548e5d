package com.selnetix.syt.views.banner.holder;

/**
 * Makes a new MZViewHolder for each banner page (a constructor reference such as
 * {@code BannerViewHolder::new} fits).
 */
public interface MZHolderCreator<VH extends MZViewHolder<?>> {

    VH createViewHolder();
}
