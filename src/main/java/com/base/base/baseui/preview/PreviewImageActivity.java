/*
 * Shows the image URLs passed in the intent as pages of a ViewPager. Each page is a fit-centred
 * ImageView filled by GlideUtils, and a label shows the current position. initData reads the list,
 * and initView builds the adapter and ties the label to page changes. There is no presenter and
 * nothing extra to load.
 */
package com.base.base.baseui.preview;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.base.base.R;
import com.base.base.baseui.base.BaseActivity;
import com.base.base.baseui.base.BasePresenter;
import com.base.base.utilcode.util.GlideUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen pager over the image URLs in EXTRA_COMMON_PREVIEW_IMAGE_LIST; tapping an image closes it.
 */
@Route(path = "/baseutil/router/preview/image")
public class PreviewImageActivity extends BaseActivity {
    /**
     * Intent key under which the starter puts an ArrayList of image URL strings.
     */
    public static final String EXTRA_COMMON_PREVIEW_IMAGE_LIST = "EXTRA_COMMON_PREVIEW_IMAGE_LIST";
    private List<String> images;
    private TextView tvIndex;

    @Override
    protected int initLayoutId() {
        return R.layout.base_activity_preview_image;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initData() {
        // getStringArrayListExtra returns null when the extra is absent; the empty fallback then
        // gives the pager a count of 0 instead of a crash.
        images = getIntent().getStringArrayListExtra(EXTRA_COMMON_PREVIEW_IMAGE_LIST);
        if (images == null) {
            images = new ArrayList<>();
        }
    }

    @Override
    protected void initView() {
        tvIndex = findViewById(R.id.base_tv_preview_index);
        ViewPager viewPager = findViewById(R.id.base_vp_preview);
        // The adapter builds its page views on demand, and instantiateItem returns the view
        // itself, so isViewFromObject can compare by identity.
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Each page gets a fresh ImageView, and a tap on it closes the whole preview.
                ImageView imageView = new ImageView(container.getContext());
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                // The page must be added to the container before it is returned, or the pager
                // would show nothing for it.
                container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                GlideUtils.loadImageView(PreviewImageActivity.this, images.get(position), imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Removes the view that instantiateItem added once the pager drops that page.
                container.removeView((View) object);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        // onPageSelected does not fire for the initial page, so the label is set by hand for
        // position 0.
        showIndex(0);
    }

    private void showIndex(int position) {
        // With 5 images at position 1 the label reads 2/5; with one image or none the label is
        // empty.
        tvIndex.setText(images.size() > 1 ? (position + 1) + "/" + images.size() : "");
    }

    @Override
    protected void loadData() {
    }
}
