/*
 * Stand-in for the picture preview library (com.previewlibrary): the preview screen that
 * GPreviewBuilder opens. It pages the pictures it is given, one fragment each, loaded through the
 * loader set on ZoomMediaLoader (a page stays blank while none is set), starting at the index
 * given, shows "2/5" or dots, and closes on a tap. No pinch zoom, drag-to-close, zoom animation
 * or video.
 */
package com.previewlibrary;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import android.graphics.drawable.Drawable;

import com.previewlibrary.enitity.IThumbViewInfo;
import com.previewlibrary.loader.IZoomMediaLoader;
import com.previewlibrary.loader.MySimpleTarget;

import java.util.ArrayList;
import java.util.List;

public class GPreviewActivity extends FragmentActivity {

    static final String KEY_IMAGE_PATHS = "imagePaths";
    static final String KEY_POSITION = "position";
    static final String KEY_TYPE = "type";
    static final String KEY_FULLSCREEN = "isFullscreen";

    private List<IThumbViewInfo> imgUrls;
    private ViewPager viewPager;
    private TextView indicator;
    private boolean numberIndicator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (getIntent().getBooleanExtra(KEY_FULLSCREEN, false)) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        super.onCreate(savedInstanceState);
        List<IThumbViewInfo> urls = getIntent().getParcelableArrayListExtra(KEY_IMAGE_PATHS);
        imgUrls = urls != null ? urls : new ArrayList<IThumbViewInfo>();
        numberIndicator = GPreviewBuilder.IndicatorType.Number.name().equals(getIntent().getStringExtra(KEY_TYPE));

        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        viewPager = new ViewPager(this);
        viewPager.setId(View.generateViewId());
        root.addView(viewPager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        indicator = new TextView(this);
        indicator.setTextColor(Color.WHITE);
        indicator.setTextSize(16);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lp.bottomMargin = (int) (24 * getResources().getDisplayMetrics().density);
        root.addView(indicator, lp);
        setContentView(root);

        viewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return PhotoFragment.of(imgUrls.get(position).getUrl());
            }

            @Override
            public int getCount() {
                return imgUrls.size();
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndicator(position);
            }
        });
        int start = Math.max(0, Math.min(getIntent().getIntExtra(KEY_POSITION, 0), imgUrls.size() - 1));
        viewPager.setCurrentItem(start, false);
        showIndicator(start);
    }

    private void showIndicator(int position) {
        if (imgUrls.size() <= 1) {
            indicator.setText("");
        } else if (numberIndicator) {
            indicator.setText((position + 1) + "/" + imgUrls.size());
        } else {
            StringBuilder dots = new StringBuilder();
            for (int i = 0; i < imgUrls.size(); i++) {
                dots.append(i == position ? "●" : "○");
            }
            indicator.setText(dots);
        }
    }

    /** One picture of the preview; a tap closes the preview. */
    public static class PhotoFragment extends Fragment {

        static PhotoFragment of(String url) {
            PhotoFragment fragment = new PhotoFragment();
            Bundle args = new Bundle();
            args.putString("url", url);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            ImageView imageView = new ImageView(inflater.getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setOnClickListener(v -> getActivity().finish());
            String url = getArguments() != null ? getArguments().getString("url") : null;
            IZoomMediaLoader loader = ZoomMediaLoader.getInstance().getLoader();
            if (loader != null && url != null) {
                MySimpleTarget target = new MySimpleTarget() {
                    @Override
                    public void onResourceReady() {
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        imageView.setImageDrawable(errorDrawable);
                    }
                };
                if (url.toLowerCase().endsWith(".gif")) {
                    loader.displayGifImage(this, url, imageView, target);
                } else {
                    loader.displayImage(this, url, imageView, target);
                }
            }
            return imageView;
        }

        @Override
        public void onStop() {
            IZoomMediaLoader loader = ZoomMediaLoader.getInstance().getLoader();
            if (loader != null) {
                loader.onStop(this);
            }
            super.onStop();
        }
    }
}
