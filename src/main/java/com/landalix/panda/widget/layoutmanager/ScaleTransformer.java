package com.landalix.panda.widget.layoutmanager;

import android.view.View;

/**
 * Shrinks gallery items with their distance from the centre: the centred item shows at full
 * size, an item one place away at 80%.
 */
public class ScaleTransformer implements GalleryLayoutManager.ItemTransformer {

    @Override
    public void transformItem(GalleryLayoutManager layoutManager, View item, float fraction) {
        item.setPivotX(item.getWidth() / 2f);
        item.setPivotY(item.getHeight() / 2f);
        float scale = 1 - 0.2f * Math.min(1f, Math.abs(fraction));
        item.setScaleX(scale);
        item.setScaleY(scale);
    }
}
