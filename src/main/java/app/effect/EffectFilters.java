/*
 * Holds five catalogs of filter-config strings for the CGE image handler (overlays, masks, lights,
 * dusts and gradients), each starting with an empty command at index 0 followed by numbered asset
 * entries. applyFilters renders a preview set: it takes the shared GL context, loads one bitmap
 * into a single CGEImageHandler, then for each overlay command swaps the config, processes it and
 * collects the result. The handler is created and released inside the context's acquire/release
 * span, so callers do not manage GL state. Results come back in the same index order as overlays,
 * so a picked result maps straight back to its command.
 */
package app.effect;

import android.graphics.Bitmap;

import java.util.ArrayList;

import gl.GlContextHolder;
import org.wysaid.nativePort.CGEImageHandler;

/**
 * List of filter commands
 */
public final class EffectFilters {

    /**
     * Thirty-four entries: the empty command plus blend_1 through blend_33. In the shown code this
     * is the only catalog applyFilters walks, so adding or removing an entry here changes the
     * length of the list it returns and shifts the index of every later result.
     */
    public static final FilterCommand[] overlays = {
            new FilterCommand(""), // No filter
            new FilterCommand("#unpack @krblend sr effect/overlay/blend_1.webp 100"),
            new FilterCommand("#unpack @krblend sr effect/overlay/blend_2.webp 100"),
            new FilterCommand("#unpack @krblend sr effect/overlay/blend_3.webp 100"),
            new FilterCommand("#unpack @krblend sr effect/overlay/blend_4.webp 100"),
            new FilterCommand("#unpack @krblend sr effect/overlay/blend_5.webp 100"),
            new FilterCommand("#unpack @krblend sr effect/overlay/blend_6.webp 100"),
            new FilterCommand("#unpack @krblend sr effect/overlay/blend_7.webp 100"),
            new FilterCommand("#unpack @krblend sr effect/overlay/blend_8.webp 100"),
            new FilterCommand("#unpack @krblend sr effect/overlay/blend_9.webp 100"),
            new FilterCommand("#unpack @krblend sr effect/overlay/blend_10.webp 100"),
            new FilterCommand("#unpack @krblend sr effect/overlay/blend_11.webp 100"),
            new FilterCommand("#unpack @krblend sr effect/overlay/blend_12.webp 100"),
            new FilterCommand("#unpack @krblend sr effect/overlay/blend_13.webp 100"),
            new FilterCommand("#unpack @krblend sr effect/overlay/blend_14.webp 100"),
            new FilterCommand("#unpack @krblend sr effect/overlay/blend_15.webp 100"),
            new FilterCommand("#unpack @krblend sr effect/overlay/blend_16.webp 100"),
            new FilterCommand("#unpack @krblend sr effect/overlay/blend_17.webp 100"),
            new FilterCommand("#unpack @krblend sr effect/overlay/blend_18.webp 100"),
            new FilterCommand("#unpack @krblend sr effect/overlay/blend_19.webp 100"),
            new FilterCommand("#unpack @krblend sr effect/overlay/blend_20.webp 100"),
            new FilterCommand("#unpack @krblend sr effect/overlay/blend_21.webp 100"),
            new FilterCommand("#unpack @krblend sr effect/overlay/blend_22.webp 100"),
            new FilterCommand("#unpack @krblend sr effect/overlay/blend_23.webp 100"),
            new FilterCommand("#unpack @krblend sr effect/overlay/blend_24.webp 100"),
            new FilterCommand("#unpack @krblend sr effect/overlay/blend_25.webp 100"),
            new FilterCommand("#unpack @krblend sr effect/overlay/blend_26.webp 100"),
            new FilterCommand("#unpack @krblend sr effect/overlay/blend_27.webp 100"),
            new FilterCommand("#unpack @krblend sr effect/overlay/blend_28.webp 100"),
            new FilterCommand("#unpack @krblend sr effect/overlay/blend_29.webp 100"),
            new FilterCommand("#unpack @krblend sr effect/overlay/blend_30.webp 100"),
            new FilterCommand("#unpack @krblend sr effect/overlay/blend_31.webp 100"),
            new FilterCommand("#unpack @krblend sr effect/overlay/blend_32.webp 100"),
            new FilterCommand("#unpack @krblend sr effect/overlay/blend_33.webp 100"),
    };

    public static final FilterCommand[] masks = {
            new FilterCommand(""), // No filter
            new FilterCommand("#unpack @krblend hl effect/mask/mask_1.webp 100"),
            new FilterCommand("#unpack @krblend hl effect/mask/mask_2.webp 100"),
            new FilterCommand("#unpack @krblend hl effect/mask/mask_3.webp 100"),
            new FilterCommand("#unpack @krblend hl effect/mask/mask_4.webp 100"),
            new FilterCommand("#unpack @krblend hl effect/mask/mask_5.webp 100"),
            new FilterCommand("#unpack @krblend hl effect/mask/mask_6.webp 100"),
            new FilterCommand("#unpack @krblend hl effect/mask/mask_7.webp 100"),
            new FilterCommand("#unpack @krblend hl effect/mask/mask_8.webp 100"),
            new FilterCommand("#unpack @krblend hl effect/mask/mask_9.webp 100"),
            new FilterCommand("#unpack @krblend hl effect/mask/mask_10.webp 100"),
            new FilterCommand("#unpack @krblend hl effect/mask/mask_11.webp 100"),
            new FilterCommand("#unpack @krblend hl effect/mask/mask_12.webp 100"),
            new FilterCommand("#unpack @krblend hl effect/mask/mask_13.webp 100"),
            new FilterCommand("#unpack @krblend hl effect/mask/mask_14.webp 100"),
            new FilterCommand("#unpack @krblend hl effect/mask/mask_15.webp 100"),
            new FilterCommand("#unpack @krblend hl effect/mask/mask_16.webp 100"),
            new FilterCommand("#unpack @krblend hl effect/mask/mask_17.webp 100"),
            new FilterCommand("#unpack @krblend hl effect/mask/mask_18.webp 100"),
            new FilterCommand("#unpack @krblend hl effect/mask/mask_19.webp 100"),
            new FilterCommand("#unpack @krblend hl effect/mask/mask_20.webp 100"),
            new FilterCommand("#unpack @krblend hl effect/mask/mask_21.webp 100"),
            new FilterCommand("#unpack @krblend hl effect/mask/mask_22.webp 100"),
            new FilterCommand("#unpack @krblend hl effect/mask/mask_23.webp 100"),
            new FilterCommand("#unpack @krblend hl effect/mask/mask_24.webp 100"),
            new FilterCommand("#unpack @krblend hl effect/mask/mask_25.webp 100"),
            new FilterCommand("#unpack @krblend hl effect/mask/mask_26.webp 100"),
            new FilterCommand("#unpack @krblend hl effect/mask/mask_27.webp 100"),
            new FilterCommand("#unpack @krblend hl effect/mask/mask_28.webp 100"),
            new FilterCommand("#unpack @krblend hl effect/mask/mask_29.webp 100"),
            new FilterCommand("#unpack @krblend hl effect/mask/mask_30.webp 100"),
            new FilterCommand("#unpack @krblend hl effect/mask/mask_31.webp 100"),
            new FilterCommand("#unpack @krblend hl effect/mask/mask_32.webp 100"),
            new FilterCommand("#unpack @krblend hl effect/mask/mask_33.webp 100"),
    };

    /**
     * Twenty-three entries, so the last valid index is 22. The catalogs have different lengths, so
     * an index taken from one is not safe in another: index 25 is valid in overlays but out of
     * range here.
     */
    public static final FilterCommand[] lights = {
            new FilterCommand(""), // No filter
            new FilterCommand("#unpack @krblend sr effect/light/light_1.webp 100"),
            new FilterCommand("#unpack @krblend sr effect/light/light_2.webp 100"),
            new FilterCommand("#unpack @krblend sr effect/light/light_3.webp 100"),
            new FilterCommand("#unpack @krblend sr effect/light/light_4.webp 100"),
            new FilterCommand("#unpack @krblend sr effect/light/light_5.webp 100"),
            new FilterCommand("#unpack @krblend sr effect/light/light_6.webp 100"),
            new FilterCommand("#unpack @krblend sr effect/light/light_7.webp 100"),
            new FilterCommand("#unpack @krblend sr effect/light/light_8.webp 100"),
            new FilterCommand("#unpack @krblend sr effect/light/light_9.webp 100"),
            new FilterCommand("#unpack @krblend sr effect/light/light_10.webp 100"),
            new FilterCommand("#unpack @krblend sr effect/light/light_11.webp 100"),
            new FilterCommand("#unpack @krblend sr effect/light/light_12.webp 100"),
            new FilterCommand("#unpack @krblend sr effect/light/light_13.webp 100"),
            new FilterCommand("#unpack @krblend sr effect/light/light_14.webp 100"),
            new FilterCommand("#unpack @krblend sr effect/light/light_15.webp 100"),
            new FilterCommand("#unpack @krblend sr effect/light/light_16.webp 100"),
            new FilterCommand("#unpack @krblend sr effect/light/light_17.webp 100"),
            new FilterCommand("#unpack @krblend sr effect/light/light_18.webp 100"),
            new FilterCommand("#unpack @krblend sr effect/light/light_19.webp 100"),
            new FilterCommand("#unpack @krblend sr effect/light/light_20.webp 100"),
            new FilterCommand("#unpack @krblend sr effect/light/light_21.webp 100"),
            new FilterCommand("#unpack @krblend sr effect/light/light_22.webp 100"),
    };

    /**
     * Twenty-nine entries; index i above zero points at dust_i.webp, and the last valid index is
     * 28.
     */
    public static final FilterCommand[] dusts = {
            new FilterCommand(""), // No filter
            new FilterCommand("#unpack @krblend sr effect/dust/dust_1.webp 100"),
            new FilterCommand("#unpack @krblend sr effect/dust/dust_2.webp 100"),
            new FilterCommand("#unpack @krblend sr effect/dust/dust_3.webp 100"),
            new FilterCommand("#unpack @krblend sr effect/dust/dust_4.webp 100"),
            new FilterCommand("#unpack @krblend sr effect/dust/dust_5.webp 100"),
            new FilterCommand("#unpack @krblend sr effect/dust/dust_6.webp 100"),
            new FilterCommand("#unpack @krblend sr effect/dust/dust_7.webp 100"),
            new FilterCommand("#unpack @krblend sr effect/dust/dust_8.webp 100"),
            new FilterCommand("#unpack @krblend sr effect/dust/dust_9.webp 100"),
            new FilterCommand("#unpack @krblend sr effect/dust/dust_10.webp 100"),
            new FilterCommand("#unpack @krblend sr effect/dust/dust_11.webp 100"),
            new FilterCommand("#unpack @krblend sr effect/dust/dust_12.webp 100"),
            new FilterCommand("#unpack @krblend sr effect/dust/dust_13.webp 100"),
            new FilterCommand("#unpack @krblend sr effect/dust/dust_14.webp 100"),
            new FilterCommand("#unpack @krblend sr effect/dust/dust_15.webp 100"),
            new FilterCommand("#unpack @krblend sr effect/dust/dust_16.webp 100"),
            new FilterCommand("#unpack @krblend sr effect/dust/dust_17.webp 100"),
            new FilterCommand("#unpack @krblend sr effect/dust/dust_18.webp 100"),
            new FilterCommand("#unpack @krblend sr effect/dust/dust_19.webp 100"),
            new FilterCommand("#unpack @krblend sr effect/dust/dust_20.webp 100"),
            new FilterCommand("#unpack @krblend sr effect/dust/dust_21.webp 100"),
            new FilterCommand("#unpack @krblend sr effect/dust/dust_22.webp 100"),
            new FilterCommand("#unpack @krblend sr effect/dust/dust_23.webp 100"),
            new FilterCommand("#unpack @krblend sr effect/dust/dust_24.webp 100"),
            new FilterCommand("#unpack @krblend sr effect/dust/dust_25.webp 100"),
            new FilterCommand("#unpack @krblend sr effect/dust/dust_26.webp 100"),
            new FilterCommand("#unpack @krblend sr effect/dust/dust_27.webp 100"),
            new FilterCommand("#unpack @krblend sr effect/dust/dust_28.webp 100"),
    };

    /**
     * Twenty-four entries; index i above zero points at gradient_i.webp, and the last valid index
     * is 23.
     */
    public static final FilterCommand[] gradients = {
            new FilterCommand(""), // No filter
            new FilterCommand("#unpack @krblend sr effect/gradient/gradient_1.webp 100"),
            new FilterCommand("#unpack @krblend sr effect/gradient/gradient_2.webp 100"),
            new FilterCommand("#unpack @krblend sr effect/gradient/gradient_3.webp 100"),
            new FilterCommand("#unpack @krblend sr effect/gradient/gradient_4.webp 100"),
            new FilterCommand("#unpack @krblend sr effect/gradient/gradient_5.webp 100"),
            new FilterCommand("#unpack @krblend sr effect/gradient/gradient_6.webp 100"),
            new FilterCommand("#unpack @krblend sr effect/gradient/gradient_7.webp 100"),
            new FilterCommand("#unpack @krblend sr effect/gradient/gradient_8.webp 100"),
            new FilterCommand("#unpack @krblend sr effect/gradient/gradient_9.webp 100"),
            new FilterCommand("#unpack @krblend sr effect/gradient/gradient_10.webp 100"),
            new FilterCommand("#unpack @krblend sr effect/gradient/gradient_11.webp 100"),
            new FilterCommand("#unpack @krblend sr effect/gradient/gradient_12.webp 100"),
            new FilterCommand("#unpack @krblend sr effect/gradient/gradient_13.webp 100"),
            new FilterCommand("#unpack @krblend sr effect/gradient/gradient_14.webp 100"),
            new FilterCommand("#unpack @krblend sr effect/gradient/gradient_15.webp 100"),
            new FilterCommand("#unpack @krblend sr effect/gradient/gradient_16.webp 100"),
            new FilterCommand("#unpack @krblend sr effect/gradient/gradient_17.webp 100"),
            new FilterCommand("#unpack @krblend sr effect/gradient/gradient_18.webp 100"),
            new FilterCommand("#unpack @krblend sr effect/gradient/gradient_19.webp 100"),
            new FilterCommand("#unpack @krblend sr effect/gradient/gradient_20.webp 100"),
            new FilterCommand("#unpack @krblend sr effect/gradient/gradient_21.webp 100"),
            new FilterCommand("#unpack @krblend sr effect/gradient/gradient_22.webp 100"),
            new FilterCommand("#unpack @krblend sr effect/gradient/gradient_23.webp 100"),
    };

    /**
     * Renders the given bitmap once per overlay command and returns the results in catalog order.
     * With the current 34 overlays the list holds 34 elements, and element 0 is the one produced
     * under the empty command. The source bitmap is loaded into the handler only once and reused
     * for every pass.
     */
    public static ArrayList applyFilters(Bitmap bitmap) {
        // A raw ArrayList, so callers get untyped elements and must cast each one to whatever
        // getResultBitmap returns. A new list is built on every call, so no state is kept between
        // calls.
        final ArrayList results = new ArrayList();

        // The shared holder comes from getInstance, so every call works against the same context
        // object rather than creating its own.
        GlContextHolder glContext = GlContextHolder.getInstance();
        // The context is acquired before the handler is constructed or given the bitmap, so all of
        // the handler's work happens while it is held. This acquire must be paired with the
        // release further down.
        glContext.acquire();

        // A single handler serves every command in the loop instead of one handler per filter.
        CGEImageHandler handler = new CGEImageHandler();
        // The image is loaded before any filter is set. The loop relies on this, since it never
        // reloads the bitmap between commands.
        handler.initWithBitmap(bitmap);

        // Picking a catalog here decides both which effects render and how many results come back.
        // For example, pointing this at lights would yield 23 bitmaps instead of 34.
        final FilterCommand[] filterCommands = overlays;

        // The loop index doubles as the result position, which is how a result is matched back to
        // filterCommands[i].
        for (int i = 0; i < filterCommands.length; i++) {
            // Each pass hands the handler the i-th command string exactly as stored. For index 0
            // that is the empty string, which is passed through with no special handling.
            handler.setFilterWithConfig(filterCommands[i].command);
            // The set, process, fetch order is repeated on every pass, so each fetched bitmap
            // comes from the command set just before it.
            handler.processFilters();
            // Appended in loop order, so after the loop results.get(i) holds the output for
            // filterCommands[i].
            results.add(handler.getResultBitmap());
        }
        // Released only after the loop, once every result bitmap has been fetched inside the
        // acquired context; the handler's native memory goes with it.
        handler.release();
        // The context is released last, after the handler, which is the reverse of the order they
        // were set up. This ends the span opened by acquire.
        glContext.release();
        // The caller owns the returned list. Its size always equals the length of the catalog
        // chosen above.
        return results;
    }

    /**
     * An immutable holder for one config string. The catalogs above store instances of it rather
     * than bare strings.
     */
    public static final class FilterCommand {
        public final String command;

        /**
         * The string is stored as given with no checks. A null or malformed command is therefore
         * only passed on when applyFilters hands it to setFilterWithConfig.
         */
        public FilterCommand(String command) {
            this.command = command;
        }
    }
}
