/*
 * Shows a weekly ranking list with two tabs. Rank type 2 lists audio albums and any other type
 * lists cartoon IPs, judging by where a tapped row navigates. onCreate binds the views, reads the
 * type extra, sizes the layout, highlights a tab and then builds the list. setupList creates the
 * adapter and TopListPresenter only when the network is up, and refreshList asks the presenter for
 * the chosen type and age group. The presenter reports back through showLoading2, hideLoading2 and
 * showTopList, and a tab click reselects the type and reloads.
 */
package com.zalnenia.client.phone.activity.top;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.github.florent37.viewanimator.AnimationListener;
import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.activity.top.presenter.TopListPresenter;
import com.zalnenia.client.phone.activity.top.view.TopListView;
import com.zalnenia.client.phone.adapter.WeekTopListAdapter;
import com.zalnenia.client.phone.common.BaseActivity;
import com.zalnenia.client.phone.utils.AnalyticsUtils;
import com.zalnenia.client.phone.utils.AnimationUtil;
import com.zalnenia.client.phone.widget.ChildTextView;
import com.zalnenia.client.phone.widget.LoadingView;
import com.zalnenia.library.bean.video.WeekTopEntity;
import com.zalnenia.library.bean.video.WeekTopInfo;

import java.util.HashMap;
import java.util.List;

@Route(path = "/activity/week/top")
public class WeekTopActivity extends BaseActivity implements TopListView {

  /**
   * An overlay added to the content root in setupViews, then started and stopped by the presenter
   * callbacks.
   */
  private LoadingView loadingView;
  /**
   * Filled from the intent's "type" extra by ARouter injection, and left at 0 when that extra is
   * absent. selectType overwrites it on every tab change.
   */
  @Autowired(name = "type") int rankType;

  @BindView(R.id.back_btn) ImageView backBtn;
  @BindView(R.id.title_name) ChildTextView titleName;
  @BindView(R.id.top_desc) TextView topDesc;
  @BindView(R.id.type_line) View typeLine;
  @BindView(R.id.type1) TextView type1;
  @BindView(R.id.type2) TextView type2;
  @BindView(R.id.type_view) LinearLayout typeView;
  @BindView(R.id.top_controller_view) RelativeLayout topControllerView;
  @BindView(R.id.ranking_title) TextView rankingTitle;
  @BindView(R.id.name_title) TextView nameTitle;
  @BindView(R.id.score_title) TextView scoreTitle;
  @BindView(R.id.second_title_view) RelativeLayout secondTitleView;
  @BindView(R.id.content_list) RecyclerView contentList;
  @BindView(R.id.root_layout) RelativeLayout rootLayout;

  /**
   * The presenter and listAdapter both stay null until setupList runs with a network, so the null
   * check on presenter in refreshList also covers listAdapter.
   */
  private TopListPresenter presenter;
  private WeekTopListAdapter listAdapter;
  private List<WeekTopEntity> weekTops;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.module_activity_week_top);
    // The views must be bound before setupViews sizes them, and inject must come before selectType
    // so that the tab reflects the intent's type.
    ButterKnife.bind(this);
    ARouter.getInstance().inject(this);
    setupViews();
    selectType(rankType);
    // Runs last because refreshList reads rankType, and the list needs the layout manager that
    // setupViews sets.
    setupList();
  }

  /**
   * Rebuilds the adapter and presenter from scratch each time, replacing any earlier ones.
   */
  @Override protected void onDataRefresh() {
    setupList();
  }

  private void setupList() {
    // When offline, the list is hidden and nothing else is created. The presenter stays null, so
    // tab clicks load nothing until a later call finds a network.
    if (!networkConnected) {
      contentList.setVisibility(View.INVISIBLE);
      showNoNetworkView();
      return;
    } else {
      hideNoNetworkView();
      contentList.setVisibility(View.VISIBLE);
    }
    listAdapter = new WeekTopListAdapter(this);
    contentList.setAdapter(listAdapter);
    listAdapter.setOnItemClickListener(new WeekTopListAdapter.OnItemClickListener() {
      @Override public void onItemClick(int type, WeekTopEntity album) {
        // Type 2 rows log the album event and open the audio detail with audioId. All other rows
        // log the ip event and open an IP subject detail with ipId.
        if (type != 2) {
          HashMap<String, String> map = new HashMap<String, String>();
          map.put("ipid", String.valueOf(album.getId()));
          AnalyticsUtils.onEventWithMap(app, "U35_cartoon_ip", map);
          // Id 44 alone goes to the normalv2 detail route, and every other id uses the normal
          // route.
          if (album.getId() == 44) {
            ARouter.getInstance()
                .build("/activity/subject/normalv2/detail")
                .withInt("ipId", album.getId())
                .navigation();
          } else {
            ARouter.getInstance()
                .build("/activity/subject/normal/detail")
                .withInt("ipId", album.getId())
                .navigation();
          }
        } else {
          HashMap<String, String> map = new HashMap<String, String>();
          map.put("albumid", String.valueOf(album.getId()));
          AnalyticsUtils.onEventWithMap(app, "U35_audio_album", map);
          ARouter.getInstance()
              .build("/activity/audio/detail")
              .withInt("audioId", album.getId())
              .navigation();
        }

      }
    });

    if (presenter != null) {
      presenter.release();
    }
    presenter = new TopListPresenter(this);
    refreshList();
  }

  private void refreshList() {
    // list is not set up yet while there is no network
    if (presenter == null) {
      return;
    }
    // Release runs before every new request, which is the same call onDestroy makes at the end.
    presenter.release();
    // The header and rows are cleared so that a previous type's data never shows while the new one
    // loads. showTopList reveals the header again only for a non-empty result.
    secondTitleView.setVisibility(View.INVISIBLE);
    listAdapter.clearItems();
    hideEmptyView();
    // Any type other than 2 is sent as 1. For example, the default rankType 0 requests type 1,
    // which matches the tab that selectType highlighted.
    int type = rankType == 2 ? 2 : 1;
    presenter.loadTopList(type, getAgeGroup());
  }

  private void setupViews() {
    loadingView = new LoadingView(this);
    ((ViewGroup) findViewById(android.R.id.content)).addView(loadingView);

    // All sizes below are fixed design values converted through resolutionUtil, using a
    // width-based or height-based conversion per axis.
    titleName.setTextSize(resolutionUtil.px2sp2px(48.96f));

    titleName.setText("一周热播榜");

    // Each cast assumes the parent layout type of that view, so a layout change would throw
    // ClassCastException here.
    RelativeLayout.LayoutParams topControllerParams = (RelativeLayout.LayoutParams) topControllerView.getLayoutParams();
    topControllerParams.topMargin = resolutionUtil.px2dp2pxHeight(72f);
    topControllerParams.leftMargin = resolutionUtil.px2dp2pxWidth(90f);

    RelativeLayout.LayoutParams backParams = (RelativeLayout.LayoutParams) backBtn.getLayoutParams();
    backParams.width = resolutionUtil.px2dp2pxWidth(86.4f);
    backParams.height = resolutionUtil.px2dp2pxWidth(86.4f);

    RelativeLayout.LayoutParams topDescParams = (RelativeLayout.LayoutParams) topDesc.getLayoutParams();
    topDescParams.leftMargin = resolutionUtil.px2dp2pxWidth(11.52f);

    RelativeLayout.LayoutParams typeViewParams = (RelativeLayout.LayoutParams) typeView.getLayoutParams();
    typeViewParams.rightMargin = resolutionUtil.px2dp2pxWidth(172.8f);

    LinearLayout.LayoutParams typeLineParams = (LinearLayout.LayoutParams) typeLine.getLayoutParams();
    typeLineParams.width = resolutionUtil.px2dp2pxWidth(2f);
    typeLineParams.height = resolutionUtil.px2dp2pxHeight(33.12f);
    typeLineParams.rightMargin = resolutionUtil.px2dp2pxWidth(35f);
    typeLineParams.leftMargin = resolutionUtil.px2dp2pxWidth(35f);

    RelativeLayout.LayoutParams secondTitleViewParams = (RelativeLayout.LayoutParams) secondTitleView.getLayoutParams();
    secondTitleViewParams.topMargin = resolutionUtil.px2dp2pxHeight(57.6f);
    secondTitleViewParams.rightMargin = resolutionUtil.px2dp2pxWidth(172.8f);
    secondTitleViewParams.leftMargin = resolutionUtil.px2dp2pxWidth(172.8f);
    secondTitleViewParams.height = resolutionUtil.px2dp2pxHeight(103.68f);
    // The header background must be a GradientDrawable for the corner radius to apply; any other
    // drawable fails this cast.
    GradientDrawable drawable = (GradientDrawable) secondTitleView.getBackground();
    drawable.setCornerRadius(resolutionUtil.px2dp2pxWidth(23.04f));
    secondTitleView.setPadding(resolutionUtil.px2dp2pxWidth(57.6f), 0, resolutionUtil.px2dp2pxWidth(99.36f), 0);
    RelativeLayout.LayoutParams nameParams = (RelativeLayout.LayoutParams) nameTitle.getLayoutParams();
    nameParams.leftMargin = resolutionUtil.px2dp2pxWidth(115.2f);

    topDesc.setTextSize(resolutionUtil.px2sp2px(31.68f));
    type1.setTextSize(resolutionUtil.px2sp2px(37.44f));
    type2.setTextSize(resolutionUtil.px2sp2px(37.44f));
    rankingTitle.setTextSize(resolutionUtil.px2sp2px(34.56f));
    nameTitle.setTextSize(resolutionUtil.px2sp2px(34.56f));
    scoreTitle.setTextSize(resolutionUtil.px2sp2px(34.56f));
    contentList.setPadding(resolutionUtil.px2dp2pxWidth(172.8f), resolutionUtil.px2dp2pxHeight(14.4f), resolutionUtil.px2dp2pxWidth(172.8f), 0);
    // A vertical LinearLayoutManager must be in place before setupList attaches the adapter.
    contentList.setLayoutManager(new LinearLayoutManager(this));
  }

  @OnClick({ R.id.back_btn, R.id.type1, R.id.type2 }) public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.back_btn:
        // The activity finishes only after the bounce animation stops.
        AnimationUtil.bounceOnce(backBtn, new AnimationListener.Stop() {
          @Override public void onStop() {
            finish();
          }
        });
        break;
      case R.id.type1:
        // selectType disables the active tab, so tapping it again delivers no click and causes no
        // reload.
        selectType(1);
        refreshList();
        break;
      case R.id.type2:
        selectType(2);
        refreshList();
        break;
    }
  }

  private void selectType(int type) {
    this.rankType = type;
    // Every value except 2 selects the first tab. That tab is disabled and drawn bold in the
    // highlight colour, the other tab is re-enabled in grey, and the name column header is changed
    // to match.
    if (type != 2) {
      type1.setEnabled(false);
      type2.setEnabled(true);
      type1.setTextColor(Color.parseColor("#ff4344"));
      type1.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
      type2.setTextColor(Color.parseColor("#666666"));
      type2.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
      nameTitle.setText("动画名称");
    } else {
      type1.setEnabled(true);
      type2.setEnabled(false);
      type2.setTextColor(Color.parseColor("#ff4344"));
      type2.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
      type1.setTextColor(Color.parseColor("#666666"));
      type1.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
      nameTitle.setText("听听专辑");
    }
  }

  @Override public void showLoading2() {
    loadingView.start();
  }

  @Override public void hideLoading2() {
    loadingView.stop();
  }

  @Override public void showTopList(WeekTopInfo topInfo) {
    // A null info, a null list or an empty list shows the empty view and leaves the header hidden
    // as refreshList set it.
    if (topInfo == null || topInfo.getWeekTops() == null || topInfo.getWeekTops().isEmpty()) {
      showEmptyView();
      return;
    }
    weekTops = topInfo.getWeekTops();
    secondTitleView.setVisibility(View.VISIBLE);
    topDesc.setText(topInfo.getUpdateTime());
    // The adapter receives the current rankType together with the rows.
    listAdapter.setRankingData(rankType, weekTops);
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    // The presenter is null if the screen never had a network, and release is skipped in that
    // case.
    if (presenter != null) {
      presenter.release();
    }
  }
}
