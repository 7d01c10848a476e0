/*
 * Connects NearFragment to its layout the way ButterKnife does. The constructor finds each view in
 * the source view, casts it and stores it in a field of the fragment. It also routes clicks on the
 * top-surprise row and on the "my surprise" text to the fragment's onViewClicked. unbind reverses
 * all of that and can run only once per binding.
 */
package com.selvanor.zhiuser.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvanor.zhiuser.R;

public class NearFragment_ViewBinding implements Unbinder {
  private NearFragment target;

  /**
   * The two clickable views are kept here only so that unbind can take their listeners off again.
   */
  private View linearNearTopSurpriseView;
  private View tvNearMySurpriseView;

  @UiThread
  public NearFragment_ViewBinding(final NearFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing from the layout or the view has another
    // type. The quoted text names the field in that error.
    target.linearBanner = Utils.findRequiredViewAsType(source, R.id.linear_near_banner, "field 'linearBanner'", LinearLayout.class);
    // This view is bound for both a field and a click, so it is looked up once and then cast.
    view = Utils.findRequiredView(source, R.id.linear_near_top_surprise, "field 'linearTopSurprise' and method 'onViewClicked'");
    target.linearTopSurprise = Utils.castView(view, R.id.linear_near_top_surprise, "field 'linearTopSurprise'", LinearLayout.class);
    linearNearTopSurpriseView = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous one has been handled,
    // so a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivTopSurprise = Utils.findRequiredViewAsType(source, R.id.iv_near_top_surprise, "field 'ivTopSurprise'", ImageView.class);
    target.tvTopSurpriseName = Utils.findRequiredViewAsType(source, R.id.tv_near_top_surprise_name, "field 'tvTopSurpriseName'", TextView.class);
    target.tvTopSurpriseShop = Utils.findRequiredViewAsType(source, R.id.tv_near_top_surprise_shop, "field 'tvTopSurpriseShop'", TextView.class);
    target.tvTopSurpriseLeft = Utils.findRequiredViewAsType(source, R.id.tv_near_top_surprise_left, "field 'tvTopSurpriseLeft'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.near_view_pager, "field 'viewPager'", ViewPager.class);
    // The fragment keeps no field for this view; only its click is bound.
    view = Utils.findRequiredView(source, R.id.tv_near_my_surprise, "method 'onViewClicked'");
    tvNearMySurpriseView = view;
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
    NearFragment target = this.target;
    // target is nulled before the views are cleared, so a second unbind reaches this check and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linearBanner = null;
    target.linearTopSurprise = null;
    target.ivTopSurprise = null;
    target.tvTopSurpriseName = null;
    target.tvTopSurpriseShop = null;
    target.tvTopSurpriseLeft = null;
    target.viewPager = null;

    // Removing the listeners breaks the link from the views back to the fragment through the
    // anonymous classes.
    linearNearTopSurpriseView.setOnClickListener(null);
    linearNearTopSurpriseView = null;
    tvNearMySurpriseView.setOnClickListener(null);
    tvNearMySurpriseView = null;
  }
}
