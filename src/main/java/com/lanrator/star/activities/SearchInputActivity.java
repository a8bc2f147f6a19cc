/*
 * Search screen for videos. Tapping search sends the typed text to VideoSearchPresenter, which
 * answers through the ModelView callbacks: onModelReceived for a first page, onModelLoaded for a
 * later page, and the error callbacks otherwise. A first page replaces the list adapter and resets
 * page to 2. Each later page is appended and bumps page. lastVideoId and the end flag are taken
 * from every response, so SearchRefreshListener can ask for the next page. Tapping a result opens
 * FilmDetailsActivity.
 */
package com.lanrator.star.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.lanrator.star.R;
import com.lanrator.star.adapter.VideoCollectionAdapter;
import com.lanrator.star.config.ApiConfig;
import com.lanrator.star.callback.ModelView;
import com.lanrator.star.model.VideoWrap;
import com.lanrator.star.presenter.VideoSearchPresenter;
import com.lanrator.star.request.ApiResponse;
import com.lanrator.star.util.StringUtils;
import com.lanrator.star.util.ToastUtils;
import com.lanrator.star.widget.StatePullToRefresh;

import java.util.List;

public class SearchInputActivity extends BaseFragmentActivity implements View.OnClickListener,AdapterView.OnItemClickListener,ModelView<VideoWrap> {
    RelativeLayout cancelLayout;
    Button deleteButton;
    EditText searchText;
    Button backButton;
    StatePullToRefresh refreshLayout;
    ListView listView;
    VideoCollectionAdapter adapter;
    List<VideoWrap.VideosEntity> videos;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_input);
        presenter=new VideoSearchPresenter(this,this);
        initViews();

    }

    public void initViews() {
        cancelLayout= (RelativeLayout) findViewById(R.id.btn_cancel);
        deleteButton = (Button) findViewById(R.id.deletebtn);
        searchText= (EditText) findViewById(R.id.search_text);
        backButton= (Button) findViewById(R.id.backBtn);
        refreshLayout = (StatePullToRefresh) findViewById(R.id.mStatePullToRefresh);
        // listView is the refresh widget's inner list. The adapter set on it in onModelReceived is
        // what onItemClick reads back.
        listView = refreshLayout.getRefreshableView();
        refreshLayout.showContentState();
        cancelLayout.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        // Pull-down, retry and load-more are handled by SearchRefreshListener, which reads
        // presenter, searchText, lastVideoId and page from this activity.
        refreshLayout.setStatePullToRefreshListener(new SearchRefreshListener(this));
        refreshLayout.getRefreshableView().setOnItemClickListener(this);

    }
    @Override
    public void onClick(View v) {
        // btn_cancel acts as the search button. The text passes through
        // StringUtils.replaceNewlinesWithIdeographicSpace and trim before the empty check. Empty
        // text shows a toast instead of searching.
        if (v == cancelLayout){
            String content=searchText.getText().toString();
            content = StringUtils.replaceNewlinesWithIdeographicSpace(content);
            content=content.trim();
            if (!TextUtils.isEmpty(content)){
                presenter.searchVideos(content);
                refreshLayout.showLoadingState();
                // Hides the soft keyboard after a search starts, using the window of the focused
                // view.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);


            }else {
                ToastUtils.showToast(this,"搜索内容不能为空");
            }
        }else if (v==deleteButton){
            // Clears only the text; the current results stay on screen.
            searchText.setText("");
        }else if (v==backButton){
            finish();
        }


    }
    /**
     * Records paging data from any page. The end flag goes to setNoMoreData, and last_video_id
     * becomes the cursor sent with the next load-more.
     */
    private void updatePagingState(VideoWrap videoWrap) {
        refreshLayout.setNoMoreData(videoWrap.getIs_end());
        lastVideoId=videoWrap.getLast_video_id();
        refreshLayout.showContentState();
        refreshLayout.resumeLoading();
    }
    /**
     * Both error callbacks end here. In the initial loading state the full network-error view
     * replaces the content. In any other state only a toast is shown and the list stays. errorCode
     * is not consulted.
     */
    private void handleLoadError(int errorCode){
        refreshLayout.resumeLoading();
        if (refreshLayout.getLoadingState()== StatePullToRefresh.LoadingState.LoadingStateInit){
            refreshLayout.showNetError();
        }else {
            ToastUtils.showToast(this,"网络不给力哦");
        }

    }
    /**
     * Cursor for the next page, -1 until a response sets it.
     */
    int lastVideoId=-1;
    /**
     * Page number sent with load-more. It is 1 at start and 2 after a first page, then rises by
     * one for each appended page: after a first page and two more loads it is 4.
     */
    int page=1;
    VideoSearchPresenter presenter;
    @Override
    public void onModelLoaded(VideoWrap videoWrap) {
        // adapter is set only in onModelReceived, so this needs a refresh to have succeeded first.
        page+=1;
        adapter.addAll(videoWrap.getVideos());
        updatePagingState(videoWrap);
    }

    @Override
    public void onRequestError(ApiResponse errorResponse, int errorCode) {
        handleLoadError(errorCode);

    }

    /**
     * This clears the list and shows the no-results message. onModelReceived calls it for a null
     * response.
     */
    @Override
    public void showEmpty() {
        if (adapter!=null){
            adapter.clear();
        }
        refreshLayout.showEmptyWithMessage("无搜索结果",R.string.no_result);
        refreshLayout.resumeLoading();
    }

    @Override
    public void onModelReceived(VideoWrap videoWrap) {
        // A null response shows the empty state. Any non-null response, whatever its video count,
        // replaces the list with a new adapter.
        if (videoWrap!=null){
            refreshLayout.showContentState();
            refreshLayout.resumeLoading();
            videos=videoWrap.getVideos();
            page=2;
            adapter=new VideoCollectionAdapter(this,videos);
            listView.setAdapter(adapter);
            updatePagingState(videoWrap);
        }else {
            showEmpty();
        }

    }

    @Override
    public void onRequestFailed(ApiResponse errorResponse, int errorCode) {
        handleLoadError(errorCode);

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        VideoWrap.VideosEntity videosEntity= ((VideoWrap.VideosEntity)parent.getAdapter().getItem(position));
        // Entries with video id 0 are ignored and open nothing.
        if (videosEntity.getVideo_id() == 0) {
            return;
        }
        // FilmDetailsActivity gets the video id through ApiConfig.videoId, not through the
        // intent.
        ApiConfig.videoId=videosEntity.getVideo_id();
        Intent intent = new Intent(this, FilmDetailsActivity.class);
        // The name and is_video flag go in the intent as tvName and showP.
        intent.putExtra("tvName",((VideoWrap.VideosEntity)parent.getAdapter().getItem(position)).getName());
        intent.putExtra("showP",((VideoWrap.VideosEntity)parent.getAdapter().getItem(position)).getIs_video());
        startActivity(intent);

    }
}
