/*
 * Shows a ranking list of videos with a category drop-down and a sort drop-down. The root view and
 * two presenters, each given this fragment, which implements both callback interfaces, are built
 * on the first onCreateView. Categories come from AppPrefs when cached, otherwise from a base-data
 * load that ends in onDataLoaded. Rank results arrive in onModelReceived and are shown in a list
 * hosted by a NoPullToRefreshView that switches between loading, empty, error and content states.
 * Row taps in both popups are handled by separate listener classes that read and set this
 * fragment's package-private fields.
 */
package com.lanrator.star.fragments;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.lanrator.star.R;
import com.lanrator.star.activities.FilmDetailsActivity;
import com.lanrator.star.adapter.CategoryPopAdapter;
import com.lanrator.star.adapter.RankListAdapter;
import com.lanrator.star.callback.DataCallback;
import com.lanrator.star.callback.ModelCallback;
import com.lanrator.star.config.ApiConfig;
import com.lanrator.star.model.BaseData;
import com.lanrator.star.model.BaseData.CategorysEntity;
import com.lanrator.star.model.Modle;
import com.lanrator.star.model.Rank;
import com.lanrator.star.model.RankVideos;
import com.lanrator.star.presenter.BaseDataPresenter;
import com.lanrator.star.presenter.RankPresenter;
import com.lanrator.star.request.ApiResponse;
import com.lanrator.star.util.AppPrefs;
import com.lanrator.star.util.DensityUtil;
import com.lanrator.star.util.MyLog;
import com.lanrator.star.widget.NoPullToRefreshView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RankFragment extends Fragment implements View.OnClickListener,
		OnItemClickListener, DataCallback, ModelCallback {
	private View rootView;
	/**
	 * 0 means the overall ranking; RankSortClickListener reloads by category for any other value.
	 */
	int cateId = 0;
	/**
	 * Last video list from showRank, or null when the rank was null.
	 */
	List<RankVideos> rankVideos;
	/**
	 * Created on the first non-empty rank and reused after that.
	 */
	RankListAdapter rankAdapter;
	ListView rankList;
	Button footerButton;
	TextView allText;//全部
	TextView selectText;//排序
	// 无下拉刷新
	NoPullToRefreshView refreshView;
	
	RelativeLayout navLayout;
	LinearLayout selectLayout;

	ListView popupMainList;
	ListView popupSecondList;
	ListView popupRightList;

	CategoryPopAdapter categoryAdapter;

	List<CategorysEntity> categories;
	BaseData baseData;
	
	/**
	 * Made-up entry with cate_id -1 placed at row 0 of the category adapter.
	 */
	CategorysEntity allCategory;
	
	RankPresenter rankLoader;
	BaseDataPresenter listLoader;
	
	/**
	 * 0 for vote order and 1 for like order, set by RankSortClickListener.
	 */
	int sortMode = 0;//排序方式
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Views and presenters are built only on the first call, so initViews and the first load
		// run once per fragment instance, and later calls return the cached root.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_rank, null);
			rankLoader = new RankPresenter(this, this.getActivity());
			listLoader = new BaseDataPresenter(this, this.getActivity());
			initViews();
		}
		// 缓存的rootView需要判断是否已经被加过parent，
		// 如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误。
		ViewGroup parent = (ViewGroup) rootView.getParent();
		if (parent != null) {
			parent.removeView(rootView);
		}
		return rootView;
	}

	private void initViews() {
		allText = (TextView) rootView.findViewById(R.id.tv_all);
		selectText = (TextView) rootView.findViewById(R.id.tv_select);
		navLayout = (RelativeLayout) rootView.findViewById(R.id.realtive_nag);
		refreshView = (NoPullToRefreshView) rootView
				.findViewById(R.id.norefreshview);
		// The list lives in a separately inflated layout handed to the refresh view, which then
		// supplies the footer button whose tap calls loadData.
		View view = LayoutInflater.from(getActivity()).inflate(
				R.layout.item_listview, null);
		rankList = (ListView) view.findViewById(R.id.listView_rank);
		refreshView.setDataView(view);
		footerButton = refreshView.getButton();
		selectLayout = (LinearLayout) rootView.findViewById(R.id.select);
		footerButton.setOnClickListener(this);
		rankList.setOnItemClickListener(this);
		allText.setOnClickListener(this);
		selectLayout.setOnClickListener(this);
		
		baseData = AppPrefs.getBaseData(getActivity());
		// A network load runs only when nothing is cached. A cache with zero categories leaves
		// categoryAdapter null.
		if (baseData != null) {
			categories = baseData .getCategorys();
			if (categories.size() != 0) {
				categoryAdapter = new CategoryPopAdapter(getActivity(), categories);
				allCategory = new CategorysEntity();
				allCategory.setCate_id(-1);
				allCategory.setCate_name("全部作品");
				// Row 0 is the made-up entry, so each real category sits one row lower than its
				// index in the data.
				categoryAdapter.addItemAt(allCategory, 0);
			}
		} else {
			listLoader.loadBaseData();
		}
		// The rank load starts whether or not categories have arrived yet.
		loadData();
		
		
	}
	/**
	 * 加载 排行榜数据
	 */
	private void loadData(){
		// Only cateId 0 is loaded here. For any other category the call does nothing, including
		// when the footer button is tapped.
		if (cateId == 0) {
			refreshView.showLoading();
			rankLoader.loadRank();
		}
	}
	@Override
	public void onClick(View v) {
		// Clicks are told apart by view identity, and a view not listed here is ignored.
		if (v == allText ) {
			showCategoryPopup(getActivity(), navLayout);
		}else if (v == footerButton) {
			loadData();
		}else if (v == selectLayout) {
			showSortPopup(getActivity(), navLayout);
		}
	}
	
	
	/**
	 * Builds a new full-screen popup on every tap listing votes then likes, in the order
	 * RankSortClickListener uses: row 0 for votes, row 1 for likes.
	 */
	public void showSortPopup(Context context, View attached) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View dialogView = inflater.inflate(R.layout.popwindow_rank_right,
				null);
		final PopupWindow puw = new PopupWindow(dialogView, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
		popupRightList = (ListView) dialogView.findViewById(R.id.main_list_right);
		List<HashMap<String, String>> list = new ArrayList<HashMap<String,String>>();
		HashMap<String, String> item1 = new HashMap<String, String>();
		item1.put("name", "投票数");
		list.add(item1);
		HashMap<String, String> item2 = new HashMap<String, String>();
		item2.put("name", "赞数");
		list.add(item2);
		SimpleAdapter adapter = new SimpleAdapter(getActivity(), list, R.layout.layout_textview,
				new String[] { "name" },
				new int[] { R.id.name });
		popupRightList.setAdapter(adapter);
		popupRightList.setOnItemClickListener(new RankSortClickListener(this, puw));
		dialogView.setOnTouchListener(new RankTouchListener(this, puw));
		// A background drawable together with focusable and outside-touchable lets a tap outside
		// the window close it.
		puw.setBackgroundDrawable(new BitmapDrawable());
		puw.setFocusable(true);
		puw.setOutsideTouchable(true);
		puw.showAsDropDown(attached);
	}
	/**
	 * 显示 下拉菜单
	 */
	private void showCategoryPopup(Context context, View attached) {
		// Like the sort popup, a new popup is built on each tap.
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View dialogView = inflater.inflate(R.layout.popwindow_rank, null);
		final PopupWindow puw = new PopupWindow(dialogView, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
		// Without categories the popup still shows, but its list gets no adapter and no click
		// handler.
		if (categories != null) {
			popupMainList = (ListView) dialogView
					.findViewById(R.id.main_list);
			RelativeLayout.LayoutParams params;
			DisplayMetrics mDisplay = new DisplayMetrics();
			getActivity().getWindowManager().getDefaultDisplay()
					.getMetrics(mDisplay);
			// The main list takes two fifths of the screen width, e.g. 432 px on a 1080 px wide
			// screen, with a fixed height of 286 dp.
			int pupWidth = mDisplay.widthPixels * 2 / 5;
			params = new RelativeLayout.LayoutParams(pupWidth,
					DensityUtil.dip2px(getActivity(), 286.0F));
			popupMainList.setLayoutParams(params);
			
			popupSecondList = (ListView) dialogView
					.findViewById(R.id.second_list);
			// categoryAdapter can still be null here when the cached base data held no categories.
			popupMainList.setAdapter(categoryAdapter);
			
			popupMainList.setOnItemClickListener(new RankCategoryClickListener(this, puw));
			dialogView.setOnTouchListener(new PopupTouchListener(this, puw));
		}
		puw.setBackgroundDrawable(new BitmapDrawable());
		puw.setFocusable(true);
		puw.setOutsideTouchable(true);
		puw.showAsDropDown(attached);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The item comes from the adapter, and its video_id must parse as an int or parseInt
		// throws before the details screen opens.
		RankVideos rankVideo = (RankVideos) parent.getAdapter().getItem(position);
		ApiConfig.videoId=Integer.parseInt(rankVideo.getVideo_id());
		Intent intent = new Intent(getActivity(), FilmDetailsActivity.class);
		intent.putExtra("tvName", rankVideo.getName());
		intent.putExtra("showP", rankVideo.getIs_video());
		startActivity(intent);
	}
	
	
	@Override
		public void onModelReceived(Modle model) {
			// The cast expects every model delivered here to be a Rank; another Modle subtype
			// would throw ClassCastException.
			Rank rank=(Rank) model;
			showRank(rank);
		}
	public void showRank(Rank rank) {
		MyLog.e("getInitDataSuccess");
		// A null rank or an empty video list shows the empty state and leaves the adapter's
		// previous rows in place.
		rankVideos = rank == null ? null : rank.getVideos();
		if (rank == null || rankVideos.size() == 0) {
			refreshView.showEmpty("暂无排行作品");
			return;
		}
		// The first result creates the adapter; later results clear and refill it so the ListView
		// keeps the same adapter.
		if (rankAdapter == null) {
			rankAdapter = new RankListAdapter(getActivity(), rankVideos);
			rankList.setAdapter(rankAdapter);
		} else {
			rankAdapter.clear();
			rankAdapter.addAll(rankVideos);
		}
		
		refreshView.showContent();
	}

	@Override
	public void onRequestFailed(ApiResponse response, int api) {
		// The api code is not checked, so a failed base-data load also shows the rank error state.
		refreshView.showError();
	}

	@Override
	public void onRequestError(ApiResponse response, int api) {
		
	}

	@Override
	public void onDataLoaded(BaseData baseData) {
		// Saved before the "all" entry goes into the same categories list, so the cache keeps only
		// real categories.
		AppPrefs.saveBaseData(getActivity(), baseData);
		categories = baseData.getCategorys();
		// A new adapter is built on each load; a category popup already on screen keeps the old
		// one until it is opened again.
		categoryAdapter = new CategoryPopAdapter(getActivity(), categories);
		allCategory = new CategorysEntity();
		allCategory.setCate_id(-1);
		allCategory.setCate_name("全部");
		categoryAdapter.addItemAt(allCategory, 0);
	}

}
