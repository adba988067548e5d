/*
 * Plays one video full screen from intent extras. onCreate reads the video URL, cover URL and size
 * extras, binds views, then starts playback through initData and playVideo. The cover image fills
 * the player's thumbnail and an animated drawable serves as its loading indicator. Playback
 * follows the lifecycle: it pauses and resumes with the activity, and every player is released on
 * destroy.
 */
package com.selnetix.syt.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jzvd.JzvdStd;

import com.bumptech.glide.Glide;
import com.gyf.immersionbar.ImmersionBar;
import com.selnetix.syt.R;
import com.selnetix.syt.constant.ParamCons;
import com.selnetix.syt.views.jzVideoPlayer.CustomJzvd.MyJzvdStd;

import me.jessyan.autosize.internal.CancelAdapt;

/**
 * CancelAdapt is the autosize library's marker interface that excludes this screen from its
 * screen-size adaptation.
 */
public class VideoPlayActivity extends BaseActivity implements CancelAdapt {

    @BindView(R.id.myJzvdStd)
    MyJzvdStd myJzvdStd;

    @BindView(R.id.img_flower)
    ImageView iv_flower;

    private Context mContext;
    private String videourl;

    private String coverurl;

    private int width;
    private int height;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The status bar gets light text, to match the dark player background.
        ImmersionBar.with(this).statusBarDarkFont(false).init();
        setContentView(R.layout.activity_video_play);
        ButterKnife.bind(this);
        mContext = this;
        videourl = getIntent().getStringExtra(ParamCons.videourl);
        coverurl = getIntent().getStringExtra(ParamCons.coverurl);
        // Width and height default to 0 when the caller leaves them out.
        width = getIntent().getIntExtra(ParamCons.width, 0);
        height = getIntent().getIntExtra(ParamCons.height, 0);
        initData();
    }

    private void initData(){
        // Any exception while setting up the player is only logged, so the activity stays open
        // with whatever was already shown.
        try{
            playVideo(videourl);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @OnClick({R.id.iv_close
    })
    public void onViewClick(View view){
        int id = view.getId();
        if (id == R.id.iv_close) {
            finish();

        }
    }

    private void playVideo(String url) {
        Glide.with(this).load(coverurl).into(myJzvdStd.thumbImageView);


        // The animated drawable is loaded before the player is set up because it is handed to the
        // player as its loading view.
        Glide.with(this).load(R.drawable.suantou_anim).into(iv_flower);
        myJzvdStd.setUp(
                url,
                "");


        // Playback starts at once instead of waiting for the user to tap play.
        myJzvdStd.startButton.performClick();
        myJzvdStd.startVideo();
        myJzvdStd.setBackgroundColor(Color.TRANSPARENT);
        myJzvdStd.fullscreenButton.setVisibility(View.GONE);
        myJzvdStd.thumbImageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        myJzvdStd.setLoading(iv_flower);
    }


    @Override
    protected void onResume() {
        super.onResume();
        JzvdStd.goOnPlayOnResume();

    }

    @Override
    protected void onPause() {
        super.onPause();
        JzvdStd.goOnPlayOnPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases every player instance so audio does not continue after the screen closes.
        JzvdStd.releaseAllVideos();
    }

}
