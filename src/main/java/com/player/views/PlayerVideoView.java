/*
 * VideoView whose measured size follows the scale set by setScreenScale, which requests a new
 * layout.
 */
package com.player.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/** The player's video view, scaled to the video's own aspect (0), the whole view (1), 16:9 (2) or 4:3 (3). */
public class PlayerVideoView extends VideoView {

    public boolean codecChanged;
    private int screenScale;

    public PlayerVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScreenScale(int scale) {
        screenScale = scale;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (screenScale == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        // getDefaultSize takes the spec size for exact or at-most specs and 0 for unspecified
        // ones; scale 1 keeps both sizes as they are.
        int width = getDefaultSize(0, widthMeasureSpec);
        int height = getDefaultSize(0, heightMeasureSpec);
        if (screenScale >= 2) {
            int ratioWidth = screenScale == 2 ? 16 : 4;
            int ratioHeight = screenScale == 2 ? 9 : 3;
            // Example, 1920x1200 at 16:9: 1920*9 = 17280 is not above 1200*16 = 19200, so height
            // becomes 1920*9/16 = 1080. At 4:3, 5760 > 4800, so width becomes 1200*4/3 = 1600.
            if (width * ratioHeight > height * ratioWidth) {
                width = height * ratioWidth / ratioHeight;
            } else {
                height = width * ratioHeight / ratioWidth;
            }
        }
        setMeasuredDimension(width, height);
    }
}
