/*
 * Connects a MainFragment to its inflated layout through the Unbinder interface. The constructor
 * looks up each required view in source by resource id, stores it in the fragment's field, and
 * wires six of them to the fragment's onViewClicked. The binding keeps its own references to those
 * six clickable views, so unbind can detach their listeners after the fragment's fields are
 * cleared. Construct it on the UI thread once the layout exists; unbind may be called only once.
 */
package com.selvanor.zhiuser.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.base.base.baseui.widget.view.ColorfulText;
import com.base.base.baseui.widget.view.RTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.selvanor.zhiuser.R;
import com.selvanor.zhiuser.view.WaterFlake;

public class MainFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind sees null and throws.
   */
  private MainFragment target;

  /**
   * References to the clickable views, kept apart from the fragment's fields so their listeners
   * can still be removed after those fields are nulled.
   */
  private View ivHistoryView;
  private View constraintRewardView;
  private View consNoBillView;
  private View consHaveBillView;
  private View tvWalletView;
  private View ivReturnTopView;

  @UiThread
  public MainFragment_ViewBinding(final MainFragment target, View source) {
    this.target = target;

    // Reused for each clickable view: the view is found once, cast into the target field, saved in
    // the matching binding field, then given a listener.
    View view;
    // findRequiredViewAsType throws IllegalStateException naming the quoted field if the id is
    // absent from source or the view has another type. A layout change that drops a view therefore
    // fails here rather than later with a null.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nested_scroll_view, "field 'nestedScrollView'", NestedScrollView.class);
    target.rtTotalBill = Utils.findRequiredViewAsType(source, R.id.rt_total_bill, "field 'rtTotalBill'", RTextView.class);
    target.colorfulText = Utils.findRequiredViewAsType(source, R.id.ct_text, "field 'colorfulText'", ColorfulText.class);
    view = Utils.findRequiredView(source, R.id.iv_history, "field 'ivHistory' and method 'onViewClicked'");
    target.ivHistory = Utils.castView(view, R.id.iv_history, "field 'ivHistory'", ImageView.class);
    ivHistoryView = view;
    // DebouncingOnClickListener ignores repeated taps in quick succession. It passes the clicked
    // view on, so onViewClicked can switch on its id. The same pattern repeats for the five other
    // clickable views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.waterFlake = Utils.findRequiredViewAsType(source, R.id.water_flake, "field 'waterFlake'", WaterFlake.class);
    target.ivReceived = Utils.findRequiredViewAsType(source, R.id.iv_received, "field 'ivReceived'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.constraint_reward, "field 'constraintReward' and method 'onViewClicked'");
    target.constraintReward = Utils.castView(view, R.id.constraint_reward, "field 'constraintReward'", ConstraintLayout.class);
    constraintRewardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cons_no_bill, "field 'consNoBill' and method 'onViewClicked'");
    target.consNoBill = Utils.castView(view, R.id.cons_no_bill, "field 'consNoBill'", ConstraintLayout.class);
    consNoBillView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvBill = Utils.findRequiredViewAsType(source, R.id.tv_bill, "field 'tvBill'", TextView.class);
    target.tvProcessProgress = Utils.findRequiredViewAsType(source, R.id.tv_process_progress, "field 'tvProcessProgress'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.cons_have_bill, "field 'consHaveBill' and method 'onViewClicked'");
    target.consHaveBill = Utils.castView(view, R.id.cons_have_bill, "field 'consHaveBill'", ConstraintLayout.class);
    consHaveBillView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wallet, "field 'tvWallet' and method 'onViewClicked'");
    target.tvWallet = Utils.castView(view, R.id.tv_wallet, "field 'tvWallet'", TextView.class);
    tvWalletView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
    target.ivSmallRed = Utils.findRequiredViewAsType(source, R.id.iv_small_red, "field 'ivSmallRed'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_return_top, "field 'ivReturnTop' and method 'onViewClicked'");
    target.ivReturnTop = Utils.castView(view, R.id.iv_return_top, "field 'ivReturnTop'", ImageView.class);
    ivReturnTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainFragment target = this.target;
    // Guards against a double unbind; the check runs before anything is cleared, so a second call
    // leaves all state as it was.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields lets the view hierarchy be released while the fragment
    // instance itself lives on.
    target.smartRefreshLayout = null;
    target.nestedScrollView = null;
    target.rtTotalBill = null;
    target.colorfulText = null;
    target.ivHistory = null;
    target.waterFlake = null;
    target.ivReceived = null;
    target.constraintReward = null;
    target.consNoBill = null;
    target.tvName = null;
    target.tvTime = null;
    target.tvBill = null;
    target.tvProcessProgress = null;
    target.consHaveBill = null;
    target.tvWallet = null;
    target.recycleView = null;
    target.ivSmallRed = null;
    target.ivReturnTop = null;

    // Each listener holds the fragment through target, so removing them drops the views' link to
    // it; all six fields are non-null here because the constructor sets every one.
    ivHistoryView.setOnClickListener(null);
    ivHistoryView = null;
    constraintRewardView.setOnClickListener(null);
    constraintRewardView = null;
    consNoBillView.setOnClickListener(null);
    consNoBillView = null;
    consHaveBillView.setOnClickListener(null);
    consHaveBillView = null;
    tvWalletView.setOnClickListener(null);
    tvWalletView = null;
    ivReturnTopView.setOnClickListener(null);
    ivReturnTopView = null;
  }
}
