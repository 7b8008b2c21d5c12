/*
 * Runs a full-screen dialog for writing and styling a text sticker. Style edits land in one shared
 * TextStickerData, style, which helpers such as TextInputWatcher and TextOpacityListener update
 * through this fragment's public fields, while the preview TextView is redrawn to match.
 * onViewCreated binds the views, fills defaults when no style was given, wires the listeners, and
 * then calls applyStyle so the preview and controls agree with style. Two modes alternate: typing,
 * with the input and keyboard shown, and styling, with the input hidden and the tool panel shown.
 * Save hands style to callback; empty text or Back reports a cancel instead.
 */
package app.ratio;

import app.listeners.ImageTinter;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.TextBackgroundAdapter;
import app.adapters.TextColorAdapter;
import app.adapters.FontAdapter;
import app.adapters.ShadowAdapter;

import com.talvatec.haircut.Editor.EditText;
import com.talvatec.haircut.R;
import com.talvatec.haircut.utils.TextFonts;


import model.TextStickerData;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import util.SizeUtils;


/**
 * The fragment itself handles clicks on the align, keyboard, color and save buttons, and it is the
 * selection listener that the font, shadow, color and background adapters call back into.
 */
public class TextEditorFragment extends androidx.fragment.app.DialogFragment implements View.OnClickListener, FontAdapter.FontSelectListener, ShadowAdapter.ShadowSelectListener, TextColorAdapter.ColorSelectListener, TextBackgroundAdapter.BackgroundSelectListener {
    public ImageView alignLeftIcon, alignCenterIcon, alignRightIcon, keyboardButton, saveButton;
    public ImageView fontIcon, shadowIcon, setIcon, colorIcon;
    public ImageView colorButton;
    public LinearLayout fontPanel;
    public LinearLayout colorsPanel;
    public LinearLayout adjustPanel;
    public CheckBox backgroundCheck;
    public EditText textInput;
    public InputMethodManager keyboardManager;
    public TextView fontLabel, colorLabel, setLabel, shadowLabel;
    public TextView sizeLabel, colorValueLabel, backgroundLabel, radiusLabel, widthLabel, heightLabel;
    public TextView previewText;
    public ConstraintLayout toolsLayout;
    public SeekBar opacitySeek, widthSeek, heightSeek, backgroundOpacitySeek, textSizeSeek, radiusSeek;
    /**
     * callback must be assigned before the user can save, cancel or press Back, because all three
     * paths call it without a null check.
     */
    public EditCallback callback;
    public RecyclerView fontRecycler, shadowRecycler, colorRecycler, backgroundRecycler;
    public FontAdapter fontAdapter;
    public ShadowAdapter shadowAdapter;
    /**
     * style is the one object the listeners write and the one passed to onSave; if it is null at
     * onViewCreated it is replaced with defaults, otherwise its given values are shown.
     */
    public TextStickerData style;

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        this.mCalled = true;
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        // Window features must be requested before content is added to the window, so this runs
        // ahead of inflation.
        mDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // The fullscreen flag hides the status bar while the dialog is showing.
        mDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // attachToRoot is false because the DialogFragment adds the view to its dialog itself.
        return layoutInflater.inflate(R.layout.fragment_text, viewGroup, false);
    }

    @Override
    public final void onResume() {
        this.mCalled = true;
        // The listener is set again on each resume and replaces any earlier one on the decor view.
        View decorView = mDialog.getWindow().getDecorView();
        OnApplyWindowInsetsListener insetsListener = new OnApplyWindowInsetsListener() {
            @Override
            public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
                // Left, right and bottom are kept, so only the top edge loses its system-window
                // padding; for example, insets of 0, 63, 0, 126 reach the decor view as 0, 0, 0,
                // 126.
                View decorView = mDialog.getWindow().getDecorView();
                // Pass the insets on to the decor view with the top inset removed
                return ViewCompat.onApplyWindowInsets(decorView, insets.mImpl.replaceSystemWindowInsets(insets.getSystemWindowInsetLeft(), 0, insets.getSystemWindowInsetRight(), insets.getSystemWindowInsetBottom()));
            }
        };
        ViewCompat.Api21Impl.setOnApplyWindowInsetsListener(decorView, insetsListener);
    }

    @Override
    public final void onStart() {
        super.onStart();
        Dialog dialog = this.mDialog;
        // mDialog is null when the fragment is not shown as a dialog, so only a real dialog window
        // is resized.
        if (dialog != null) {
            // The window fills the screen, and with a transparent drawable
            // the window itself shows no background behind the layout.
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @Override
    public final void onViewCreated(View view) {
        // A caller can set style before the dialog shows; these defaults apply only when none was
        // given.
        if (style == null) {
            TextStickerData defaults = new TextStickerData();
            defaults.textSize = 30;
            defaults.fontName = "36.ttf";
            defaults.textColor = Color.WHITE;
            // Alphas of 255 are fully opaque, and with hasBackground false applyStyle skips the
            // background color, alpha and corner radius entirely.
            defaults.textAlpha = 255;
            defaults.backgroundAlpha = 255;
            defaults.paddingWidth = 12;
            defaults.selectedPosition = 0;
            defaults.hasBackground = false;
            defaults.cornerRadius = 8;
            // Alignment uses View's TEXT_START, TEXT_END and CENTER constants. The
            // align buttons change it only when it holds one of the other two, so any other value
            // stays as it is.
            defaults.textAlignment = View.TEXT_ALIGNMENT_CENTER;
            style = defaults;
        }
        // The lookups assume the fragment_text layout; if an id is missing, findViewById returns
        // null and the first later call on that field throws a NullPointerException.
        textInput = view.findViewById(R.id.add_text_edit_text);
        keyboardButton = view.findViewById(R.id.image_view_keyboard);
        colorButton = view.findViewById(R.id.image_view_color);
        alignLeftIcon = view.findViewById(R.id.imageViewAlignLeft);
        alignCenterIcon = view.findViewById(R.id.imageViewAlignCenter);
        alignRightIcon = view.findViewById(R.id.imageViewAlignRight);

        fontLabel = view.findViewById(R.id.textViewFont);
        colorLabel = view.findViewById(R.id.textViewColor);
        setLabel = view.findViewById(R.id.textViewSet);
        shadowLabel = view.findViewById(R.id.textViewShadow);

        fontIcon = view.findViewById(R.id.imageViewFont);
        colorIcon = view.findViewById(R.id.imageViewColor);
        setIcon = view.findViewById(R.id.imageViewSet);
        shadowIcon = view.findViewById(R.id.imageViewShadow);

        // These six are TextViews that display values; the seek bars themselves are looked up
        // further down.
        sizeLabel = view.findViewById(R.id.seekbarSize);
        colorValueLabel = view.findViewById(R.id.seekbarColor);
        backgroundLabel = view.findViewById(R.id.seekbarBackground);
        radiusLabel = view.findViewById(R.id.seekbarRadius);
        widthLabel = view.findViewById(R.id.seekbarWith);
        heightLabel = view.findViewById(R.id.seekbarHeight);


        saveButton = view.findViewById(R.id.image_view_save_change);

        fontPanel = view.findViewById(R.id.scroll_view_change_font_layout);
        toolsLayout = view.findViewById(R.id.linear_layout_edit_text_tools);
        fontRecycler = view.findViewById(R.id.recycler_view_fonts);

        shadowRecycler = view.findViewById(R.id.recycler_view_shadow);
        opacitySeek = view.findViewById(R.id.seekbar_text_opacity);
        previewText = view.findViewById(R.id.text_view_preview_effect);
        backgroundCheck = view.findViewById(R.id.checkbox_background);

        widthSeek = view.findViewById(R.id.seekbar_width);
        heightSeek = view.findViewById(R.id.seekbar_height);
        backgroundOpacitySeek = view.findViewById(R.id.seekbar_background_opacity);
        textSizeSeek = view.findViewById(R.id.seekbar_text_size);

        radiusSeek = view.findViewById(R.id.seekbar_radius);
        colorsPanel = view.findViewById(R.id.linLayoutColors);
        adjustPanel = view.findViewById(R.id.linearLayoutAdjust);

        colorRecycler = view.findViewById(R.id.recycler_view_color);

        // Color and background swatches scroll in a single horizontal row, and each adapter gets
        // this fragment as its selection listener.
        colorRecycler.setLayoutManager(new LinearLayoutManager(LinearLayoutManager.HORIZONTAL));
        colorRecycler.setAdapter(new TextColorAdapter(this));
        backgroundRecycler = view.findViewById(R.id.recycler_view_bg);
        backgroundRecycler.setLayoutManager(new LinearLayoutManager(LinearLayoutManager.HORIZONTAL));
        backgroundRecycler.setAdapter(new TextBackgroundAdapter(this));
        // The custom EditText gets a reference back to this fragment.
        textInput.setTextFragment(this);

        keyboardButton.setOnClickListener(this);
        colorButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        alignLeftIcon.setOnClickListener(this);
        alignCenterIcon.setOnClickListener(this);
        alignRightIcon.setOnClickListener(this);

        // The editor opens in typing mode: the styling panel is hidden and the input has focus.
        fontPanel.setVisibility(View.GONE);
        widthSeek.setProgress(style.paddingWidth);
        keyboardManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        textInput.requestFocus();

        // The input's own look is fixed at size 20, centered and white, independent of style; only
        // the preview shows the chosen styling.
        textInput.setTextSize(20);
        textInput.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        textInput.setTextColor(Color.parseColor("#ffffff"));
        // The keyboard opens with the text input already focused.
        keyboardManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        // Fonts and shadows sit in grids of five rows that scroll sideways.
        fontRecycler.setLayoutManager(new GridLayoutManager(5, GridLayoutManager.HORIZONTAL));
        fontAdapter = new FontAdapter(getContext(), TextFonts.fontNames());
        fontAdapter.listener = this;
        fontRecycler.setAdapter(fontAdapter);
        shadowRecycler.setLayoutManager(new GridLayoutManager(5, GridLayoutManager.HORIZONTAL));
        shadowAdapter = new ShadowAdapter(getContext(), TextStickerData.getShadowList());
        shadowAdapter.listener = this;
        shadowRecycler.setAdapter(shadowAdapter);
        // Each tab row gets a listener that shows one of the font grid, shadow grid, adjust panel
        // or color panel and hides the other three.
        view.findViewById(R.id.linearLayoutFont).setOnClickListener(new FontTabClickListener(this));
        view.findViewById(R.id.linearLayoutShadow).setOnClickListener(new ShadowTabClickListener(this));
        view.findViewById(R.id.linearLayoutSet).setOnClickListener(new SetTabClickListener(this));
        view.findViewById(R.id.linearLayoutColor).setOnClickListener(new ColorTabClickListener(this));
        // Each listener gets this fragment, as TextOpacityListener does, to reach style and the
        // preview through its public fields.
        opacitySeek.setOnSeekBarChangeListener(new TextOpacityListener(this));
        textInput.addTextChangedListener(new TextInputWatcher(this));
        backgroundCheck.setOnCheckedChangeListener(new BackgroundCheckListener(this));
        widthSeek.setOnSeekBarChangeListener(new WidthSeekListener(this));
        heightSeek.setOnSeekBarChangeListener(new HeightSeekListener(this));
        backgroundOpacitySeek.setOnSeekBarChangeListener(new BackgroundOpacityListener(this));
        textSizeSeek.setOnSeekBarChangeListener(new TextSizeListener(this));
        radiusSeek.setOnSeekBarChangeListener(new RadiusSeekListener(this));
        // Only a stored keyboard height above zero is applied; the default of -1, or a stored 0,
        // leaves the tools layout's margin unchanged.
        if (requireContext().getSharedPreferences("APP_EDITOR", Context.MODE_PRIVATE).getInt("height_of_keyboard", -1) > 0) {
            int height = getContext().getSharedPreferences("APP_EDITOR", Context.MODE_PRIVATE).getInt("height_of_keyboard", -1);
            // Posting defers the margin change until the current message, this view setup, has
            // finished.
            new Handler().post(new KeyboardOffsetUpdater(this, height));
        }
        // applyStyle runs last because it touches views and seek bars that are bound above.
        applyStyle();
    }

    @Override
    public void onClick(View view) {

        // The keyboard and color buttons switch between typing and styling modes, the align
        // buttons move alignment among three values, and save ends the dialog.
        switch (view.getId()) {
            case R.id.imageViewAlignCenter:
                // Each align case changes style and the icons only from one of the other two
                // values; tapping the button that is already active just reapplies the current
                // alignment to the preview.
                if (style.textAlignment == View.TEXT_ALIGNMENT_TEXT_START || style.textAlignment == View.TEXT_ALIGNMENT_TEXT_END) {
                    style.textAlignment = View.TEXT_ALIGNMENT_CENTER;
                    alignCenterIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_format_align_center_select));
                    alignLeftIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_format_align_left));
                    alignRightIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_format_align_right));
                }

                previewText.setTextAlignment(style.textAlignment);

                // Set the text again so the preview is laid out with the new alignment
                previewText.setText(previewText.getText().toString().trim() + " ");
                previewText.setText(previewText.getText().toString().trim());


                return;
            case R.id.imageViewAlignLeft:
                if (style.textAlignment == View.TEXT_ALIGNMENT_TEXT_END || style.textAlignment == View.TEXT_ALIGNMENT_CENTER) {
                    style.textAlignment = View.TEXT_ALIGNMENT_TEXT_START;
                    alignLeftIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_format_align_left_select));
                    alignCenterIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_format_align_center));
                    alignRightIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_format_align_right));
                }

                previewText.setTextAlignment(style.textAlignment);

                previewText.setText(previewText.getText().toString().trim() + " ");
                previewText.setText(previewText.getText().toString().trim());


                return;
            case R.id.imageViewAlignRight:
                if (style.textAlignment == View.TEXT_ALIGNMENT_CENTER || style.textAlignment == View.TEXT_ALIGNMENT_TEXT_START) {
                    style.textAlignment = View.TEXT_ALIGNMENT_TEXT_END;
                    alignLeftIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_format_align_left));
                    alignCenterIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_format_align_center));
                    alignRightIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_format_align_right_select));
                }
                previewText.setTextAlignment(style.textAlignment);

                previewText.setText(previewText.getText().toString().trim() + " ");
                previewText.setText(previewText.getText().toString().trim());


                return;
            // Styling mode: the keyboard closes, the styling panel opens, and the input is made
            // unfocusable and hidden so that taps cannot bring the keyboard back.
            case R.id.image_view_color:
                ImageTinter.tint(this, R.color.black, keyboardButton);
                ImageTinter.tint(this, R.color.mainColor, colorButton);
                keyboardManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                fontPanel.setVisibility(View.VISIBLE);
                textInput.setFocusable(false);
                textInput.setFocusableInTouchMode(false);
                textInput.setClickable(false);
                textInput.setVisibility(View.GONE);
                // The sliders are reloaded from style, and the opacity sliders store 255 minus
                // alpha; a textAlpha of 200 puts the text-opacity slider at 55, and its listener
                // turns that back into alpha 200.
                backgroundOpacitySeek.setProgress(255 - style.backgroundAlpha);
                textSizeSeek.setProgress(style.textSize);
                radiusSeek.setProgress(style.cornerRadius);
                widthSeek.setProgress(style.paddingWidth);
                heightSeek.setProgress(style.paddingHeight);
                opacitySeek.setProgress(255 - style.textAlpha);
                shadowAdapter.selectedPosition = style.selectedPosition;
                fontAdapter.selectedPosition = shadowAdapter.selectedPosition;
                backgroundCheck.setChecked(style.hasBackground);

                backgroundCheck.setChecked(style.hasBackground);

                return;
            // Typing mode reverses each step of the color case and then forces the keyboard open
            // again.
            case R.id.image_view_keyboard:
                ImageTinter.tint(this, R.color.mainColor, keyboardButton);
                ImageTinter.tint(this, R.color.black, colorButton);
                textInput.setFocusable(true);
                textInput.setFocusableInTouchMode(true);
                textInput.setClickable(true);
                textInput.setVisibility(View.VISIBLE);
                textInput.requestFocus();
                fontPanel.setVisibility(View.GONE);
                toolsLayout.invalidate();
                keyboardManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                return;
            case R.id.image_view_save_change:
                // Text that is empty or was never typed saves nothing, and the editor reports a
                // cancel instead of calling onSave.
                if (style.text == null || style.text.length() == 0) {
                    keyboardManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    callback.onCancel();
                    // Dismissing is not cancelling, so the dialog's onCancel does not run as well,
                    // and callback hears a single onCancel.
                    dismissInternal(false, false);
                    return;
                }
                // Width and height come from the preview's last measure pass, so they reflect its
                // current padding, size and font.
                style.width = previewText.getMeasuredWidth();
                style.height = previewText.getMeasuredHeight();
                keyboardManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                callback.onSave(style);
                dismissInternal(false, false);
                return;


            default:
                return;
        }
    }

    // Back on the dialog (the styling panels hide the input) ends the editor as a cancel.
    @Override
    public void onCancel(DialogInterface dialog) {
        callback.onCancel();
    }

    /**
     * Pushes style onto the preview, the padding sliders and the align icons. Several fields are
     * applied only when set (a non-zero background color, a positive padding height or radius,
     * non-null text or shader), so for those fields the preview keeps whatever it had before.
     */
    public final void applyStyle() {
        // Background settings apply only when hasBackground is true, and this method never clears
        // a background the preview already has.
        if (style.hasBackground) {
            if (style.backgroundColor != 0) {
                previewText.setBackgroundColor(style.backgroundColor);
            }

            // Each later step overrides the earlier one: an alpha below 255 reapplies the color
            // with that alpha, so backgroundAlpha 128 on 0xFFFF0000 gives 0x80FF0000, and a
            // positive radius replaces the flat color with a rounded GradientDrawable of that same
            // color.
            if (style.backgroundAlpha < 255) {
                previewText.setBackgroundColor(Color.argb(style.backgroundAlpha, Color.red(style.backgroundColor), Color.green(style.backgroundColor), Color.blue(style.backgroundColor)));
            }

            if (style.cornerRadius > 0) {
                GradientDrawable bg = new GradientDrawable();
                Context context = requireContext();
                bg.setCornerRadius(SizeUtils.toPixels(style.cornerRadius, context));
                bg.setColor(Color.argb(style.backgroundAlpha, Color.red(style.backgroundColor), Color.green(style.backgroundColor), Color.blue(style.backgroundColor)));
                previewText.setBackground(bg);
            }
        }


        // Vertical padding uses paddingHeight as given, while horizontal padding is reset further
        // down to the value passed through SizeUtils.toPixels.
        if (style.paddingHeight > 0) {
            previewText.setPadding(previewText.getPaddingLeft(), style.paddingHeight, previewText.getPaddingRight(), style.paddingHeight);
            heightSeek.setProgress(style.paddingHeight);
        }

        if (style.paddingWidth > 0) {
            previewText.setPadding(style.paddingWidth, previewText.getPaddingTop(), style.paddingWidth, previewText.getPaddingBottom());
            widthSeek.setProgress(style.paddingWidth);
        }

        // Setting the input's text also fires TextInputWatcher, which writes the same text back
        // into style and the preview.
        if (style.text != null) {
            previewText.setText(style.text);
            textInput.setText(style.text);

        }

        if (style.shader != null) {
            // The software layer is set before the shader goes onto the paint.
            previewText.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            previewText.getPaint().setShader(style.shader);
        }
        // Only the icon for the current alignment is set here; the other two icons are left as
        // they are.
        if (style.textAlignment == View.TEXT_ALIGNMENT_CENTER) {
            alignCenterIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_format_align_center_select));
        } else if (style.textAlignment == View.TEXT_ALIGNMENT_TEXT_END) {
            alignRightIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_format_align_right_select));
        } else if (style.textAlignment == View.TEXT_ALIGNMENT_TEXT_START) {
            alignLeftIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_format_align_left_select));
        }
        // Horizontal padding is always applied here, converted by SizeUtils.toPixels, so it
        // overrides the raw value set above.
        int left = SizeUtils.toPixels(style.paddingWidth, getContext());
        int paddingTop = previewText.getPaddingTop();
        int right = SizeUtils.toPixels(style.paddingWidth, getContext());
        previewText.setPadding(left, paddingTop, right, previewText.getPaddingBottom());
        previewText.setTextColor(style.textColor);

        previewText.setTextAlignment(style.textAlignment);
        // The single-argument setTextSize reads the value as sp, so the default of 30 gives 30sp.
        previewText.setTextSize(style.textSize);
        TextFonts.setFont(getContext(), previewText, style.fontName);
        previewText.invalidate();
    }


    /**
     * onCancel follows Back or a save with empty text. onSave receives the same style object, with width
     * and height taken from the preview.
     */
    public interface EditCallback {
        void onCancel();

        void onSave(TextStickerData data);
    }
}
