// Stand-in for the TextDrawable builder (com.amulyakhare.textdrawable), which no registry serves:
// only the members the app calls, written from its one caller (BindingAdapterUtils.setLetterImage).
package com.amulyakhare.textdrawable;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;

/**
 * A rounded rectangle in one colour with a short text drawn in its middle.
 */
public class TextDrawable extends ShapeDrawable {
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final String text;
    private final int borderThickness;
    private final float radius;

    private TextDrawable(Builder builder) {
        super(new RoundRectShape(new float[]{builder.radius, builder.radius, builder.radius, builder.radius,
                builder.radius, builder.radius, builder.radius, builder.radius}, null, null));
        this.text = builder.toUpperCase ? builder.text.toUpperCase() : builder.text;
        this.borderThickness = builder.borderThickness;
        this.radius = builder.radius;
        getPaint().setColor(builder.color);
        textPaint.setColor(builder.textColor);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTypeface(builder.bold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(borderThickness);
        // The border is drawn in the text colour in this stub, unlike the TextDrawable library,
        // which draws it in a darker shade of the fill colour.
        borderPaint.setColor(builder.textColor);
    }

    public static IShapeBuilder builder() {
        return new Builder();
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        RectF bounds = new RectF(getBounds());
        if (borderThickness > 0) {
            bounds.inset(borderThickness / 2f, borderThickness / 2f);
            canvas.drawRoundRect(bounds, radius, radius, borderPaint);
        }
        textPaint.setTextSize(Math.min(bounds.width(), bounds.height()) / 2);
        float y = bounds.centerY() - (textPaint.descent() + textPaint.ascent()) / 2;
        canvas.drawText(text, bounds.centerX(), y, textPaint);
    }

    public interface IConfigBuilder {
        IConfigBuilder textColor(int color);

        IConfigBuilder bold();

        IConfigBuilder toUpperCase();

        IConfigBuilder withBorder(int thickness);

        IShapeBuilder endConfig();
    }

    public interface IShapeBuilder {
        IConfigBuilder beginConfig();

        TextDrawable buildRoundRect(String text, int color, int radius);
    }

    private static class Builder implements IConfigBuilder, IShapeBuilder {
        private String text = "";
        private int color;
        /**
         * Text colour starts at 0, a fully transparent colour, unless textColor is called, unlike
         * the library's builder, which starts it at white.
         */
        private int textColor;
        private int borderThickness;
        private float radius;
        private boolean bold;
        private boolean toUpperCase;

        @Override
        public IConfigBuilder beginConfig() {
            return this;
        }

        @Override
        public IConfigBuilder textColor(int color) {
            this.textColor = color;
            return this;
        }

        @Override
        public IConfigBuilder bold() {
            this.bold = true;
            return this;
        }

        @Override
        public IConfigBuilder toUpperCase() {
            this.toUpperCase = true;
            return this;
        }

        @Override
        public IConfigBuilder withBorder(int thickness) {
            this.borderThickness = thickness;
            return this;
        }

        @Override
        public IShapeBuilder endConfig() {
            return this;
        }

        @Override
        public TextDrawable buildRoundRect(String text, int color, int radius) {
            this.text = text;
            this.color = color;
            this.radius = radius;
            return new TextDrawable(this);
        }
    }
}
