// Stand-in for StfalconImageViewer (not served by any registry here): only the members this project calls.
package com.stfalcon.imageviewer;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.stfalcon.imageviewer.listeners.OnDismissListener;
import com.stfalcon.imageviewer.listeners.OnImageChangeListener;
import com.stfalcon.imageviewer.loader.ImageLoader;

import java.util.List;

/**
 * A full-screen dialog that pages through images, each loaded by the caller's loader, with the
 * caller's overlay view on top. The stand-in has no open and close animation, so the transition
 * image is only kept, and no swipe-to-dismiss gesture: back closes it.
 */
public class StfalconImageViewer<T> {

    private final Dialog mDialog;
    private ImageView mTransitionImageView;

    private StfalconImageViewer(Builder<T> builder) {
        Context context = builder.mContext;
        mTransitionImageView = builder.mTransitionImageView;
        mDialog = new Dialog(context, builder.mHiddenStatusBar
                ? android.R.style.Theme_Black_NoTitleBar_Fullscreen
                : android.R.style.Theme_Black_NoTitleBar);

        ViewPager pager = new ViewPager(context);
        pager.setAdapter(new ImagesAdapter<>(builder.mImages, builder.mImageLoader));
        pager.setCurrentItem(builder.mStartPosition, false);
        // Added after the start position is set, so only the user's paging is reported.
        if (builder.mImageChangeListener != null) {
            OnImageChangeListener listener = builder.mImageChangeListener;
            pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    listener.onImageChange(position);
                }
            });
        }

        FrameLayout root = new FrameLayout(context);
        root.addView(pager, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (builder.mOverlayView != null) {
            root.addView(builder.mOverlayView, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        mDialog.setContentView(root);
        if (builder.mDismissListener != null) {
            OnDismissListener listener = builder.mDismissListener;
            mDialog.setOnDismissListener(dialog -> listener.onDismiss());
        }
    }

    /** The view the images would fly back to on closing; kept, since nothing is animated. */
    public void updateTransitionImage(ImageView imageView) {
        mTransitionImageView = imageView;
    }

    public static class Builder<T> {

        private final Context mContext;
        private final List<T> mImages;
        private final ImageLoader<T> mImageLoader;
        private int mStartPosition;
        private ImageView mTransitionImageView;
        private OnDismissListener mDismissListener;
        private OnImageChangeListener mImageChangeListener;
        private boolean mHiddenStatusBar;
        private View mOverlayView;

        public Builder(Context context, List<T> images, ImageLoader<T> imageLoader) {
            mContext = context;
            mImages = images;
            mImageLoader = imageLoader;
        }

        /** The image shown first, counted from 0. */
        public Builder<T> withStartPosition(int position) {
            mStartPosition = position;
            return this;
        }

        /** The view the first image would fly out of; kept, since nothing is animated. */
        public Builder<T> withTransitionFrom(ImageView imageView) {
            mTransitionImageView = imageView;
            return this;
        }

        public Builder<T> withDismissListener(OnDismissListener listener) {
            mDismissListener = listener;
            return this;
        }

        public Builder<T> withImageChangeListener(OnImageChangeListener listener) {
            mImageChangeListener = listener;
            return this;
        }

        public Builder<T> withHiddenStatusBar(boolean hidden) {
            mHiddenStatusBar = hidden;
            return this;
        }

        /** A view laid over the images, e.g. a page counter and buttons. */
        public Builder<T> withOverlayView(View view) {
            mOverlayView = view;
            return this;
        }

        /** No effect: the stand-in has no swipe gesture; back closes the viewer. */
        public Builder<T> allowSwipeToDismiss(boolean allow) {
            return this;
        }

        /** Opens the viewer; the stand-in has no opening animation to run. */
        public StfalconImageViewer<T> show(boolean animate) {
            StfalconImageViewer<T> viewer = new StfalconImageViewer<>(this);
            viewer.mDialog.show();
            return viewer;
        }
    }

    /** One page per image, each an ImageView filled by the caller's loader. */
    private static class ImagesAdapter<T> extends PagerAdapter {

        private final List<T> mImages;
        private final ImageLoader<T> mLoader;

        ImagesAdapter(List<T> images, ImageLoader<T> loader) {
            mImages = images;
            mLoader = loader;
        }

        @Override
        public int getCount() {
            return mImages.size();
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // A plain ImageView, so pages can't be zoomed, unlike the library's pages, which can
            // be pinch-zoomed.
            ImageView imageView = new ImageView(container.getContext());
            container.addView(imageView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            mLoader.loadImage(imageView, mImages.get(position));
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }
    }
}
