/*
 * Bottom share popup. show dims the host window to 40% alpha, and the dismiss listener sets it
 * back to 1. Each WeChat row checks that WeChat is installed, dismisses the popup, loads share's
 * image as a Bitmap with Glide and only then calls TencentShareUtil with share's URL, title,
 * description and that bitmap. If the image cannot be loaded, the bundled logo is decoded and used
 * instead, so the share still goes ahead. setShare must be called before any row is tapped.
 */
package com.selnetix.syt.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.selnetix.syt.R;
import com.selnetix.syt.bean.ShareBean;
import com.selnetix.syt.utils.TencentShareUtil;
import com.selnetix.syt.utils.ViewUtil;

public class SharePopwidow extends PopupWindow {

    private LinearLayout ll_share_weixin, ll_share_weixin_zone, ll_share_qq;
    private TextView tv_cancel;
    Context mContext;


    /**
     * Null until setShare is called. The Glide callbacks read it after the asynchronous load
     * finishes, not at tap time.
     */
    ShareBean share;

    public SharePopwidow(Context context) {
        mContext = context;
        initView();
    }

    private void initView() {
        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.pop_share, null);
        setContentView(view);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(true);
        // show() later replaces this background with a drawable resource.
        setBackgroundDrawable(new BitmapDrawable());
        setFocusable(true);
        setAnimationStyle(R.style.pop_from_bottom);
        //添加pop窗口关闭事件
        setOnDismissListener(() -> {

            // Undoes the 0.4 alpha set in show. The cast requires mContext to be an Activity.
            WindowManager.LayoutParams lp = ((Activity) mContext).getWindow().getAttributes();
            lp.alpha = 1f;
            ((Activity) mContext).getWindow().setAttributes(lp);
        });

        findView(view);
        setListener();
    }

    private void findView(View view) {
        ll_share_weixin = view.findViewById(R.id.ll_share_weixin);
        ll_share_weixin_zone = view.findViewById(R.id.ll_share_weixin_zone);
        ll_share_qq = view.findViewById(R.id.ll_share_qq);
        tv_cancel = view.findViewById(R.id.tv_cancel);
    }

    public void setShare(ShareBean share) {
        this.share = share;
    }

    private void setListener() {
        ll_share_weixin.setOnClickListener(view -> {
            // Without WeChat, a toast appears and the popup stays open.
            if (!TencentShareUtil.isAppAvilible(mContext, "com.tencent.mm")) {
                ViewUtil.showCenterToast(mContext, "您还没有安装微信");
                return;
            }
            dismiss();

            // The share call happens only inside these callbacks. Glide.with(mContext) ties the
            // request to the host's lifecycle, so a destroyed host can drop it before either
            // callback runs.
            Glide.with(mContext).asBitmap().placeholder(R.drawable.wx_share_syt_logo).load(share.getImg()).into(new CustomTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    TencentShareUtil.shareWeixin(mContext, share.getUrl(), share.getTitle(), share.getDesc(), resource);
                }

                // The bitmap is not held by any view, so there is nothing to release when the load
                // is cleared.
                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {

                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    // Reached when the image URL is null or the load fails. Decoding the bundled
                    // logo keeps the share going with a local thumbnail.
                    super.onLoadFailed(errorDrawable);
                    //拿到本地图片
                    Resources res = mContext.getResources();
                    Bitmap bmp = BitmapFactory.decodeResource(res, R.drawable.wx_share_syt_logo);
                    TencentShareUtil.shareWeixin(mContext, share.getUrl(), share.getTitle(), share.getDesc(), bmp);
                }
            });


        });

        // Same flow as the WeChat row above, but it calls shareWeixinZone in both the success and
        // fallback paths.
        ll_share_weixin_zone.setOnClickListener(view -> {
            if (!TencentShareUtil.isAppAvilible(mContext, "com.tencent.mm")) {
                ViewUtil.showCenterToast(mContext, "您还没有安装微信");
                return;
            }
            dismiss();

            Glide.with(mContext).asBitmap().placeholder(R.drawable.wx_share_syt_logo).load(share.getImg()).into(new CustomTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    TencentShareUtil.shareWeixinZone(mContext, share.getUrl(), share.getTitle(), share.getDesc(), resource);

                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {

                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    super.onLoadFailed(errorDrawable);
                    //拿到本地图片
                    Resources res = mContext.getResources();
                    Bitmap bmp = BitmapFactory.decodeResource(res, R.drawable.wx_share_syt_logo);
                    TencentShareUtil.shareWeixinZone(mContext, share.getUrl(), share.getTitle(), share.getDesc(), bmp);
                }
            });
        });
        // Only dismisses; the dismiss listener restores the window alpha.
        tv_cancel.setOnClickListener(view -> {
            dismiss();
        });
    }

    public void show(View parent) {
        // Dims the host window to 40% before the popup appears, and the dismiss listener restores
        // it. mContext must be an Activity for this cast.
        WindowManager.LayoutParams lp = ((Activity) mContext).getWindow().getAttributes();
        lp.alpha = 0.4f;
        ((Activity) mContext).getWindow().setAttributes(lp);
        setOutsideTouchable(true);
        setFocusable(true);
        // Replaces the empty background set in initView with a drawable resource before showing.
        setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.so_trans_st_trans_rad7));
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }
}
