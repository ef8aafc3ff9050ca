/*
 * Draws a circular count badge over an icon. setText stores the count string, hides the badge when
 * it is "0" and asks for a redraw. draw paints a border circle, then a smaller filled circle, then
 * centred white text near the top-right corner of the bounds. Strings longer than two characters
 * get slightly larger circles and are drawn as "99+". Alpha and colour-filter calls have no
 * effect.
 */
package com.lorvilia.mobikul.helper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

import com.just4girls.android.R;

/**
 * BadgeDrawable
 */
class BadgeDrawable extends Drawable {

    /**
     * Reused by draw to measure the text without allocating a Rect on each frame.
     */
    private final Rect textBounds = new Rect();
    private final Paint badgePaint;
    private final Paint textPaint;
    private final Paint borderPaint;
    private String text = "";
    /**
     * Starts false, so a badge whose setText has never been called draws nothing.
     */
    private boolean visible;

    /**
     * Instantiates a new Badge drawable.
     * @param context the context
     */
    public BadgeDrawable(Context context) {
        // The text size comes from the badge_text_size dimension, which is already in pixels.
        float textSize = context.getResources().getDimension(R.dimen.badge_text_size);

        badgePaint = new Paint();
        badgePaint.setColor(ContextCompat.getColor(context.getApplicationContext(), R.color.badge_background_color));
        badgePaint.setAntiAlias(true);
        badgePaint.setStyle(Paint.Style.FILL);

        borderPaint = new Paint();
        // The border ring is filled with background_color and drawn 2 px wider than the badge
        // circle beneath it.
        borderPaint.setColor(ContextCompat.getColor(context.getApplicationContext(), R.color.background_color));
        borderPaint.setAntiAlias(true);
        borderPaint.setStyle(Paint.Style.FILL);

        textPaint = new Paint();
        textPaint.setColor(Color.WHITE);
        textPaint.setTypeface(Typeface.DEFAULT);
        textPaint.setTextSize(textSize);
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * Sets text.
     *
     * @param text the text
     */
    public void setText(String text) {
        this.text = text;
        // Only the exact string "0" hides the badge, so "" and "00" stay visible. A null text
        // throws here.
        this.visible = !text.equalsIgnoreCase("0");
        // Invalidating makes the host redraw, so a new count shows without the caller forcing a
        // redraw.
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        if (!visible) {
            return;
        }

        Rect bounds = getBounds();

        float width = bounds.right - bounds.left;
        float height = bounds.bottom - bounds.top;

        // Position the badge in the top-right quadrant of the icon.

        final int RADIUS_MULTIPLIER = 2;

        // The radius is a quarter of the larger side. With 48x48 bounds it is 12.
        float radius = ((Math.max(width, height) / 2)) / RADIUS_MULTIPLIER;
        // With 48x48 bounds, centerX is 48 - 12 - 1 + 5 = 40 and centerY is 12 - 5 = 7, which
        // places the bubble partly above and right of the radius inset.
        float centerX = (width - radius - 1) + 5;
        float centerY = radius - 5;


        // Draw badge count bubble.
        if(text.length() <=2){
            // With radius 12, the ring is (int) 19.5 = 19 and the fill is (int) 17.5 = 17, leaving
            // a 2 px border.
            canvas.drawCircle(centerX, centerY, (int) (radius + 7.5), borderPaint);
            canvas.drawCircle(centerX, centerY, (int) (radius + 5.5), badgePaint);
        }else {
            canvas.drawCircle(centerX, centerY, (int) (radius + 8.5), borderPaint);
            canvas.drawCircle(centerX, centerY, (int) (radius + 6.5), badgePaint);
        }

        // Draw badge count text inside the bubble.
        textPaint.getTextBounds(text, 0, text.length(), textBounds);
        float textHeight = textBounds.bottom - textBounds.top;
        // drawText takes a baseline, so adding half the measured text height to centerY roughly
        // centres the glyphs vertically.
        float textY = centerY + (textHeight / 2f);

        if(text.length() > 2){
            // Any text of three or more characters, such as "100" or "abc", is shown as "99+".
            canvas.drawText("99+", centerX, textY, textPaint);
        } else {
            canvas.drawText(text, centerX, textY, textPaint);
        }
    }






    @Override
    public void setAlpha(int i) {

        // Do nothing.
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {

        // Do nothing.
    }

    @Override
    public int getOpacity() {
        // UNKNOWN opacity gives no hint about transparency, which suits a drawable that paints
        // only part of its bounds.
        return PixelFormat.UNKNOWN;
    }
}
