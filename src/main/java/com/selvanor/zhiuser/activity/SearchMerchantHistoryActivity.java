/*
 * Search history screen that lists saved keywords as tappable chips and opens merchant search.
 * onResume rebuilds one chip per keyword stored in SpUserInfo, so keywords saved on the merchant
 * screen show up on return. Tapping a chip, or the search button, opens the merchant search route
 * with the keyword as an extra. The search button also moves the keyword to the front of the
 * history. The delete button clears the stored history and the chips.
 */
package com.selvanor.zhiuser.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.base.base.baseui.base.BaseActivity;
import com.base.base.baseui.base.BasePresenter;
import com.base.base.baseui.widget.view.RTextView;
import com.google.android.flexbox.FlexboxLayout;
import com.selvanor.zhiuser.R;
import com.selvanor.zhiuser.SpUserInfo;

import java.util.List;

@Route(path = "/app/route/search/history")
public class SearchMerchantHistoryActivity extends BaseActivity {

    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.flex_box_layout)
    FlexboxLayout flexBoxLayout;
    @BindView(R.id.rt_delete_history)
    RTextView rtDeleteHistory;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Removing the old chips first keeps repeated resumes from showing keywords twice.
        flexBoxLayout.removeAllViews();
        final List<String> spHistory = SpUserInfo.getSpHistory();
        if (spHistory != null && spHistory.size() != 0) {
            for (int i = 0; i < spHistory.size(); i++) {
                RTextView rTextView = new RTextView(this);
                // The listener reads the chip's own text, so it opens the keyword that chip shows.
                rTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String keyword = rTextView.getText().toString().trim();
                        ARouter.getInstance()
                                .build("/app/route/search/merchant")
                                .withString(SearchMerchantActivity.SEARCH_KEY, keyword)
                                .navigation();
                    }
                });
                rTextView.setText(spHistory.get(i));
                // Text size is in sp and padding is in pixels; each chip is a rounded grey box
                // with 10-pixel margins.
                rTextView.setTextSize(12);
                rTextView.setTextColor(getResources().getColor(R.color.color_6d6d6d));
                rTextView.setBackgroundColorNormal(getResources().getColor(R.color.color_f3f3f3));
                rTextView.setCornerRadius(14);
                rTextView.setGravity(Gravity.CENTER);
                rTextView.setPadding(20, 10, 20, 10);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.setMargins(10, 10, 10, 10);
                rTextView.setLayoutParams(lp);
                flexBoxLayout.addView(rTextView);
            }
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Moves the cursor to the end of non-empty text after each change.
                if (TextUtils.isEmpty(editable)) {
                    return;
                }
                etSearch.setSelection(editable.length());
            }
        });
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_search_merchant_history;
    }

    private void deleteHistory() {
        // Both the stored list and the chips are cleared so the screen matches the preferences at
        // once.
        SpUserInfo.clearSpHistory();
        flexBoxLayout.removeAllViews();
    }

    @OnClick({R.id.tv_search, R.id.rt_delete_history})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_search:
                // Same history rule as the merchant screen: remove the keyword, then insert it at
                // index 0. Navigation happens even for an empty keyword, which is not saved.
                List<String> spHistory = SpUserInfo.getSpHistory();
                String keyword = etSearch.getText().toString().trim();
                if (spHistory != null && !TextUtils.isEmpty(keyword)) {
                    spHistory.remove(keyword);
                    spHistory.add(0, keyword);
                    SpUserInfo.setSpHistory(spHistory);
                }
                ARouter.getInstance()
                        .build("/app/route/search/merchant")
                        .withString(SearchMerchantActivity.SEARCH_KEY, keyword)
                        .navigation();
                break;
            case R.id.rt_delete_history:
                deleteHistory();
                break;
        }
    }
}
