/*
 * Hosts the collage effect screen. It restores an EffectParams from saved state or fragment
 * arguments, builds a set of color-matrix Paints, and binds three horizontal lists whose
 * selections feed back into params. Each list's adapter carries two listeners: a value listener
 * writes the picked index straight into params, and a save callback calls saveEffectState, which
 * copies all three selected positions into params and starts an ApplyTask. showPage swaps the
 * control panel shown in a ViewFlipper using directional slide animations, and initSections lazily
 * looks up the section layouts. All view lookups rely on getView(), so they only work once the
 * layout from onCreateView exists.
 */
package app.collage.effect;

import android.graphics.Bitmap;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.ViewFlipper;
import android.widget.ViewSwitcher;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cb.FilterListAdapter;
import com.google.android.gms.internal.ads.fo;
import com.talvatec.haircut.R;
import gb.BaseTask;
import gb.EffectParams;

public class EffectFragment extends Fragment {

    /**
     * Current effect selection. The select listeners write indices into it directly,
     * saveEffectState overwrites them from the adapters, and onSaveInstanceState persists it.
     */
    public EffectParams params;
    public Bitmap previewBitmap;
    public Bitmap thumbBitmap;
    /**
     * Assigned in both onActivityCreated and onStart, and used as the context for loading the
     * slide animations.
     */
    public FragmentActivity hostActivity;

    /**
     * Every showPage call resets its displayed child to 0, and onActivityCreated sets it to 1 at
     * the very end.
     */
    public ViewSwitcher switcher;
    /**
     * Children 0 through 4 are the panels showPage moves between; page numbers 4 to 10 all share
     * child 4.
     */
    public ViewFlipper controlFlipper;
    public RelativeLayout loadingLayout;

    /**
     * Loaded once in onActivityCreated. showPage pairs slideInRight with slideOutLeft when moving
     * to a higher child, and slideInLeft with slideOutRight when moving to a lower one.
     */
    public Animation slideInLeft, slideOutLeft, slideInRight, slideOutRight;

    public EffectHost saveListener;
    /**
     * Most recently started task; startProcessing reads its status before replacing it.
     */
    public ApplyTask applyTask;
    public final EffectParams defaultParamsHolder = new EffectParams();
    /**
     * Null until the first initSections call, which fills it from the view.
     */
    public RelativeLayout[] sectionLayouts;

    public int lastPage;
    public int pendingIndex;

    /**
     * Created in onActivityCreated; their selectedPosition values are what saveEffectState copies
     * into params.
     */
    public FilterListAdapter textureAdapter;
    public FilterListAdapter overlayAdapter;

    public FilterListAdapter filterAdapter;

    /**
     * Each Paint below gets its own ColorMatrixColorFilter in onActivityCreated. Each matrix row
     * computes one output as a*R + b*G + c*B + d*A + e, and the result is clamped to 0..255.
     */
    public Paint basePaint,sepiaPaint,grayscalePaint,invertPaint,brightenPaint,contrastPaint,swapChannelsPaint,warmPaint,coolPaint,fadePaint,
            vintagePaint,tintPaint,fadeLowPaint,lightenPaint,shiftPaint,tonePaint,desaturatePaint,glowPaint,tealPaint,softPaint,dimPaint,
            boostPaint;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e("EffectFragment", "onCreate");
    }

    /**
     * Inflates with attachToRoot false because the fragment manager adds the returned view itself.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getResources().getDimension(R.dimen.collage_ratio_button_width);
        return inflater.inflate(R.layout.fragment_collage_filter, container, false);
    }

    /**
     * Runs after the view exists, which the getView() lookups below require. switcher,
     * controlFlipper and the animations are fetched before showPage is called, because showPage
     * uses all of them.
     */
    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Saved state takes priority over fragment arguments, so a recreated fragment keeps the
        // last selection rather than the launch values. Both read the same string-resource key
        // that onSaveInstanceState writes.
        if (savedInstanceState != null) {
            params = savedInstanceState.getParcelable(getString(R.string.effect_parameter_bundle_name));
        } else {
            Bundle fragArgs = getArguments();
            if (fragArgs != null) {
                params = fragArgs.getParcelable(getString(R.string.effect_parameter_bundle_name));
            }
        }

        // Neither source is guaranteed to supply params, so a fresh EffectParams keeps later field
        // accesses from failing.
        if (params == null) {
            params = new EffectParams();
        }

        getActivity();
        hostActivity = getActivity();
        // basePaint keeps default settings. Each following Paint copies the previous one with
        // set(), which also copies its color filter, then replaces that filter with its own, so
        // only the last setColorFilter call on each Paint takes effect.
        basePaint = new Paint();


        ColorMatrix cm2 = new ColorMatrix();
        // Worked example: mid gray (128,128,128) gives R = 128*1.351 ≈ 173, G = 128*1.203 ≈ 154
        // and B = 128*0.937 ≈ 120.
        float[] sepiaMatrix = new float[]{
                0.393f, 0.769f, 0.189f, 0, 0,
                0.349f, 0.686f, 0.168f, 0, 0,
                0.272f, 0.534f, 0.131f, 0, 0,
                0,      0,      0,      1, 0
        };
        cm2.set(sepiaMatrix);
        sepiaPaint = new Paint();
        sepiaPaint.set(basePaint); // copy base
        sepiaPaint.setColorFilter(new ColorMatrixColorFilter(cm2));


        // Saturation 0 replaces each channel with the same weighted sum of R, G and B, so all
        // three outputs match.
        ColorMatrix cm3 = new ColorMatrix();
        cm3.setSaturation(0f); // 0 = grayscale
        grayscalePaint = new Paint();
        grayscalePaint.set(sepiaPaint);
        grayscalePaint.setColorFilter(new ColorMatrixColorFilter(cm3));


        // Each color channel becomes 255 minus itself, so 200 becomes 55; alpha passes through
        // unchanged.
        ColorMatrix cmInvert = new ColorMatrix(new float[]{
                -1, 0, 0, 0, 255,
                0, -1, 0, 0, 255,
                0, 0, -1, 0, 255,
                0, 0, 0, 1, 0
        });
        invertPaint = new Paint();
        invertPaint.set(grayscalePaint);
        invertPaint.setColorFilter(new ColorMatrixColorFilter(cmInvert));



        // Doubles each channel and subtracts 130: 100 becomes 70, 65 becomes 0, and 193 or more
        // clamps to 255.
        ColorMatrix cmBrighten = new ColorMatrix(new float[]{
                2f, 0, 0, 0, -130,
                0, 2f, 0, 0, -130,
                0, 0, 2f, 0, -130,
                0, 0, 0, 1, 0
        });
        brightenPaint = new Paint();
        brightenPaint.set(invertPaint);
        brightenPaint.setColorFilter(new ColorMatrixColorFilter(cmBrighten));


        // Scales by 5 and subtracts 254. Inputs up to 50 go to 0 (5*50-254 = -4, clamped), 51
        // gives 1, and 102 or more clamps to 255, leaving a narrow ramp in between.
        ColorMatrix high = new ColorMatrix();
        high.set(new ColorMatrix(new float[] {
                5f, 0f, 0f, 0f, -254,
                0f, 5f, 0f, 0f, -254,
                0f, 0f, 5f, 0f, -254,
                0f, 0f, 0f, 1f, 0f
        }));
        contrastPaint = new Paint();
        contrastPaint.set(brightenPaint);
        contrastPaint.setColorFilter(new android.graphics.ColorMatrixColorFilter(high));


        ColorMatrix colorMatrixSk = new ColorMatrix(new float[]{
                0f, 0f, 1f, 0f, 0f,  // R ← B
                0f, 1f, 0f, 0f, 0f,  // G stays same
                1f, 0f, 0f, 0f, 0f,  // B ← R
                0f, 0f, 0f, 1f, 0f   // Alpha stays same
        });

        swapChannelsPaint = new Paint();
        swapChannelsPaint.set(contrastPaint); // start from previous
        swapChannelsPaint.setColorFilter(new ColorMatrixColorFilter(colorMatrixSk));


        // The R and G rows sum to about 1, but the B row sums to 0.826, so gray 100 maps to
        // roughly (101, 100, 83).
        ColorMatrix cmWarm = new ColorMatrix(new float[]{
                -0.36f, 1.691f, -0.32f, 0f, 0f,
                0.325f, 0.398f, 0.275f, 0f, 0f,
                0.79f, 0.796f, -0.76f, 0f, 0f,
                0f, 0f, 0f, 1f, 0f
        });
        warmPaint = new Paint();
        warmPaint.set(swapChannelsPaint);
        warmPaint.setColorFilter(new ColorMatrixColorFilter(cmWarm));




        // The R row sums to -0.744, so gray 100 maps to about (0, 101, 101), with red clamped at
        // 0.
        ColorMatrix cmCool = new ColorMatrix(new float[]{
                -0.41f, 0.539f, -0.873f, 0f, 0f,
                0.452f, 0.666f, -0.11f, 0f, 0f,
                -0.3f, 1.71f, -0.4f, 0f, 0f,
                0f, 0f, 0f, 1f, 0f
        });
        coolPaint = new Paint();
        coolPaint.set(warmPaint);
        coolPaint.setColorFilter(new ColorMatrixColorFilter(cmCool));




        // Each row sums to about 1.01 and adds 50.8, so black becomes about (51, 51, 51) and gray
        // 100 about (152, 152, 152).
        ColorMatrix cmFade = new ColorMatrix(new float[]{
                3.074f, -1.82f, -0.24f, 0f, 50.8f,
                -0.92f, 2.171f, -0.24f, 0f, 50.8f,
                -0.92f, -1.82f, 3.754f, 0f, 50.8f,
                0f, 0f, 0f, 1f, 0f
        });
        fadePaint = new Paint();
        fadePaint.set(coolPaint);
        fadePaint.setColorFilter(new ColorMatrixColorFilter(cmFade));


        // Row sums are 0.64, 0.55 and 0.39, so white maps to about (163, 140, 99) and the whole
        // image darkens.
        ColorMatrix cmVintage = new ColorMatrix(new float[]{
                0.14f, 0.45f, 0.05f, 0f, 0f,
                0.12f, 0.39f, 0.04f, 0f, 0f,
                0.08f, 0.28f, 0.03f, 0f, 0f,
                0f,    0f,    0f,    1f, 0f
        });
        vintagePaint = new Paint();
        vintagePaint.set(fadePaint);
        vintagePaint.setColorFilter(new ColorMatrixColorFilter(cmVintage));


        // Unlike the matrices above, this one reads alpha in the G and B rows and makes output
        // alpha 1.7*B + A. A pixel with alpha 0 and blue 100 therefore ends with alpha 170.
        ColorMatrix cmTint = new ColorMatrix(new float[]{
                1.0f, -0.2f,  0.0f,  0.0f, 0f,
                0.0f,  1.0f,  0.0f, -0.1f, 0f,
                0.0f,  1.2f,  1.0f,  0.1f, 0f,
                0.0f,  0.0f,  1.7f,  1.0f, 0f
        });
        tintPaint = new Paint();
        tintPaint.set(vintagePaint);
        tintPaint.setColorFilter(new ColorMatrixColorFilter(cmTint));


        // Blue becomes B - 3R, so red 100 with blue 200 gives -100, clamped to 0; green also picks
        // up 0.3*B and 0.1*A.
        ColorMatrix cmFadeLow = new ColorMatrix(new float[]{
                1f, 0.0f, 0.0f, 0f, 0f,
                -0.2f, 1f, 0.3f, 0.1f, 0f,
                -3f, 0.0f, 1f, 0f, 0f,
                0f, 0f, 0f, 1f, 0f
        });
        fadeLowPaint = new Paint();
        fadeLowPaint.set(tintPaint);
        fadeLowPaint.setColorFilter(new ColorMatrixColorFilter(cmFadeLow));


        // For an opaque pixel, the 1.9*A term alone is 484.5, so red always clamps to 255. Blue
        // gets 3*R added.
        ColorMatrix cmLighten = new ColorMatrix(new float[]{
                1f, 0f, 0f, 1.9f, -2.2f,
                0f, 1f, 0f, 0f, 0.3f,
                3f, 0f, 1f, 0f, 0.5f,
                0f, 0f, 0f, 1f, 0.2f
        });
        lightenPaint = new Paint();
        lightenPaint.set(fadeLowPaint);
        lightenPaint.setColorFilter(new ColorMatrixColorFilter(cmLighten));


        // Every color channel copies green, and alpha becomes G + A, so (200, 80, 10, 255) becomes
        // (80, 80, 80, 255).
        ColorMatrix cmShift = new ColorMatrix(new float[]{
                0.0f, 1.0f, 0.0f, 0f, 0f,
                0.0f, 1.0f, 0.0f, 0f, 0f,
                0.0f, 1.0f, 0.0f, 0f, 0f,
                0f,   1.0f, 0.0f, 1f, 0f
        });
        shiftPaint = new Paint();
        shiftPaint.set(lightenPaint);
        shiftPaint.setColorFilter(new ColorMatrixColorFilter(cmShift));


        // Only green changes: opaque gray 100 gives -40 + 130 - 40 + 51 - 0.1 ≈ 101.
        ColorMatrix cmTone = new ColorMatrix(new float[]{
                1.0f,  0.0f,  0.0f,  0.0f, 0f,
                -0.4f,  1.3f, -0.4f, 0.2f, -0.1f,
                0.0f,  0.0f,  1.0f, 0f, 0f,
                0f,    0f,    0f,   1f, 0f
        });
        tonePaint = new Paint();
        tonePaint.set(shiftPaint);
        tonePaint.setColorFilter(new ColorMatrixColorFilter(cmTone));


        // Blue gains 0.4*A, so opaque black becomes (0, 0, 102).
        ColorMatrix cmDesat = new ColorMatrix(new float[]{
                1.0f, 0.0f,  0.0f,  0.0f, 0f,
                0.0f, 1.0f,  0.0f,  0.0f, 0f,
                -0.2f, 0.2f, 0.1f,  0.4f, 0f,
                0.0f, 0.0f,  0.0f,  1.0f, 0f
        });
        desaturatePaint = new Paint();
        desaturatePaint.set(tonePaint);
        desaturatePaint.setColorFilter(new ColorMatrixColorFilter(cmDesat));



        // Blue becomes 0.8*B + 0.2*A, so opaque black becomes (0, 0, 51); red also adds 1.1*B.
        ColorMatrix cmGlow = new ColorMatrix(new float[]{
                1.3f, -0.3f,  1.1f, 0f, 0f,
                0.0f,  1.3f,  0.2f, 0f, 0f,
                0.0f,  0.0f,  0.8f, 0.2f, 0f,
                0.0f,  0.0f,  0.0f, 1f, 0f
        });
        glowPaint = new Paint();
        glowPaint.set(desaturatePaint);
        glowPaint.setColorFilter(new ColorMatrixColorFilter(cmGlow));


        // Red and green both copy green, and blue becomes 0.6*G + B, so (200, 80, 10) becomes (80,
        // 80, 58).
        ColorMatrix cmTeal = new ColorMatrix(new float[]{
                0.0f, 1.0f, 0.0f, 0f, 0f,
                0.0f, 1.0f, 0.0f, 0f, 0f,
                0.0f, 0.6f, 1.0f, 0f, 0f,
                0f,   0f,   0f,   1f, 0f
        });
        tealPaint = new Paint();
        tealPaint.set(glowPaint);
        tealPaint.setColorFilter(new ColorMatrixColorFilter(cmTeal));


        // Blue ignores the source blue and is half of alpha, 127.5 for opaque pixels. Green
        // doubles, clamping from 128 up.
        ColorMatrix cmSoft = new ColorMatrix(new float[]{
                1.0f, 0.0f, 0.0f, 0f, 0f,
                0.0f, 2.0f, 0.0f, 0f, 0f,
                0.0f, 0.0f, 0.0f, 0.5f, 0f,
                0f,   0f,   0f,   1f, 0f
        });
        softPaint = new Paint();
        softPaint.set(tealPaint);
        softPaint.setColorFilter(new ColorMatrixColorFilter(cmSoft));


        // Same blue rule as above; green is halved, so 200 becomes 100.
        ColorMatrix cmDim = new ColorMatrix(new float[]{
                1.0f, 0.0f, 0.0f, 0f, 0f,
                0.0f, 0.5f, 0.0f, 0f, 0f,
                0.0f, 0.0f, 0.0f, 0.5f, 0f,
                0f,   0f,   0f,   1f, 0f
        });
        dimPaint = new Paint();
        dimPaint.set(softPaint);
        dimPaint.setColorFilter(new ColorMatrixColorFilter(cmDim));


        ColorMatrix cmBoost = new ColorMatrix(new float[]{
                1.5f, 0.0f, 0.0f, 0f, 0f,
                0.0f, 1.5f, 0.0f, 0f, 0f,
                0.0f, 0.0f, 1.5f, 0f, 0f,
                0f,   0f,   0f,   1f, 0f
        });
        boostPaint = new Paint();
        boostPaint.set(dimPaint);
        boostPaint.setColorFilter(new ColorMatrixColorFilter(cmBoost));


        ColorMatrix cmLessBright = new ColorMatrix(new float[]{
                0.5f, 0.0f, 0.0f, 0f, 0f,
                0.0f, 0.5f, 0.0f, 0f, 0f,
                0.0f, 0.0f, 0.5f, 0f, 0f,
                0f,   0f,   0f,   1f, 0f
        });
        boostPaint.setColorFilter(new ColorMatrixColorFilter(cmLessBright));

        // Each adapter gets a SaveCallback that leads to saveEffectState and a ValueListener that
        // writes one index into params; both hold this fragment.
        textureAdapter = new FilterListAdapter(fo.r,new TextureSaveListener(this));
        textureAdapter.valueListener=new TextureSelectListener(this);

        overlayAdapter = new FilterListAdapter(fo.o,new OverlaySaveListener(this));
        overlayAdapter.valueListener=new OverlaySelectListener(this);

        filterAdapter = new FilterListAdapter(fo.m,new FilterSaveListener(this));
        filterAdapter.valueListener=new FilterSelectListener(this);

        LinearLayoutManager layoutManager= new LinearLayoutManager(1);
        layoutManager.setOrientation(0);


        // All three lists use a horizontal LinearLayoutManager (orientation 0), their own adapter
        // and a DefaultItemAnimator. Each needs its own layout manager because a RecyclerView
        // cannot share one with another.
        RecyclerView textureRecycler_view = (RecyclerView) getView().findViewById(R.id.recyclerViewTexture);
        LinearLayoutManager textureLayoutManager= new LinearLayoutManager(1);
        textureLayoutManager.setOrientation(0);
        textureRecycler_view.setLayoutManager(textureLayoutManager);
        textureRecycler_view.setAdapter(textureAdapter);
        textureRecycler_view.setItemAnimator(new DefaultItemAnimator());


        RecyclerView overlayRecycler_view = (RecyclerView) getView().findViewById(R.id.recyclerViewOverlay);
        LinearLayoutManager overlayLayoutManager= new LinearLayoutManager(1);
        overlayLayoutManager.setOrientation(0);
        overlayRecycler_view.setLayoutManager(overlayLayoutManager);
        overlayRecycler_view.setAdapter(overlayAdapter);
        overlayRecycler_view.setItemAnimator(new DefaultItemAnimator());


        RecyclerView filterRecycler_view = (RecyclerView) getView().findViewById(R.id.recyclerViewFilter);
        LinearLayoutManager filterLayoutManager= new LinearLayoutManager(1);
        filterLayoutManager.setOrientation(0);
        filterRecycler_view.setLayoutManager(filterLayoutManager);
        filterRecycler_view.setAdapter(filterAdapter);
        filterRecycler_view.setItemAnimator(new DefaultItemAnimator());


        // Selections are restored from params only after the adapters are attached.
        textureAdapter.setSelectedPosition(params.textureIndex);//set default select
        overlayAdapter.setSelectedPosition(params.overlayIndex);//set default select
        // An index at or past the end of the filter items resets to 0; for example, 25 with 20
        // items becomes 0.
        if(params.filterIndex>=filterAdapter.items.length)
            params.filterIndex=0;
        filterAdapter.setSelectedPosition(params.filterIndex);//set default select


        switcher = (ViewSwitcher) getView().findViewById(R.id.viewswitcher);

        int ch=switcher.getDisplayedChild();

        Log.e("EffectFragment","viewSwitcher getDisplayedChild"+ch);
        controlFlipper = getView().findViewById(R.id.control_container);
        loadingLayout = getView().findViewById(R.id.relative_layout_loading);

        // These use hostActivity as context, so hostActivity must be assigned earlier in this
        // method.
        slideInLeft = AnimationUtils.loadAnimation(hostActivity, R.anim.slide_in_left);
        slideOutLeft = AnimationUtils.loadAnimation(hostActivity, R.anim.slide_out_left);
        slideInRight = AnimationUtils.loadAnimation(hostActivity, R.anim.slide_in_right);
        slideOutRight = AnimationUtils.loadAnimation(hostActivity, R.anim.slide_out_right);
        // showPage(0) leaves the switcher on child 0, and the next line moves it to child 1, so
        // child 1 is what remains shown.
        showPage(0);
        switcher.setDisplayedChild(1);
        initSections();
    }

    /**
     * hostActivity is read again on every start, not only when the view is first set up.
     */
    @Override
    public final void onStart() {
        super.onStart();

        getActivity();
        hostActivity=getActivity();
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    /**
     * Writes params under the same key that onActivityCreated reads, so the selection survives
     * recreation.
     */
    @Override
    public final void onSaveInstanceState(Bundle outState) {
        outState.putParcelable(getString(R.string.effect_parameter_bundle_name), params);
    }


    /**
     * Called from the three SaveCallback listeners. It treats the adapters' selectedPosition
     * values as authoritative, overwriting whatever the select listeners wrote, and then starts
     * processing.
     */
    public final void saveEffectState() {
        params.filterIndex = filterAdapter.selectedPosition;
        params.textureIndex = textureAdapter.selectedPosition;
        params.overlayIndex = overlayAdapter.selectedPosition;

        startProcessing();
    }




    /**
     * When applyTask is null or its status is anything other than 2, a fresh task replaces it. The
     * assignment happens before execute runs, so later calls always check the newest task.
     */
    public final void startProcessing() {
        // Only start a new task when none is in state 2
        if (applyTask == null || applyTask.status != 2)
            try {
                (this.applyTask = new ApplyTask()).execute(new Void[0]);
            } catch (Exception ignored) {

            }
    }




    /**
     * Moves the flipper to the panel for newPage, choosing animations by direction. Going from
     * child 3 to page 2 uses slideInLeft/slideOutRight; going from child 0 to page 2 uses
     * slideInRight/slideOutLeft. If the target is already shown, the method returns before setting
     * any animation; page numbers outside 0 to 10 only reset the switcher.
     */
    public final void showPage(int newPage) {
        switcher.setDisplayedChild(0);
        int currentChild = controlFlipper.getDisplayedChild();

        // initSections runs in every branch before the early return, so sections are looked up
        // even when the page does not change.
        if (newPage == 0) {
            initSections();
            if (currentChild == 0) return;
            controlFlipper.setInAnimation(slideInLeft);
            controlFlipper.setOutAnimation(slideOutRight);
            controlFlipper.setDisplayedChild(0);
        }

        if (newPage == 1 ) {
            initSections();
            if (currentChild == 1) return;
            if(currentChild==0) {
                controlFlipper.setInAnimation(slideInRight);
                controlFlipper.setOutAnimation(slideOutLeft);
            }else {
                controlFlipper.setInAnimation(slideInLeft);
                controlFlipper.setOutAnimation(slideOutRight);
            }
            controlFlipper.setDisplayedChild(1);
        }
        if(newPage== 2){
            initSections();
            if (currentChild == 2) return;
            if(currentChild!=3 && currentChild!=4) {
                controlFlipper.setInAnimation(slideInRight);
                controlFlipper.setOutAnimation(slideOutLeft);
            }else{
                controlFlipper.setInAnimation(slideInLeft);
                controlFlipper.setOutAnimation(slideOutRight);
            }
            controlFlipper.setDisplayedChild(2);
        }
        if(newPage== 3){
            initSections();
            if (currentChild == 3) return;
            if(currentChild==4) {
                controlFlipper.setInAnimation(slideInLeft);
                controlFlipper.setOutAnimation(slideOutRight);
            }else{
                controlFlipper.setInAnimation(slideInRight);
                controlFlipper.setOutAnimation(slideOutLeft);
            }
            controlFlipper.setDisplayedChild(3);
        }
        // Pages 4 to 10 all open flipper child 4 and always slide in from the right, since 4 is
        // the highest child showPage uses.
        if (newPage == 4||newPage == 6||newPage == 7||newPage == 5||newPage == 8||newPage == 9||newPage == 10) {
            initSections();
            if (currentChild == 4) return;

            controlFlipper.setInAnimation(slideInRight);
            controlFlipper.setOutAnimation(slideOutLeft);
            controlFlipper.setDisplayedChild(4);
        }
    }




    /**
     * The array is allocated only once; the non-null check turns later calls into no-ops, and the
     * lookups need getView() to be non-null.
     */
    public final void initSections() {
        if (sectionLayouts == null) {
            sectionLayouts = new RelativeLayout[14];
            sectionLayouts[0] = getView().findViewById(R.id.relativeLayoutFx);
            sectionLayouts[1] = getView().findViewById(R.id.relativeLayoutLight);
            sectionLayouts[2] = getView().findViewById(R.id.relativeLayoutTexture);
        }
    }



    /**
     * Task type started by startProcessing; the fragment keeps only the latest instance in
     * applyTask and reads its status to decide whether to start another.
     */
    public final class ApplyTask extends BaseTask<Void, Void, Void> {

    }

    /**
     * Type of the saveListener field; EffectHostHolder implements it by holding a
     * FragmentController.
     */
    public interface EffectHost {
    }
}
