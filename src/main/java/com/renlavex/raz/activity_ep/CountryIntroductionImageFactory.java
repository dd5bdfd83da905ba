/*
 * Supplies the ImageSwitcher with new ImageView children built on the activity's context. Each
 * image is stretched to fill its view, while the layout params ask for wrap-content size.
 */
package com.renlavex.raz.activity_ep;

import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ViewSwitcher;

/**
 * 为图片切换器创建显示图片的视图
 */
class CountryIntroductionImageFactory implements ViewSwitcher.ViewFactory {

    final CountryIntroductionActivity activity;

    CountryIntroductionImageFactory(CountryIntroductionActivity activity) {
        this.activity = activity;
    }

    /**
     * 把显示图片的视图交给ImageSwitcher，这里指定为ImageView
     */

    @Override
    public View makeView() {
        //实例化要显示的图片
        ImageView i = new ImageView(activity.context);
        // FIT_XY scales width and height independently, so the picture's aspect ratio is not kept.
        i.setScaleType(ImageView.ScaleType.FIT_XY);//拉伸
        i.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        return i;
    }
}
