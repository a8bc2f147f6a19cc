/*
 * Builds the home screen: a pull-to-refresh scroll view holding a banner carousel with indicator
 * dots, a video grid, a search button and a category popup. Banners and categories come from
 * AppPrefs when cached, otherwise from a "base/data" request whose reply is parsed, saved and
 * applied through the same initBaseData. The grid comes from "video/index" requests; both replies
 * arrive in onStringResult keyed by request path, where page 1 replaces the grid and later pages
 * append to it. The carousel task runs on the handler between onResume and onPause, and the helper
 * listener and task classes receive this fragment so they can work on its fields.
 */
package com.lanrator.star.fragments;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lanrator.star.R;
import com.lanrator.star.activities.SearchInputActivity;
import com.lanrator.star.adapter.CategoryPopAdapter;
import com.lanrator.star.adapter.SubCategoryAdapter;
import com.lanrator.star.adapter.VideoGridAdapter;
import com.lanrator.star.adapter.ViewPagerAdapter;
import com.lanrator.star.callback.ParamsCallback;
import com.lanrator.star.callback.StringCallback;
import com.lanrator.star.model.BaseData;
import com.lanrator.star.model.VideoWrap;
import com.lanrator.star.request.ApiResponse;
import com.lanrator.star.util.AppPrefs;
import com.lanrator.star.util.ApiRequest;
import com.lanrator.star.util.DensityUtil;
import com.lanrator.star.util.MyLog;
import com.lanrator.star.util.ToastUtils;
import com.lanrator.star.widget.StatePullToRefreshScrollView;
import com.lanrator.star.widget.UnGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MainFragment extends Fragment implements View.OnClickListener, StringCallback {
    List<VideoWrap.VideosEntity> videos;
    private VideoGridAdapter videoAdapter;
    private Button searchButton;
    View placeholderView;


    private View mainView;
    private View dataView;
    ViewPager bannerPager;
    private ViewPagerAdapter bannerAdapter;
    private ViewGroup dotContainer;
    ImageView[] dots;
    private BaseData baseData;
    List<String> bannerPaths;
    List<BaseData.BannersEntity> banners;
    UnGridView gridView;
    StatePullToRefreshScrollView scrollRefresh;
    ParamsCallback request;


    List<BaseData.CategorysEntity> categories;
    CategoryPopAdapter categoryAdapter;
    SubCategoryAdapter subCategoryAdapter;
    private BaseData.CategorysEntity allCategory;
    TextView classifyView;
    private RelativeLayout navBar;

    private ListView mainList;
    ListView secondList;

    int unusedCount;
    int scrollOffset = 0;


    /**
     * Created on the thread that constructs the fragment; it carries bannerTask.
     */
    Handler handler = new Handler();
    /**
     * 1 when the server marked the last page or returned no videos on page 1, 0 otherwise.
     */
    int endFlag = 0;
    int lastCursor = -1;
    int page = 1;
    int selectedIndex = 0;
    int cateId;
    int currentItem;
    View selectedCategoryView;

    /**
     * Posted 3000 ms after each onResume and removed in onPause, so the carousel only advances
     * while the fragment is resumed.
     */
    Runnable bannerTask = new CarouselTask(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Both layouts are inflated once and reused, so the banners, grid and requests are set up
        // a single time per fragment instance.
        if (mainView == null) {
            mainView = inflater.inflate(R.layout.fragment_main, null);
            dataView = inflater.inflate(R.layout.fragment_main_data, null);
            initViews();
        }
        ViewGroup parent = (ViewGroup) mainView.getParent();
        if (parent != null) {
            parent.removeView(mainView);
        }
        return mainView;
    }

    /**
     * init views
     */
    public void initViews() {
        scrollRefresh = (StatePullToRefreshScrollView) mainView.findViewById(R.id.mPullToRefreshScrollView);
        dotContainer = (ViewGroup) dataView.findViewById(R.id.viewGroup);
        bannerPager = (ViewPager) dataView.findViewById(R.id.imageViewpager);
        gridView = (UnGridView) dataView.findViewById(R.id.view_data);
        classifyView = (TextView) mainView.findViewById(R.id.classify);
        navBar = (RelativeLayout) mainView.findViewById(R.id.navigation_bg);
        searchButton = (Button) mainView.findViewById(R.id.btn_search);

        //初始化bannerview的宽和高
        DisplayMetrics outMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        int width = outMetrics.widthPixels;
        // Keeps a 32:13 banner ratio with integer division: a 1080 px wide screen gives 1080 * 13
        // / 32 = 438 px.
        int height = width * 13 / 32;
        bannerPager.setLayoutParams(new RelativeLayout.LayoutParams(width, height));

        // dataView, holding the banners and the grid, becomes the content of the scroll view that
        // lives in mainView.
        scrollRefresh.addView(dataView);
        scrollRefresh.setContentHeightMinusTriple(getActivity(), height);

        baseData = AppPrefs.getBaseData(getActivity());
        bannerPaths = new ArrayList<>();
        // Cached base data skips the network request; without it the reply is handled in
        // onStringResult, which also saves it for later launches.
        if (baseData != null) {
            initBaseData();
        } else {
            request = new ApiRequest(this, getActivity());
            request.setPath("base/data");
            request.setParams(null);
            request.send();
        }
        classifyView.setOnClickListener(this);
        searchButton.setOnClickListener(this);

        // request is reassigned here, so from now on the field refers to the "video/index"
        // request.
        request = new ApiRequest(this, getActivity());
        request.setPath("video/index");


        // The first request always asks for page 1; the reply branch keyed on page decides between
        // replacing and appending.
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("page", 1);
        request.setParams(params);
        request.send();


        gridView.setOnItemClickListener(new VideoItemClickListener(this));
        scrollRefresh.setStatePullToRefreshListener(new VideoScrollListener(this));


    }

    /**
     * Fills the banners and the category popup from baseData.
     */
    private void initBaseData() {
        banners = baseData.getBanners();
        // With no banners, no dots, adapter or page listener are set up, and dots stays null.
        if (banners == null || banners.size() == 0) {

        } else {
            dots = new ImageView[banners.size()];
            for (int i = 0; i < banners.size(); i++) {
                bannerPaths.add(banners.get(i).getPath());
            }
            // One 6-pixel dot per banner; the first starts highlighted to match the pager's
            // starting position 0.
            for (int i = 0; i < dots.length; i++) {
                ImageView iv = new ImageView(getActivity());
                iv.setLayoutParams(new ViewGroup.LayoutParams(6, 6));
                dots[i] = iv;
                if (i == 0) {
                    dots[i].setBackgroundResource(R.drawable.dian_pre);
                } else {
                    dots[i].setBackgroundResource(R.drawable.dian_nor);
                }

                LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                mParams.leftMargin = 5;
                mParams.rightMargin = 5;
                mParams.bottomMargin = 7;
                dotContainer.addView(iv, mParams);
            }

            // The adapter is built only once, so a repeated call keeps the existing banner pages.
            if (bannerAdapter == null) {
                bannerAdapter = new ViewPagerAdapter(banners, getActivity());
                bannerPager.setAdapter(bannerAdapter);
            }
            bannerPager.setOnPageChangeListener(new CarouselPageListener(this));
        }

        categories = baseData.getCategorys();
        MyLog.e("video_CategoryList" + baseData.getCategorys().size());
        // A synthetic "all works" entry with id -1 is inserted at position 0, so the real
        // categories shift down by one in the popup list.
        if (categories.size() == 0) {

        } else {
            categoryAdapter = new CategoryPopAdapter(getActivity(), categories);
            allCategory = new BaseData.CategorysEntity();
            allCategory.setCate_id(-1);
            allCategory.setCate_name("全部作品");
            categoryAdapter.addItemAt(allCategory, 0);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        handler.removeCallbacks(bannerTask);
    }


    @Override
    public void onResume() {
        super.onResume();
        handler.postDelayed(bannerTask, 3000L);
    }

    /**
     * highlight the indicator dot at the given index
     */
    final void selectDot(int index) {
        // Exactly one dot is highlighted when index is within 0..dots.length-1; an index outside
        // that range leaves every dot plain.
        for (int i = 0; i < dots.length; i++) {
            if (i == index) {
                dots[i].setBackgroundResource(R.drawable.dian_pre);
            } else {
                dots[i].setBackgroundResource(R.drawable.dian_nor);
            }
        }
    }


    @Override
    public void onStringResult(String result, String action) {
        // Replies are dispatched on the request path that produced them.
        if (action.equals("base/data")) {
            baseData = new Gson().fromJson(result, BaseData.class);
            AppPrefs.saveBaseData(getActivity(), baseData);
            initBaseData();
        } else if (action.equals("video/index")) {
            // Page 1 replaces the grid: a null or empty reply clears any rows, sets endFlag to 1
            // and shows the empty message.
            if (page == 1) {
                Gson gson = new Gson();
                VideoWrap wrap = gson.fromJson(result, VideoWrap.class);
                if (wrap != null) MyLog.e("size" + wrap.getVideos().size());
                if (wrap == null || wrap.getVideos().size() == 0) {
                    if (videoAdapter != null) {
                        videoAdapter.clearVideos();
                    }
                    endFlag = 1;
                    scrollRefresh.showEmpty("无最新上传的作品");
                } else {
                    videos = wrap.getVideos();
                    if (videoAdapter == null) {
                        // The adapter gets its own copy of the list, so videos and the adapter's
                        // rows are separate lists and later pages must be added to both.
                        videoAdapter = new VideoGridAdapter(new ArrayList<>(videos), getActivity());
                        gridView.setAdapter(videoAdapter);
                    } else {
                        videoAdapter.clearVideos();
                        videoAdapter.addVideos(videos);
                    }
                    scrollRefresh.showContent();
                    gridView.setVisibility(View.VISIBLE);
                    lastCursor = wrap.getLast_curror();
                    if (wrap.getIs_end()) endFlag = 1;
                    else endFlag = 0;

                }
            } else {
                // Later pages append to both the field list and the adapter and take the new
                // cursor and end flag.
                Gson gson = new Gson();
                VideoWrap wrap = gson.fromJson(result, VideoWrap.class);
                videos.addAll(wrap.getVideos());
                MyLog.e("video" + videos.size());
                videoAdapter.addVideos(wrap.getVideos());
                lastCursor = wrap.getLast_curror();
                if (wrap.getIs_end()) endFlag = 1;
                else endFlag = 0;
                scrollRefresh.showContent();
            }

            MyLog.e("is_end" + endFlag);
            // After every video/index reply, success or error, a CategoryRefreshTask runs 500 ms
            // later on the main looper.
            postDelayedLoad();
        }
    }

    public void postDelayedLoad() {
        new android.os.Handler(Looper.getMainLooper()).postDelayed(
                new CategoryRefreshTask(this), 500L);
    }

    @Override
    public void onStringRequestError(String action, ApiResponse response, int requestCode) {
        // A base/data failure is ignored, leaving banners and categories unset.
        if (action.equals("base/data")) {
            return;
        } else if (action.equals("video/index")) {
            // Only requestCode -1 produces the network error toast; with no adapter yet, the view
            // state is left as it is.
            if (requestCode == -1)
                ToastUtils.showToast(getActivity(), getString(R.string.net_error));
            if (videoAdapter != null) {
                if (videoAdapter.getCount() == 0) {
                    scrollRefresh.showEmpty("无最新上传的作品");
                } else scrollRefresh.showContent();
            }
            postDelayedLoad();
            return;
        }
    }


    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.btn_search:
                intent = new Intent();
                intent.setClass(getActivity(), SearchInputActivity.class);
                startActivity(intent);
                break;
            case R.id.classify:
                // The popup drops down below the navigation bar.
                showCategoryPopup(getActivity(), navBar);
                break;
            default:
                break;
        }
    }

    private void showCategoryPopup(Context context, View parent) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View rootPopView = inflater.inflate(R.layout.popwindow, null);
        final PopupWindow popWin = new PopupWindow(rootPopView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Without categories the popup shows its bare layout with no lists or listeners wired.
        if (categories != null) {
            mainList = (ListView) rootPopView.findViewById(R.id.main_list);
            secondList = (ListView) rootPopView.findViewById(R.id.second_list);
            DisplayMetrics outMetrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
            // The left list takes two fifths of the screen width, e.g. 1080 px gives 432 px, and a
            // fixed 286 dp height.
            int width = outMetrics.widthPixels * 2 / 5;
            mainList.setLayoutParams(new RelativeLayout.LayoutParams(width, DensityUtil.dip2px(getActivity(), 286)));
            mainList.setAdapter(categoryAdapter);
            // The sub-category list is cleared on each opening so it starts empty; if its adapter
            // is still null, null is set on the list.
            if (subCategoryAdapter != null) {
                subCategoryAdapter.clear();
            }
            secondList.setAdapter(subCategoryAdapter);
            // Both click listeners receive this fragment and the popup window instance.
            mainList.setOnItemClickListener(new CategoryClickListener(this, popWin));
            secondList.setOnItemClickListener(new SubCategoryClickListener(this, popWin));
            rootPopView.setOnTouchListener(new MainTouchListener(this, popWin));
        }
        // A background drawable together with focus and outside touch lets the popup close on a
        // tap outside it or the back key.
        popWin.setBackgroundDrawable(new BitmapDrawable());
        popWin.setFocusable(true);
        popWin.setOutsideTouchable(true);
        popWin.showAsDropDown(parent);
    }


}
