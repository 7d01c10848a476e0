/*
 * Drives a home screen that shows a bill-payment progress card, a reward area of floating bubbles
 * built from pending packets, and a paged feed of shared posts that can be liked, shared or
 * grabbed. Every data load goes through the presenter, and results come back through the view
 * callbacks named onGet..., onPraise..., onRedPacket, onHaveRps and onShareSuccess, which update
 * widgets and the shared list mList. initRvView must run before any refresh, because it creates
 * mList and mAdapter, which refreshData and the callbacks mutate. EventBus registration spans
 * onCreate to onDestroy, so the two subscriber methods can trigger share counting or a full reload
 * from elsewhere. The static fields MyApplication.shareCircleBean and MyApplication.position carry
 * the shared item from the share click to the later success callbacks.
 */
package com.selvanor.zhiuser.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.alibaba.android.arouter.launcher.ARouter;
import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.core.Controller;
import com.app.hubert.guide.listener.OnGuideChangedListener;
import com.app.hubert.guide.listener.OnPageChangedListener;
import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighLight;
import com.app.hubert.guide.model.RelativeGuide;
import com.base.base.baseui.base.BaseFragment;
import com.base.base.baseui.listener.OnPositiveClickListener;
import com.base.base.baseui.widget.recycleview.SpacesItemDecoration;
import com.base.base.baseui.widget.view.ColorfulText;
import com.base.base.baseui.widget.view.RTextView;
import com.base.base.bean.BaseBean;
import com.base.base.utilcode.util.EventBusUtils;
import com.base.base.utilcode.util.GlideUtils;
import com.base.base.utilcode.util.LogUtils;
import com.base.base.utilcode.util.TimeUtils;
import com.base.base.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.selvanor.zhiuser.MyApplication;
import com.selvanor.zhiuser.R;
import com.selvanor.zhiuser.SpUserInfo;
import com.selvanor.zhiuser.bean.AllRpsBean;
import com.selvanor.zhiuser.bean.ShareCircleBean;
import com.selvanor.zhiuser.bean.TaskProgressBean;
import com.selvanor.zhiuser.bean.WaterModel;
import com.selvanor.zhiuser.eventbus.OnNotifyMainDelegate;
import com.selvanor.zhiuser.eventbus.OnShareSuccessBus;
import com.selvanor.zhiuser.presenter.IMainFragmentPresenter;
import com.selvanor.zhiuser.presenterimpl.MainFragmentPresenter;
import com.selvanor.zhiuser.util.AnimationUtil;
import com.selvanor.zhiuser.util.ShareUtil;
import com.selvanor.zhiuser.util.StringUtil;
import com.selvanor.zhiuser.view.RedBuyPackageDialogFragment;
import com.selvanor.zhiuser.view.RedRewardDialogFragment;
import com.selvanor.zhiuser.view.TipsDialogFragment;
import com.selvanor.zhiuser.view.WaterFlake;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the presenter's view; the base class obtains the presenter from createPresenter. Nearly
 * every callback wraps its body in try/catch and only writes the exception to the log file, so a
 * failing response leaves the widgets as they were instead of crashing the screen.
 */
public class MainFragment extends BaseFragment<MainFragmentPresenter> implements IMainFragmentPresenter.IMainFragmentView {
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.nested_scroll_view)
    NestedScrollView nestedScrollView;
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    /**
     * Backing list handed to mAdapter by reference in initRvView, so every change here must be
     * followed by a notify call. It is null until initRvView runs, which is why onLoadMore checks
     * it for null.
     */
    private List<ShareCircleBean> mList;
    private BaseQuickAdapter mAdapter;
    /**
     * Holds the last packet response whose list was non-null; onHaveRps reads its sum and over
     * amounts. An empty or null response leaves the previous value in place.
     */
    private AllRpsBean mAllRpsBean;
    @BindView(R.id.water_flake)
    WaterFlake waterFlake;
    @BindView(R.id.constraint_reward)
    ConstraintLayout constraintReward;
    /**
     * Rebuilt from scratch on every initWaterData call and capped at ten entries.
     */
    private List<WaterModel> mModelList;
    @BindView(R.id.ct_text)
    ColorfulText colorfulText;
    @BindView(R.id.iv_return_top)
    ImageView ivReturnTop;
    @BindView(R.id.rt_total_bill)
    RTextView rtTotalBill;
    @BindView(R.id.tv_bill)
    TextView tvBill;
    @BindView(R.id.tv_process_progress)
    ProgressBar tvProcessProgress;
    /**
     * Replaced by a new animator each time initAnimation runs.
     */
    private ValueAnimator progressAnimator;
    @BindView(R.id.iv_history)
    ImageView ivHistory;
    @BindView(R.id.iv_received)
    ImageView ivReceived;
    @BindView(R.id.iv_small_red)
    ImageView ivSmallRed;
    @BindView(R.id.tv_wallet)
    TextView tvWallet;
    @BindView(R.id.cons_no_bill)
    ConstraintLayout consNoBill;
    @BindView(R.id.cons_have_bill)
    ConstraintLayout consHaveBill;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_time)
    TextView tvTime;

    /**
     * Returns a fresh instance with no arguments bundle.
     */
    public static MainFragment getInstance() {
        return new MainFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pairs with the unregister in onDestroy; onShareSuccessBus and onNotifyMain are delivered
        // on the main thread while registered.
        EventBusUtils.register(this);
    }

    @Override
    protected MainFragmentPresenter createPresenter() {
        return new MainFragmentPresenter(this);
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_main_fragment;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView(View view) {
        // Wires pull-to-refresh, load-more paging, the list and the return-to-top button; any
        // exception here is logged and the rest of the wiring is skipped.
        try {
            //下拉加载
            smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(RefreshLayout refreshLayout) {
                    // The header is told to close after a 2000 ms delay whatever the timing of the
                    // responses, then refreshData issues the actual requests.
                    refreshLayout.finishRefresh(2000);
                    refreshData();
                }
            });

            smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                    // Paging uses the createTime of the last loaded item as the cursor with a page
                    // size of 10, so each page continues after the oldest shown item; with nothing
                    // loaded there is no cursor and the footer is just closed.
                    if (null != mList && mList.size() > 0) {
                        presenter.getShareList(String.valueOf(10), mList.get(mList.size() - 1).getCreateTime(), SpUserInfo.getSpLon(), SpUserInfo.getSpLat());
                    } else {
                        smartRefreshLayout.finishLoadMore();
                    }
                }
            });
            initRvView(view);
            nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                @Override
                public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // The return-to-top button appears once the scroll offset reaches 1000 pixels
                    // and hides below that; the visibility checks skip redundant setVisibility
                    // calls on every scroll event.
                    if (scrollY < 1000) {
                        if (ivReturnTop.getVisibility() == View.VISIBLE)
                            ivReturnTop.setVisibility(View.GONE);
                    } else {
                        if (ivReturnTop.getVisibility() == View.GONE)
                            ivReturnTop.setVisibility(View.VISIBLE);
                    }
                }
            });
        } catch (Exception ex) {
            LogUtils.file(ex.toString());
        }
    }

    /**
     * Reloads the header data, then empties the list and notifies before asking for the first page
     * with the current time as cursor, so onGetShareList appends the new page to an empty list
     * instead of after stale items.
     */
    private void refreshData() {
        try {
            refreshRedPackage();
            mList.clear();
            mAdapter.notifyDataSetChanged();
            presenter.getShareList(String.valueOf(10), TimeUtils.getNowString(), SpUserInfo.getSpLon(), SpUserInfo.getSpLat());
        } catch (Exception ex) {
            LogUtils.file(ex.toString());
        }
    }

    /**
     * Issues three independent requests whose answers arrive in onGetSumTaskMoney, onGetListRps
     * and onGetListTaskProgress; the task progress request passes the strings "1" and "1".
     */
    private void refreshRedPackage() {
        try {
            presenter.getSumTaskMoney();
            presenter.getListRps();
            presenter.getListTaskProgress(String.valueOf(1), String.valueOf(1));
        } catch (Exception ex) {
            LogUtils.file(ex.toString());
        }
    }

    @Override
    protected void loadData() {
    }

    @Override
    public void onGetSumTaskMoney(BaseBean bean) {
        try {
            // The message payload is cast straight to Double; any other type throws
            // ClassCastException, which is logged, and the label keeps its old text.
            Double data = (Double) bean.getMSG();
            rtTotalBill.setText(String.format("累计为你买单: ¥ %s", StringUtil.getTwoZeroString(String.valueOf(data))));
        } catch (Exception ex) {
            LogUtils.file(ex.toString());
        }
    }

    @Override
    public void onGetListRps(AllRpsBean allRpsBean) {
        try {
            // A null response or null packet list returns before anything is stored, so
            // mAllRpsBean and the reward area keep their previous state.
            if (null == allRpsBean || null == allRpsBean.getRpList()) {
                return;
            }
            mAllRpsBean = allRpsBean;
            BigDecimal sumMoney = allRpsBean.getSumMoney();
            // compareTo is used instead of equals because BigDecimal equals is scale-sensitive:
            // 0.00 and 0 compare equal here, so both dim the area to 30% and make it unclickable.
            if (sumMoney.compareTo(BigDecimal.ZERO) == 0) {
                constraintReward.setAlpha(0.3f);
                constraintReward.setClickable(false);
            } else {
                constraintReward.setAlpha(1f);
                constraintReward.setClickable(true);
            }
            // Cleared first because appendText accumulates; without it each refresh would append
            // another copy of the label and amount.
            colorfulText.clearString();
            colorfulText.appendText("点击收获\n", getResources().getColor(R.color.color_d80c18), 13)
                    .appendText("¥", getResources().getColor(R.color.color_d80c18), 13)
                    .appendText(StringUtil.getTwoZeroString(sumMoney.toString()), getResources().getColor(R.color.color_d80c18), 18);
            initWaterData(allRpsBean.getRpList());
        } catch (Exception ex) {
            LogUtils.file(ex.toString());
        }

    }

    /**
     * Converts at most the first ten packets into bubble models: 14 entries yield 10 bubbles, 3
     * entries yield 3. The reward container is passed along with the models.
     */
    private void initWaterData(List<AllRpsBean.RpListBean> bean) {
        try {
            mModelList = new ArrayList<>();
            int listSize = bean.size();
            if (bean.size() >= 10) {
                listSize = 10;
            }
            for (int i = 0; i < listSize; i++) {
                mModelList.add(new WaterModel(bean.get(i).getFromUname(), StringUtil.getTwoZeroString(bean.get(i).getMoney().toString())));
            }
            waterFlake.setWaters(mModelList, constraintReward);
        } catch (Exception ex) {
            LogUtils.file(ex.toString());
        }
    }

    @Override
    public void onGetShareList(List<ShareCircleBean> listBeans) {
        try {
            // The footer is closed before any early return, so load-more never stays spinning. An
            // empty or null page disables further loading, and a non-empty page re-enables it and
            // is appended.
            smartRefreshLayout.finishLoadMore();
            if (null == listBeans || listBeans.size() == 0) {
                smartRefreshLayout.setEnableLoadMore(false);
                return;
            }
            smartRefreshLayout.setEnableLoadMore(true);
            mList.addAll(listBeans);
            mAdapter.notifyDataSetChanged();
            // The guide is only set up when SpUserInfo.getSpFirstUse() returns true; with
            // alwaysShow(false) and a fixed label, the guide library is left to decide whether it
            // has already been shown.
            if (!SpUserInfo.getSpFirstUse())
                return;
            // Posted so it runs after the list has laid out its rows; the highlight needs
            // getChildAt(0) to exist. getRootView().findViewById returns the first matching red
            // image in the whole window, which is the top row's.
            recycleView.post(new Runnable() {
                @Override
                public void run() {
                    NewbieGuide.with(MainFragment.this)
                            .setLabel("recycle_view_guide")
                            .alwaysShow(false)
                            .setOnPageChangedListener(new OnPageChangedListener() {
                                @Override
                                public void onPageChanged(int page) {
                                    // On any page change the highlighted red image in the first
                                    // row is hidden again.
                                    ImageView imageView = recycleView.getChildAt(0).getRootView().findViewById(R.id.iv_right_package_red);
                                    imageView.setVisibility(View.GONE);
                                }
                            })
                            .setOnGuideChangedListener(new OnGuideChangedListener() {
                                @Override
                                public void onShowed(Controller controller) {
                                    // When the guide appears, ivReceived is made visible because
                                    // it is the highlight target of the second page, and the first
                                    // row's red image is forced visible for the first page.
                                    ivReceived.setVisibility(View.VISIBLE);
                                    ImageView imageView = recycleView.getChildAt(0).getRootView().findViewById(R.id.iv_right_package_red);
                                    imageView.setVisibility(View.VISIBLE);
                                }

                                @Override
                                public void onRemoved(Controller controller) {
                                    // Closing the guide hides ivReceived again and navigates to
                                    // the wallet route.
                                    ivReceived.setVisibility(View.GONE);
                                    ARouter.getInstance()
                                            .build("/app/route/my/wallet")
                                            .navigation();
                                }
                            })
                            .addGuidePage(GuidePage.newInstance()
                                    .addHighLight(recycleView.getChildAt(0).getRootView().findViewById(R.id.iv_right_package_red), HighLight.Shape.ROUND_RECTANGLE, 14, 0, null)
                                    .setLayoutRes(R.layout.view_guide_first))
                            .addGuidePage(GuidePage.newInstance()
                                    .addHighLight(ivReceived, HighLight.Shape.CIRCLE, new RelativeGuide(R.layout.view_guide_second, Gravity.BOTTOM, 60) {
                                        @Override
                                        protected void offsetMargin(MarginInfo marginInfo, ViewGroup viewGroup, View highLight) {
                                            // Pushes the second page's tip layout, placed 60 below
                                            // the highlighted view, a further 100 to the right.
                                            marginInfo.rightMargin += 100;
                                        }
                                    })
                                    .setLayoutRes(R.layout.view_guide_empty))
                            .show();
                }
            });
        } catch (Exception ex) {
            LogUtils.file(ex.toString());
        }
    }

    @Override
    public void onGetListTaskProgress(List<TaskProgressBean> taskProgressBeans) {
        try {
            if (null == taskProgressBeans || taskProgressBeans.size() == 0) {
                consHaveBill.setVisibility(View.GONE);
                consNoBill.setVisibility(View.VISIBLE);
                return;
            }
            String name = taskProgressBeans.get(0).getName();
            String createTime = taskProgressBeans.get(0).getCreateTime();
            BigDecimal targetMoney = taskProgressBeans.get(0).getTargetMoney();
            tvName.setText(name);
            tvBill.setText(String.format("消费账单:￥%s", StringUtil.getTwoZeroString(targetMoney.toString())));
            // The server time string is parsed and reformatted with StringUtil.getYMDFormat().
            tvTime.setText(TimeUtils.date2String(TimeUtils.string2Date(createTime), StringUtil.getYMDFormat()));
            // Percent is current times 100 divided by target, truncated to int, with any value
            // strictly between 0 and 5 raised to 5 so small progress stays visible. Examples:
            // current 3, target 200 gives 1.5, truncated to 1, shown as 5; current 50, target 200
            // gives 25; current 0 stays 0.
            initAnimation((int) (((taskProgressBeans.get(0).getCurrentMoney().doubleValue() * 100) / targetMoney.doubleValue())) > 0 && (int) (((taskProgressBeans.get(0).getCurrentMoney().doubleValue() * 100) / targetMoney.doubleValue())) < 5 ?
                    5 : (int) (((taskProgressBeans.get(0).getCurrentMoney().doubleValue() * 100) / targetMoney.doubleValue())));
            // The filled card is only revealed after its texts and animation are set.
            consHaveBill.setVisibility(View.VISIBLE);
            consNoBill.setVisibility(View.GONE);
        } catch (Exception ex) {
            LogUtils.file(ex.toString());
        }
    }

    @Override
    public void onPraiseCircle(BaseBean bean, int position, View view) {
        try {
            mList.get(position).setPraise(true);
            mList.get(position).setAcceptCount(mList.get(position).getAcceptCount() + 1);
            mAdapter.notifyItemChanged(position);
            view.setClickable(true);
        } catch (Exception ex) {
            LogUtils.file(ex.toString());
        }
    }

    @Override
    public void onCancelPraiseCircle(BaseBean bean, int position, View view) {
        try {
            mList.get(position).setPraise(false);
            // Mirror of onPraiseCircle: clears the praised flag, lowers the count by one and
            // re-enables the clicked view.
            mList.get(position).setAcceptCount(mList.get(position).getAcceptCount() - 1);
            mAdapter.notifyItemChanged(position);
            view.setClickable(true);
        } catch (Exception ex) {
            LogUtils.file(ex.toString());
        }
    }

    @Override
    public void onRedPacket(BaseBean bean, int position) {
        try {
            // Branches on the server result code for a grab request. Codes 103 and 105 and the
            // success codes mark the item robbed so convert switches its icon and tag; 101 and 106
            // only show a message.
            switch (bean.getCODE()) {
                case 0:
                // Codes 0 and 104 are both treated as a successful grab, and the message payload
                // is shown as the amount.
                case 104:
                    mList.get(position).setHasRobbed(true);
                    mAdapter.notifyItemChanged(position);
                    final RedBuyPackageDialogFragment redBuyPackageDialogFragment = new RedBuyPackageDialogFragment();
                    redBuyPackageDialogFragment
                            .setContent(StringUtil.getTwoZeroString(String.valueOf(bean.getMSG())));
                    redBuyPackageDialogFragment
                            .setConfirmClick(new OnPositiveClickListener() {
                                @Override
                                public void onPositiveClick(View v, String msg) {
                                    // On confirm, the dialog plays a 300 ms scale animation and is
                                    // then dismissed. A small red icon then moves from 0 to -800
                                    // over 1000 ms, and only when that ends is it hidden and the
                                    // packet data reloaded, so the reward area updates after the
                                    // animation.
                                    AnimationUtil.startScalexyAnimation(redBuyPackageDialogFragment.getView(), 300, new AnimatorListenerAdapter() {
                                        @Override
                                        public void onAnimationEnd(Animator animation) {
                                            super.onAnimationEnd(animation);
                                            redBuyPackageDialogFragment.dismiss();
                                            ivSmallRed.setVisibility(View.VISIBLE);
                                            AnimationUtil.startTransSmallRedAnimation(ivSmallRed, 0, -800, 1000, new AnimatorListenerAdapter() {
                                                @Override
                                                public void onAnimationEnd(Animator animation) {
                                                    super.onAnimationEnd(animation);
                                                    ivSmallRed.setVisibility(View.GONE);
                                                    refreshRedPackage();
                                                }
                                            });
                                        }
                                    });
                                }
                            });
                    // Not cancelable, so only the confirm button closes it and the follow-up
                    // animation always runs.
                    redBuyPackageDialogFragment.setCancelable(false);
                    redBuyPackageDialogFragment.show(getChildFragmentManager(), "");
                    break;
                // The item is left unchanged, so its grab icon stays active.
                case 101:
                    TipsDialogFragment tipsDialogFragment = new TipsDialogFragment();
                    tipsDialogFragment.setContent("抱歉，无法为你买单\n您的消费账单空空如也...")
                            .setConfirmClick("知道了", null);
                    tipsDialogFragment.setCancelable(false);
                    tipsDialogFragment.show(getChildFragmentManager(), "");
                    break;
                // Marks the item robbed; with status 0 that yields the inactive icon and tag 2.
                case 103:
                    mList.get(position).setHasRobbed(true);
                    mAdapter.notifyItemChanged(position);
                    TipsDialogFragment errDialogFragment = new TipsDialogFragment();
                    errDialogFragment.setContent("抱歉，您已抢过该买单包啦！")
                            .setConfirmClick("知道了", null);
                    errDialogFragment.setCancelable(false);
                    errDialogFragment.show(getChildFragmentManager(), "");
                    break;
                // The item stays grabbable because only the daily chance is exhausted, not the
                // packet.
                case 106:
                    TipsDialogFragment emptyDialogFragment = new TipsDialogFragment();
                    emptyDialogFragment.setContent("抱歉，抢买单包的机会已用完，请明天再来哦！")
                            .setConfirmClick("知道了", null);
                    emptyDialogFragment.setCancelable(false);
                    emptyDialogFragment.show(getChildFragmentManager(), "");
                    break;
                // Sets status 1 as well as robbed, so convert shows the ranking icon with tag 3
                // and a tap opens the rank list.
                case 105:
                    mList.get(position).setHasRobbed(true);
                    mList.get(position).setRedPacketStatus(1);
                    mAdapter.notifyItemChanged(position);
                    TipsDialogFragment eDialogFragment = new TipsDialogFragment();
                    eDialogFragment.setContent("抱歉，买单包已经抢光啦！")
                            .setConfirmClick("知道了", null);
                    eDialogFragment.setCancelable(false);
                    eDialogFragment.show(getChildFragmentManager(), "");
                    break;
                default:
                    // Any other code shows the server message text as is.
                    TipsDialogFragment tDialogFragment = new TipsDialogFragment();
                    tDialogFragment.setContent(String.valueOf(bean.getMSG()))
                            .setConfirmClick("知道了", null);
                    tDialogFragment.setCancelable(false);
                    tDialogFragment.show(getChildFragmentManager(), "");
                    break;
            }
        } catch (Exception ex) {
            LogUtils.file(ex.toString());
        }

    }

    /**
     * Creates mList and mAdapter, which every other list operation depends on. Nested scrolling is
     * turned off so the outer NestedScrollView handles scrolling, and focus is disabled so the
     * list cannot pull focus onto itself when it loads.
     */
    private void initRvView(View view) {
        try {
            mList = new ArrayList<>();
            recycleView.setLayoutManager(new LinearLayoutManager(activity));
            recycleView.setNestedScrollingEnabled(false);
            recycleView.setFocusable(false);
            recycleView.addItemDecoration(new SpacesItemDecoration(0, 0, 0, 10));
            mAdapter = new BaseQuickAdapter<ShareCircleBean, BaseViewHolder>(R.layout.item_main_bill, mList) {
                @Override
                protected void convert(BaseViewHolder helper, ShareCircleBean item) {
                    ImageView imageView = helper.getView(R.id.iv_goods);
                    // The image field is passed directly to Glide as the image source, with corner
                    // radius 15.
                    GlideUtils.loadImageRoundCorner(activity, item.getImgsJson(), imageView, 15);
                    helper
                            .setText(R.id.tv_goods_name, item.getName())
                            .setText(R.id.tv_goods_time, item.getTimeDiff())
                            .setText(R.id.rt_goods_place, StringUtil.getDistanceString(item.getDistance()) + " | " + item.getAddress().replace("&", ""))
                            .setText(R.id.rt_share, String.valueOf(item.getShareCount()))
                            .setText(R.id.rt_see, String.valueOf(item.getReadCount()))
                            .setText(R.id.rt_zan, String.valueOf(item.getAcceptCount()));
                    // tag: 1 = can rob, 2 = robbed and not clickable, 3 = opens the rank list
                    if (item.isHasRobbed()) {
                        // The four combinations reduce to three tags: not robbed with status 0
                        // gives tag 1, robbed with status 0 gives tag 2 and no clicks, and any
                        // non-zero status gives tag 3. The click handler below dispatches on this
                        // tag.
                        if (item.getRedPacketStatus() == 0) {
                            helper.setImageResource(R.id.iv_right_package, R.mipmap.ic_main_money_middle_red);
                            helper.getView(R.id.iv_right_package).setClickable(false);
                            helper.getView(R.id.iv_right_package).setTag(2);
                        } else {
                            helper.setImageResource(R.id.iv_right_package, R.mipmap.ic_main_money);
                            helper.getView(R.id.iv_right_package).setClickable(true);
                            helper.getView(R.id.iv_right_package).setTag(3);
                        }

                    } else {
                        if (item.getRedPacketStatus() == 0) {
                            helper.setImageResource(R.id.iv_right_package, R.mipmap.ic_main_money_red);
                            helper.getView(R.id.iv_right_package).setClickable(true);
                            helper.getView(R.id.iv_right_package).setTag(1);
                        } else {
                            helper.setImageResource(R.id.iv_right_package, R.mipmap.ic_main_money);
                            helper.getView(R.id.iv_right_package).setClickable(true);
                            helper.getView(R.id.iv_right_package).setTag(3);
                        }
                    }
                    RTextView rTextView = helper.getView(R.id.rt_zan);
                    // The like icon reflects the praised flag, so praise callbacks only need to
                    // set the flag and rebind the row.
                    if (item.isPraise()) {
                        rTextView.setIconNormal(MainFragment.this.getResources().getDrawable(R.mipmap.ic_main_zan_red));
                    } else {
                        rTextView.setIconNormal(MainFragment.this.getResources().getDrawable(R.mipmap.ic_main_zan));
                    }
                    // Only these child ids are routed to the OnItemChildClickListener below.
                    helper.addOnClickListener(R.id.rt_share)
                            .addOnClickListener(R.id.rt_zan)
                            .addOnClickListener(R.id.iv_right_package)
                            .addOnClickListener(R.id.iv_goods)
                            .addOnClickListener(R.id.rt_goods_place);
                }
            };
            recycleView.setAdapter(mAdapter);
            // The empty view is inflated into the list's parent and shown by the adapter while
            // mList has no items.
            mAdapter.setEmptyView(R.layout.view_no_buy_package_list, (ViewGroup) recycleView.getParent());
            mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    switch (view.getId()) {
                        case R.id.rt_share:
                            // Stores the item and its position in static fields because the share
                            // result can arrive later, through onComplete or through
                            // onShareSuccessBus. onShareSuccess uses the stored position to update
                            // the row.
                            MyApplication.shareCircleBean = mList.get(position);
                            MyApplication.position = position;
                            // The share link is built by appending the item's merchant id as a
                            // query parameter.
                            ShareUtil.showShare(activity, "吱到", mList.get(position).getName(), mList.get(position).getImgsJson(), "https://h5.example/share.html?merchantId=" + mList.get(position).getMerchantId(), new PlatformActionListener() {
                                @Override
                                public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                                    presenter.shareSuccess(MyApplication.shareCircleBean.getShareId(), MyApplication.shareCircleBean);
                                }

                                @Override
                                public void onError(Platform platform, int i, Throwable throwable) {

                                }

                                @Override
                                public void onCancel(Platform platform, int i) {

                                }
                            });
                            break;
                        case R.id.rt_zan:
                            // The view is disabled until onPraiseCircle or onCancelPraiseCircle
                            // re-enables it, which blocks duplicate requests while one is pending.
                            // Whether to like or unlike depends on the current praised flag.
                            if (mList.get(position).isPraise()) {
                                presenter.cancelPraiseCircle(mList.get(position).getShareId(), position, view);
                                view.setClickable(false);
                            } else {
                                presenter.praiseCircle(mList.get(position).getShareId(), position, view);
                                view.setClickable(false);
                            }
                            break;
                        case R.id.iv_right_package:
                            // The tag is unboxed to int. Tag 1 sends a grab request answered in
                            // onRedPacket, tag 3 opens the rank list for the share id, and tag 2
                            // does nothing.
                            switch ((int) view.getTag()) {
                                case 1:
                                    presenter.redPacket(mList.get(position).getShareId(), position);
                                    break;
                                case 3:
                                    ARouter.getInstance().build("/app/route/record/rank")
                                            .withString("SHARED_ID", mList.get(position).getShareId())
                                            .navigation();
                                    break;
                            }
                            break;
                        case R.id.iv_goods:
                            // The preview screen takes a list, so the single image field is
                            // wrapped in a one-element ArrayList.
                            List<String> strings = new ArrayList<>();
                            strings.add(mList.get(position).getImgsJson());
                            ARouter.getInstance()
                                    .build("/baseutil/router/preview/image")
                                    .withStringArrayList("EXTRA_COMMON_PREVIEW_IMAGE_LIST", (ArrayList<String>) strings)
                                    .navigation();
                            break;
                        case R.id.rt_goods_place:
                            // Opens the map route with the merchant id and the item's integer
                            // distance.
                            ARouter.getInstance()
                                    .build("/app/route/choose/map")
                                    .withString("MERCHANT_INFO", mList.get(position).getMerchantId())
                                    .withInt("MERCHANT_INFO_DISTANCE", mList.get(position).getDistance())
                                    .navigation();
                            break;
                    }
                }
            });
        } catch (Exception ex) {
            LogUtils.file(ex.toString());
        }
    }

    @Override
    public void showProgress() {
        showLoadingDialog();
    }

    @Override
    public void hideProgress() {
        hideLoadingDialog();
    }

    @Override
    public void showError(String msg) {
        ToastUtils.showShort(msg);
    }

    /**
     * The two bill cards open the same route; the reward area asks the presenter first and
     * continues in onHaveRps.
     */
    @OnClick({R.id.cons_have_bill, R.id.cons_no_bill, R.id.constraint_reward, R.id.iv_return_top, R.id.iv_history, R.id.tv_wallet})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cons_have_bill:
                ARouter.getInstance()
                        .build("/app/route/bill/schedule")
                        .navigation();
                break;
            case R.id.cons_no_bill:
                ARouter.getInstance()
                        .build("/app/route/bill/schedule")
                        .navigation();
                break;
            // Only reachable while onGetListRps has left the area clickable, which requires a
            // non-zero sum.
            case R.id.constraint_reward:
                presenter.haveRps();
                break;
            case R.id.iv_return_top:
                // fling(0) stops any fling in progress so the smooth scroll to the top is not
                // overridden.
                nestedScrollView.fling(0);
                nestedScrollView.smoothScrollTo(0, 0);
                break;
            case R.id.iv_history:
                ARouter.getInstance().build("/app/route/buy/bill/list").navigation();
                break;
            case R.id.tv_wallet:
                ARouter.getInstance()
                        .build("/app/route/my/wallet")
                        .navigation();
                break;
        }
    }


    @Override
    public void onHaveRps(BaseBean bean) {
        try {
            BigDecimal sumMoney = mAllRpsBean.getSumMoney();
            BigDecimal overMoney = mAllRpsBean.getOverMoney();
            Double reMoney = sumMoney.doubleValue() - overMoney.doubleValue();
            if (reMoney > 0) {
                final RedRewardDialogFragment redFragment = new RedRewardDialogFragment();
                redFragment
                        .setContent(StringUtil.getTwoZeroString(String.valueOf(reMoney)))
                        .setCancelable(false);
                redFragment.show(getChildFragmentManager(), "");
                // The confirm listener is attached after show; pressing confirm opens the wallet
                // route.
                redFragment
                        .setConfirmClick(new OnPositiveClickListener() {
                            @Override
                            public void onPositiveClick(View v, String msg) {
                                ARouter.getInstance()
                                        .build("/app/route/my/wallet")
                                        .navigation();
                            }
                        });
                // Reloads the packet data right after the reward dialog appears, so the reward
                // area reflects the collected state.
                refreshRedPackage();
            } else {
                TipsDialogFragment redDialogFragment = new TipsDialogFragment();
                redDialogFragment
                        .setContent("抱歉，无法为你买单!\n您的消费账单空空如也...")
                        .setConfirmClick("知道了", null);
                redDialogFragment.setCancelable(false);
                redDialogFragment.show(getChildFragmentManager(), "");
            }
        } catch (Exception ex) {
            LogUtils.file(ex.toString());
        }


    }

    /**
     * Animates the progress bar from 0 to v over 1000 ms linearly. Each frame value is truncated
     * to int, so the bar moves in whole steps.
     */
    private void initAnimation(float v) {
        try {
            progressAnimator = ValueAnimator.ofFloat(0, v);
            progressAnimator.setDuration(1000);
            progressAnimator.setInterpolator(new LinearInterpolator());
            progressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float v = (float) animation.getAnimatedValue();
                    tvProcessProgress.setProgress((int) v);
                }
            });
            progressAnimator.start();
        } catch (Exception ex) {
            LogUtils.file(ex.toString());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShareSuccessBus(OnShareSuccessBus onShareSuccessBus) {
        try {
            if (onShareSuccessBus.isSuccess()) {
                if (null == MyApplication.shareCircleBean || TextUtils.isEmpty(MyApplication.shareCircleBean.getShareId())) {
                    return;
                }
                presenter.shareSuccess(MyApplication.shareCircleBean.getShareId(), MyApplication.shareCircleBean);
            }
        } catch (Exception ex) {
            LogUtils.file(ex.toString());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotifyMain(OnNotifyMainDelegate onNotifyMainDelegate) {
        try {
            if (onNotifyMainDelegate.isSuccess()) {
                nestedScrollView.fling(0);
                nestedScrollView.smoothScrollTo(0, 0);
                refreshData();
            }
        } catch (Exception ex) {
            LogUtils.file(ex.toString());
        }

    }

    @Override
    public void onShareSuccess(BaseBean bean, ShareCircleBean shareBean) {
        try {
            mList.get(MyApplication.position).setShareCount(MyApplication.shareCircleBean.getShareCount() + 1);
            mAdapter.notifyItemChanged(MyApplication.position);
            LogUtils.d("分享成功计数" + bean.getMSG());
        } catch (Exception ex) {
            LogUtils.file(ex.toString());
        }
    }

    @Override
    public void onDestroy() {
        // The presenter is released before the base teardown, and the bus subscription is removed
        // last so no further events reach this fragment.
        presenter.destroy();
        super.onDestroy();
        EventBusUtils.unregister(this);
    }
}
