/*
 * Runs a data home screen that loads its content over the network and opens tapped items in
 * WebviewActivity. On the first onCreateView the layout is inflated, bound and cached, and two
 * requests start: index_data fills four shortcut titles, the banner, the top image and a rotating
 * hot-news line, and change_a_batch replaces the news list. Pulling down or up, the retry button
 * and the change-a-batch controls repeat these requests, while the search row fetches a category
 * list and shows it in a dialog. The dataResBean and topimgBean fields are set by the response
 * callbacks, and click handlers read them, ignoring taps until data has arrived. onResume and
 * onPause report page start and end to the analytics agent.
 */
package com.selnetix.syt.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.selnetix.syt.R;
import com.selnetix.syt.activity.WebviewActivity;
import com.selnetix.syt.adapter.DataNewsAdapter;
import com.selnetix.syt.bean.BannerItemBean;
import com.selnetix.syt.bean.DataHotBean;
import com.selnetix.syt.bean.DataIconBean;
import com.selnetix.syt.bean.DataNavBean;
import com.selnetix.syt.bean.DataNavResBean;
import com.selnetix.syt.bean.DataNewBean;
import com.selnetix.syt.bean.DataNewsResBean;
import com.selnetix.syt.bean.DataResBean;
import com.selnetix.syt.bean.DataTopImgBean;
import com.selnetix.syt.dialog.DataNavDialog;
import com.selnetix.syt.manager.SmoothScrollLayoutManager;
import com.selnetix.syt.retrofit.BaseResponse;
import com.selnetix.syt.retrofit.HttpUtil;
import com.selnetix.syt.retrofit.NetCallBack;
import com.selnetix.syt.utils.DataUtils;
import com.selnetix.syt.utils.MyAnimationUtil;
import com.selnetix.syt.utils.ViewUtil;
import com.selnetix.syt.views.banner.MZBannerView;
import com.selnetix.syt.views.banner.holder.MZViewHolder;
import com.selnetix.syt.views.widget.PullToRefreshNestedScrollView;
import com.selnetix.syt.views.widget.TextSwitchView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class DataFragment extends BaseFragment {

    @BindView(R.id.bannerView)
    MZBannerView<BannerItemBean> mNormalBanner;//普通广告控件
    @BindView(R.id.pullToRefreshScrollView)
    PullToRefreshNestedScrollView pullToRefreshScrollView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.iv_top_img)
    ImageView iv_top_img;
    @BindView(R.id.iv_change_a_batch)
    ImageView iv_change_a_batch;
    @BindView(R.id.tv_dongtai)
    TextView tv_dongtai;
    @BindView(R.id.tv_gongying)
    TextView tv_gongying;
    @BindView(R.id.tv_xiaohao)
    TextView tv_xiaohao;
    @BindView(R.id.tv_fenxi)
    TextView tv_fenxi;
    @BindView(R.id.iv_dongtai_color_poz)
    ImageView iv_dongtai_color_poz;
    @BindView(R.id.iv_gongying_color_poz)
    ImageView iv_gongying_color_poz;
    @BindView(R.id.iv_xiaohao_color_poz)
    ImageView iv_xiaohao_color_poz;
    @BindView(R.id.iv_fenxi_color_poz)
    ImageView iv_fenxi_color_poz;
    @BindView(R.id.ts_hot)
    TextSwitchView ts_hot;
    @BindView(R.id.ll_hot)
    LinearLayout ll_hot;
    @BindView(R.id.iv_data_head_bg)
    ImageView iv_data_head_bg;
    @BindView(R.id.ll_loadError)
    LinearLayout ll_loadError;
    /**
     * Created in initRecyclerView; every successful change_a_batch response clears it and refills
     * it with the new batch.
     */
    private DataNewsAdapter indexListAdapter;
    /**
     * Holds the last parsed top-section response; it is null until index_data succeeds, and the
     * four shortcut clicks return early while it is null.
     */
    private DataResBean dataResBean;
    /**
     * Set from each index_data response; when it is null the top image is hidden and tapping it
     * does nothing.
     */
    private DataTopImgBean topimgBean;
    /**
     * The hosting activity, captured in onCreate and used as the context for Glide, toasts and
     * WebviewActivity.
     */
    private Context mContext;
    /**
     * Kept across onCreateView calls so the layout is inflated, bound and loaded only once per
     * fragment instance.
     */
    private View view;

    /**
     * The arguments Bundle is empty, and nothing in this class reads it.
     */
    public static DataFragment newInstance() {
        DataFragment fragment = new DataFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only the first call inflates, binds and starts loading; later calls reuse the cached
        // view with whatever content it already shows.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_data, container, false);
            ButterKnife.bind(this, view);
            initData();
            initRecyclerView();
        }
        // A reused view can still be attached to its previous container, and returning it while
        // attached would make the framework's addView throw IllegalStateException, so it is
        // detached first.
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeView(view);
        }
        return view;
    }

    private void initData() {
        pullToRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<NestedScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<NestedScrollView> refreshView) {
                // Both pull directions do the same work; the indicator is closed by a timer in
                // refreshComplete, not when the requests finish.
                index_data();
                change_a_batch();
                refreshComplete();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<NestedScrollView> refreshView) {
                index_data();
                change_a_batch();
                refreshComplete();
            }
        });
        index_data();
        change_a_batch();
    }

    /**
     * Closes the pull indicator a fixed 1000 ms after the pull, whether the requests have
     * succeeded, failed or are still running.
     */
    public void refreshComplete() {
        Handler handler = new Handler();
        handler.postDelayed(() -> pullToRefreshScrollView.onRefreshComplete(), 1000);
    }

    @OnClick({R.id.iv_dongtai,
            R.id.iv_gongying,
            R.id.iv_xiaohao,
            R.id.iv_fenxi,
            R.id.iv_top_img,
            R.id.iv_change_a_batch,
            R.id.tv_change_a_batch,
            R.id.tv_dongtai,
            R.id.tv_gongying,
            R.id.tv_xiaohao,
            R.id.tv_fenxi,
            R.id.ll_search,
            R.id.btn_retry
    })
    public void onViewClick(View view) {
        // Each shortcut's icon and text share a case, and each is tied to a fixed icon-list index:
        // dongtai 0, gongying 1, xiaohao 2, fenxi 3, the same order index_data uses to set the
        // titles.
        switch (view.getId()) {
            case R.id.iv_dongtai:
            case R.id.tv_dongtai: {
                // Before the first successful index_data response there is no URL to open, so the
                // tap is ignored.
                if (dataResBean == null) {
                    return;
                }
                WebviewActivity.start(mContext, dataResBean.getIconlist().get(0).getUrl());
                break;
            }
            case R.id.iv_gongying:
            case R.id.tv_gongying: {
                if (dataResBean == null) {
                    return;
                }
                WebviewActivity.start(mContext, dataResBean.getIconlist().get(1).getUrl());
                break;
            }
            case R.id.iv_xiaohao:
            case R.id.tv_xiaohao: {
                if (dataResBean == null) {
                    return;
                }
                WebviewActivity.start(mContext, dataResBean.getIconlist().get(2).getUrl());
                break;
            }
            case R.id.iv_fenxi:
            case R.id.tv_fenxi: {
                if (dataResBean == null) {
                    return;
                }
                WebviewActivity.start(mContext, dataResBean.getIconlist().get(3).getUrl());
                break;
            }
            case R.id.iv_top_img: {
                if (topimgBean == null) {
                    return;
                }
                WebviewActivity.start(mContext, topimgBean.getUrl());
                break;
            }
            case R.id.iv_change_a_batch:
            case R.id.tv_change_a_batch: {
                change_a_batch();
                // The rotation starts at once on tap and does not depend on whether the new batch
                // loads.
                iv_change_a_batch.startAnimation(MyAnimationUtil.getRotateAnimation(mContext));
                break;
            }
            case R.id.ll_search: {
                index_nav();
                break;
            }
            case R.id.btn_retry: {
                // Repeats both initial loads; the error panel is hidden again only when index_data
                // gets a successful response.
                index_data();
                change_a_batch();
                break;
            }
            default:
                break;
        }
    }

    /**
     * indexListAdapter is assigned here, after initData has already started change_a_batch, so
     * that callback finds the adapter only if it runs after this method.
     */
    private void initRecyclerView() {
        indexListAdapter = new DataNewsAdapter(mContext);
        SmoothScrollLayoutManager linearLayoutManager = new SmoothScrollLayoutManager(mContext);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(indexListAdapter);

    }

    /**
     * 数据页面顶部数据
     */
    private void index_data() {
        // The map is empty, so the request carries no parameters.
        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        HttpUtil.getInstance().getRequestData("v1/index_data.asp", params, new NetCallBack() {
            @Override
            public void onSuccess(String response) {
                // The error panel is hidden as soon as any response arrives, before parsing, so a
                // parse error shows a toast but leaves the panel hidden.
                ll_loadError.setVisibility(View.GONE);
                try {
                    BaseResponse<DataResBean> baseBean = DataUtils.getGson().fromJson(response, new TypeToken<BaseResponse<DataResBean>>() {
                    }.getType());
                    dataResBean = baseBean.getData();
                    // At least four icons are expected; with fewer, get throws, titles already set
                    // stay, and the banner, top image and hot line are not updated.
                    List<DataIconBean> iconList = dataResBean.getIconlist();
                    tv_dongtai.setText(iconList.get(0).getTitle());
                    tv_gongying.setText(iconList.get(1).getTitle());
                    tv_xiaohao.setText(iconList.get(2).getTitle());
                    tv_fenxi.setText(iconList.get(3).getTitle());
                    List<BannerItemBean> bannerList = dataResBean.getBannerlist();
                    setBanner(bannerList);
                    setTopImg(baseBean);
                    setHot(baseBean);
                } catch (Exception e) {
                    ViewUtil.showCenterToast(mContext, "解析出现错误，请向客服人员联系！");
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int status, String msg) {
                // Shows the panel that holds the retry button.
                ll_loadError.setVisibility(View.VISIBLE);
                ViewUtil.showCenterToast(mContext, msg);
            }
        });
    }

    /**
     * 顶部图片
     *
     * @param baseBean
     */
    private void setTopImg(BaseResponse<DataResBean> baseBean) {
        // Stored so the iv_top_img click can open its URL; the image fades in over 1000 ms.
        topimgBean = baseBean.getData().getTopimg();
        if (topimgBean == null) {
            iv_top_img.setVisibility(View.GONE);
            return;
        }
        iv_top_img.setVisibility(View.VISIBLE);
        Glide.with(mContext).load(topimgBean.getImg()).transition(DrawableTransitionOptions.withCrossFade(1000)).into(iv_top_img);
    }

    private void setHot(BaseResponse<DataResBean> baseBean) {
        // A null hot list throws here, and the exception is caught in index_data's handler.
        List<DataHotBean> hotList = baseBean.getData().getHotlist();
        List<String> hotNewsList = new ArrayList<>();
        for (int i = 0; i < hotList.size(); i++) {
            hotNewsList.add(hotList.get(i).getTitle());
        }
        ts_hot.setResources(hotNewsList);
        ts_hot.setTextStillTime(3000);
        // On every switch the click listener of the whole switcher is rebound to the current item,
        // so a tap opens whichever headline is showing.
        ts_hot.setOnItemSwitchListener((position) -> {
            DataHotBean hotBean = hotList.get(position);
            ts_hot.setOnClickListener((view) -> {
                WebviewActivity.start(mContext, hotBean.getUrl());
            });
            // All four markers are hidden first so only one can show; color_poz 0 to 3 picks the
            // marker and background, for example 2 shows the xiaohao marker on red, and any other
            // value leaves every marker hidden and the background unchanged.
            iv_dongtai_color_poz.setVisibility(View.INVISIBLE);
            iv_gongying_color_poz.setVisibility(View.INVISIBLE);
            iv_xiaohao_color_poz.setVisibility(View.INVISIBLE);
            iv_fenxi_color_poz.setVisibility(View.INVISIBLE);
            switch (hotBean.getColor_poz()) {
                case 0: {
                    ll_hot.setBackground(mContext.getResources().getDrawable(R.drawable.bg_hot_blue));
                    iv_dongtai_color_poz.setVisibility(View.VISIBLE);
                    break;
                }
                case 1: {
                    iv_gongying_color_poz.setVisibility(View.VISIBLE);
                    ll_hot.setBackground(mContext.getResources().getDrawable(R.drawable.bg_hot_purple));
                    break;
                }
                case 2: {
                    iv_xiaohao_color_poz.setVisibility(View.VISIBLE);
                    ll_hot.setBackground(mContext.getResources().getDrawable(R.drawable.bg_hot_red));
                    break;
                }
                case 3: {
                    iv_fenxi_color_poz.setVisibility(View.VISIBLE);
                    ll_hot.setBackground(mContext.getResources().getDrawable(R.drawable.bg_hot_yellow));
                    break;
                }
                default:
                    break;
            }
        });

    }


    /**
     * Requested again on every search tap, and each successful response opens a new dialog.
     */
    private void index_nav() {
        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        HttpUtil.getInstance().getRequestData("v1/index_nav.asp", params, new NetCallBack() {
            @Override
            public void onSuccess(String response) {
                try {
                    BaseResponse<DataNavResBean> baseBean = DataUtils.getGson().fromJson(response, new TypeToken<BaseResponse<DataNavResBean>>() {
                    }.getType());
                    DataNavResBean dataNavResBean = baseBean.getData();
                    List<DataNavBean> dataNavBeans = dataNavResBean.getNavlist();
                    // Only a null list is rejected; an empty list still opens the dialog.
                    if (dataNavBeans == null) {
                        ViewUtil.showCenterToast(mContext, "未查询到分类数据，请和管理员联系！");
                        return;
                    }
                    DataNavDialog dig = new DataNavDialog(mContext, dataNavBeans);
                    dig.show();
                } catch (Exception e) {
                    ViewUtil.showCenterToast(mContext, "解析出现错误，请向客服人员联系！");
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int status, String msg) {
                ViewUtil.showCenterToast(mContext, msg);
            }
        });
    }

    private void change_a_batch() {
        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        HttpUtil.getInstance().getRequestData("v1/index_news.asp", params, new NetCallBack() {
            @Override
            public void onSuccess(String response) {
                try {
                    BaseResponse<DataNewsResBean> baseBean = DataUtils.getGson().fromJson(response, new TypeToken<BaseResponse<DataNewsResBean>>() {
                    }.getType());
                    DataNewsResBean indexNewsResBean = baseBean.getData();
                    List<DataNewBean> dataNewBeans = indexNewsResBean.getNewslist();
                    // The list is replaced, not appended; if an exception is thrown before this
                    // line, for example when the data is null, the previous batch stays on screen.
                    indexListAdapter.clear();
                    indexListAdapter.addAll(dataNewBeans);
                } catch (Exception e) {
                    ViewUtil.showCenterToast(mContext, "解析出现错误，请向客服人员联系！");
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int status, String msg) {
                ViewUtil.showCenterToast(mContext, msg);
            }
        });
    }

    /**
     * 设置banner广告
     *
     * @param adImgBeans 广告列表
     */
    private void setBanner(List<BannerItemBean> adImgBeans) {
        // A null list throws here and is caught by index_data; an empty list hides the banner and
        // leaves the header background unchanged.
        if (adImgBeans.size() == 0) {
            mNormalBanner.setVisibility(View.GONE);
            return;
        }
        mNormalBanner.setVisibility(View.VISIBLE);
        // Rebound on each call, so clicks always index into the latest list.
        mNormalBanner.setBannerPageClickListener((view, position) -> {
            WebviewActivity.start(mContext, adImgBeans.get(position).getUrl());
        });
        // With a single page, looping and the page indicator are turned off.
        if (adImgBeans.size() <= 1) {
            mNormalBanner.setCanLoop(false);
            mNormalBanner.setIndicatorVisible(false);
        } else {
            mNormalBanner.setCanLoop(true);
            mNormalBanner.setIndicatorVisible(true);
        }
        mNormalBanner.setPages(adImgBeans, BannerViewHolder::new);
        // 开始自动翻页
        mNormalBanner.start();

        // The header background starts with the first page's bg image and then follows the
        // selected page through onPageSelected.
        Glide.with(mContext).load(adImgBeans.get(0).getBg()).into(iv_data_head_bg);
        mNormalBanner.addPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The current drawable is used as the placeholder and animation is turned off, so
                // the old background stays visible until the new one is ready, instead of blanking
                // between pages.
                Glide.with(mContext).load(adImgBeans.get(position).getBg())
                        .skipMemoryCache(false)
                        .dontAnimate()
                        .placeholder(iv_data_head_bg.getDrawable())
                        .into(iv_data_head_bg);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
    @Override
    public void onResume() {
        super.onResume();
        // The page name passed here must match the one in onPause so the analytics agent can pair
        // start and end.
        MobclickAgent.onPageStart("首页");
    }
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("首页");
    }
    /**
     * 广告图片实现类
     */
    static class BannerViewHolder implements MZViewHolder<BannerItemBean> {
        /**
         * Set in createView and used by onBindView, so each holder loads images into the view it
         * created itself.
         */
        private ImageView mImageView;

        @Override
        public View createView(Context context) {
            // 返回页面布局文件
            View view = LayoutInflater.from(context).inflate(R.layout.banner_item, null);
            mImageView = view.findViewById(R.id.banner_image);
            return view;
        }

        @Override
        public void onBindView(Context context, int position, BannerItemBean data) {
            // The image fades in over 1000 ms each time a page is bound.
            Glide.with(context).load(data.getImg()).transition(DrawableTransitionOptions.withCrossFade(1000)).into(mImageView);
        }
    }
}
