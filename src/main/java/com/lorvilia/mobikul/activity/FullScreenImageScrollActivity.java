package com.lorvilia.mobikul.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.just4girls.android.R;
import com.lorvilia.mobikul.databinding.ActivityFullScreenImageScrollBinding;
import com.lorvilia.mobikul.helper.BindingAdapterUtils;

import java.util.ArrayList;

/**
 * A product's images full screen ("largeImageGalleryData"), opened at "position", with the strip of
 * small images ("smallImageGalleryData") under them: a tap on a small image shows its large one.
 */
public class FullScreenImageScrollActivity extends BaseActivity {

    private ActivityFullScreenImageScrollBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_full_screen_image_scroll);
        setToolbarTitle(getIntent().getStringExtra("productName"));
        setDisplayHomeAsUpEnabled(true);
        final ArrayList<String> largeImages = getIntent().getStringArrayListExtra("largeImageGalleryData");
        ArrayList<String> smallImages = getIntent().getStringArrayListExtra("smallImageGalleryData");
        binding.fullScreenViewPager.setAdapter(new PagerAdapter() {
            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView image = new ImageView(FullScreenImageScrollActivity.this);
                BindingAdapterUtils.setImageWithPlaceholder(image, largeImages.get(position), null);
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public int getCount() {
                return largeImages.size();
            }
        });
        int size = getResources().getDimensionPixelSize(R.dimen.small_image_size);
        for (int i = 0; i < smallImages.size(); i++) {
            ImageView image = new ImageView(this);
            BindingAdapterUtils.setImageWithPlaceholder(image, smallImages.get(i), null);
            final int position = i;
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    binding.fullScreenViewPager.setCurrentItem(position);
                }
            });
            binding.smallImageContainer.addView(image, new LinearLayout.LayoutParams(size, size));
        }
        binding.fullScreenViewPager.setCurrentItem(getIntent().getIntExtra("position", 0));
    }

    public ActivityFullScreenImageScrollBinding getBinding() {
        return binding;
    }
}
