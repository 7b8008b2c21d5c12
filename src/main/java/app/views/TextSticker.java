/*
 * Sticker whose drawable is a bitmap rendered from a TextStickerData. draw builds an offscreen
 * TextView and applies the stored text, font, colours, padding, shadow, shader and background. It
 * then measures and lays out the view and paints it into an ARGB_8888 bitmap. The data is kept in
 * stickerData, but the bitmap is not redrawn if that data changes later.
 */
package app.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.TextView;

import app.stickers.Sticker;
import com.talvatec.haircut.utils.TextFonts;
import model.TextStickerData;
import util.SizeUtils;

/**
 * A text on the photo, drawn once from its style as the text editor's preview shows it.
 */
public class TextSticker extends Sticker {
    public final TextStickerData stickerData;

    public TextSticker(Context context, TextStickerData data) {
        super(new BitmapDrawable(context.getResources(), draw(context, data)));
        stickerData = data;
    }

    static Bitmap draw(Context context, TextStickerData data) {
        TextView view = new TextView(context);
        view.setText(data.text);
        view.setTextSize(data.textSize);
        TextFonts.setFont(context, view, data.fontName);
        // The stored textAlpha replaces the alpha of textColor; only its red, green and blue parts
        // are kept.
        view.setTextColor(Color.argb(data.textAlpha, Color.red(data.textColor), Color.green(data.textColor), Color.blue(data.textColor)));
        view.setTextAlignment(data.textAlignment);
        int padding = SizeUtils.toPixels(data.paddingWidth, context);
        // Width padding goes through SizeUtils.toPixels but paddingHeight is used as is, matching
        // how WidthSeekListener and HeightSeekListener set the preview.
        view.setPadding(padding, data.paddingHeight, padding, data.paddingHeight);
        if (data.shadow != null) {
            view.setShadowLayer(data.shadow.radius, data.shadow.dx, data.shadow.dy, data.shadow.color);
        }
        if (data.shader != null) {
            view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            view.getPaint().setShader(data.shader);
        }
        if (data.hasBackground) {
            GradientDrawable background = new GradientDrawable();
            background.setCornerRadius(SizeUtils.toPixels(data.cornerRadius, context));
            background.setColor(Color.argb(data.backgroundAlpha, Color.red(data.backgroundColor), Color.green(data.backgroundColor), Color.blue(data.backgroundColor)));
            view.setBackground(background);
        }
        // The size the preview had; unmeasured, the text's own size.
        view.measure(spec(data.width), spec(data.height));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        // Math.max keeps each side at least 1, since Bitmap.createBitmap throws for a zero width
        // or height if the view measures to zero on a side.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getMeasuredWidth()), Math.max(1, view.getMeasuredHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * A positive size forces exactly that many pixels; zero or less lets the text measure itself.
     * For example, spec(300) is EXACTLY 300 and spec(0) is UNSPECIFIED.
     */
    static int spec(int size) {
        return size > 0 ? View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY) : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
    }
}
