// Stand-in for BGABanner (cn.bingoogolapple.bgabanner, not served by any registry here): only the members this project calls.
package cn.bingoogolapple.bgabanner;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.Collections;
import java.util.List;

/**
 * A banner: one page per model in a ViewPager, the tip of the current page in a caption strip at
 * the bottom, and pages that advance by themselves while the banner is on screen. Item views are
 * filled by the caller's {@link Adapter}, which also installs any click handling.
 */
public class BGABanner extends RelativeLayout {

    /** Fills one page's view with its model. */
    public interface Adapter<V extends View, M> {
        void fillBannerItem(BGABanner banner, V itemView, M model, int position);
    }

    private static final long AUTO_PLAY_INTERVAL_MS = 3000;

    private final ViewPager mViewPager;
    private final TextView mTipTv;
    private Adapter<?, ?> mAdapter;
    private List<?> mModels = Collections.emptyList();
    private List<String> mTips;
    private int mItemLayoutResId;
    private ViewPager.OnPageChangeListener mOnPageChangeListener;

    private final Runnable mAutoPlayTask = new Runnable() {
        @Override
        public void run() {
            int count = mModels.size();
            if (count > 1) {
                mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % count);
                postDelayed(this, AUTO_PLAY_INTERVAL_MS);
            }
        }
    };

    public BGABanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mTipTv = new TextView(context);
        mTipTv.setSingleLine(true);
        mTipTv.setTextColor(Color.WHITE);
        mTipTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mTipTv.setBackgroundColor(0x66000000);
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        mTipTv.setPadding(padding, padding / 2, padding, padding / 2);
        mTipTv.setVisibility(GONE);
        LayoutParams tipParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        tipParams.addRule(ALIGN_PARENT_BOTTOM);
        addView(mTipTv, tipParams);

        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showTip(position);
            }
        });
    }

    public void setAdapter(Adapter<?, ?> adapter) {
        mAdapter = adapter;
    }

    /** Pages shown as plain center-cropped ImageViews. */
    public void setData(List<?> models, List<String> tips) {
        setData(0, models, tips);
    }

    /** Pages inflated from {@code layoutResId}; {@code tips} line up with {@code models}. */
    public void setData(@LayoutRes int layoutResId, List<?> models, List<String> tips) {
        mItemLayoutResId = layoutResId;
        mModels = models == null ? Collections.emptyList() : models;
        mTips = tips;
        mViewPager.setAdapter(new ItemPagerAdapter());
        showTip(0);
        restartAutoPlay();
    }

    /** Replaces the listener set before, since callers set it again on every rebind. */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        if (mOnPageChangeListener != null) {
            mViewPager.removeOnPageChangeListener(mOnPageChangeListener);
        }
        mOnPageChangeListener = listener;
        if (listener != null) {
            mViewPager.addOnPageChangeListener(listener);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        restartAutoPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mAutoPlayTask);
        super.onDetachedFromWindow();
    }

    private void restartAutoPlay() {
        removeCallbacks(mAutoPlayTask);
        if (isAttachedToWindow() && mModels.size() > 1) {
            postDelayed(mAutoPlayTask, AUTO_PLAY_INTERVAL_MS);
        }
    }

    private void showTip(int position) {
        if (mTips != null && position < mTips.size() && mTips.get(position) != null) {
            mTipTv.setText(mTips.get(position));
            mTipTv.setVisibility(VISIBLE);
        } else {
            mTipTv.setVisibility(GONE);
        }
    }

    private final class ItemPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mModels.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @SuppressWarnings({"unchecked", "rawtypes"})
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View itemView;
            if (mItemLayoutResId != 0) {
                itemView = LayoutInflater.from(getContext()).inflate(mItemLayoutResId, container, false);
            } else {
                ImageView imageView = new ImageView(getContext());
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                itemView = imageView;
            }
            if (mAdapter != null) {
                ((Adapter) mAdapter).fillBannerItem(BGABanner.this, itemView, mModels.get(position), position);
            }
            container.addView(itemView);
            return itemView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
