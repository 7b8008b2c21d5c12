/*
 * Home screen that wires the menu, the tool tiles, the slider and the tool list, then starts side
 * work: billing setup, a remote-config fetch that shows an update dialog when the remote version
 * is above the built-in one, and an ad-consent check. Picking a photo takes two steps.
 * requestMediaPermission asks for media or storage access and opens a picker with request code 3.
 * onActivityResult then routes the picked image by selectedTool into one of the editor activities,
 * after scaling it to the static maximum size computed in onCreate. Camera captures come back with
 * code 1 and go to PhotoEditorActivity.
 */
package com.talvatec.haircut.activities;

import app.listeners.BasePermissionActivity;
import app.listeners.HomeBillingListener;
import app.listeners.HomePermissionErrorNotifier;
import app.listeners.MediaScanRunnable;
import app.adapters.ResourceAdapter;
import app.adapters.HomeToolAdapter;
import gallery.GalleryFragment;
import app.dialog.PermissionHelper;
import app.dialog.RatingDialog;
import app.dialog.UpdateDialog;

import android.Manifest;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import actions.HomeOptionClickListener;
import actions.PermissionErrorListener;

import config.AdsConfig;
import helpers.MenuController;
import camera.PhotoFileHelper;
import imaging.ImageUtils;
import cache.EditorCache;
import callbacks.GalleryCallback;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentFormListener;
import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.ActivateContinuation;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.firebase.remoteconfig.RemoteConfigComponent;
import com.google.firebase.remoteconfig.SetConfigSettingsCallable;
import com.google.firebase.remoteconfig.internal.ConfigCacheClient;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import com.google.firebase.remoteconfig.internal.ConfigGetParameterHandler;
import com.google.firebase.remoteconfig.internal.ConfigMetadataClient;
import com.google.firebase.remoteconfig.internal.FetchContinuation;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.smarteist.autoimageslider.IndicatorView.animation.type.IndicatorAnimationType;
import com.smarteist.autoimageslider.SliderAnimations;
import com.smarteist.autoimageslider.SliderView;
import com.talvatec.haircut.R;
import com.talvatec.haircut.utils.TaskSteps;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.EasyPermissions;

import t4.r_2;

/**
 * Passed as the listener to its own HomeToolAdapter when that adapter is created at field
 * initialisation.
 */
public class HomeActivity extends BasePermissionActivity implements HomeToolAdapter.ToolListener {

    /**
     * Holds the slide-out menu state. Its isOpen flag is checked by the menu items and by
     * onBackPressed to decide whether to close the menu first.
     */
    public MenuController menuController;
    /**
     * Resolved from selectedUri only in the request-code-3 branch. An empty value stops any editor
     * from being launched.
     */
    public String selectedImagePath;
    /**
     * The editors decode their bitmap from this URI, not from the resolved path.
     */
    public Uri selectedUri;
    /**
     * Stays null if setup in onCreate throws, because that exception is only printed.
     */
    public BillingClient billingClient;
    /**
     * Builds camera intents and keeps the captured file's path, which the request-code-1 branch
     * forwards to PhotoEditorActivity.
     */
    public PhotoFileHelper photoFileHelper;

    public RecyclerView toolsRecyclerView;
    public SliderView imageSlider;

    /**
     * Drawables shown by the auto-scrolling slider, in this order.
     */
    public final int[] sliderImages = new int[]{
            R.drawable.slide_1,
            R.drawable.slide_2,
            R.drawable.slide_3
    };
    public final HomeToolAdapter toolsAdapter = new HomeToolAdapter(this);


    /**
     * Largest bitmap size the editors receive: the screen size less fixed margins, set in
     * onCreate. These are static, so every instance overwrites the same pair.
     */
    public static int maxWidthPixels, maxHeightPixels;

    /**
     * Chooses which editor a picked gallery image opens. The values 2, 3, 5, 6 and 10 each map to
     * one activity in onActivityResult; any other value, including the initial 1, opens nothing.
     */
    public int selectedTool = 1;

    /**
     * One listener instance shared by the editor, camera and collage tiles.
     */
    public final HomeOptionClickListener toolClickListener = new HomeOptionClickListener(1, this);

    /**
     * Reference to the fragment found or created under the tag myFragmentTag.
     */
    public GalleryFragment galleryFragment;

    /**
     * Kept in a field because the form's loaded callback reads it to show the form.
     */
    public ConsentForm consentForm;
    public FirebaseRemoteConfig remoteConfig;

    /**
     * A result with this code opens CollageActivity at the end of onActivityResult.
     */
    public final int cameraRequestCode = 100;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requesting no title must come before setContentView, otherwise Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_home);

        final ImageView menuButton = findViewById(R.id.imageViewSettings);

        menuController = new MenuController(this, findViewById(R.id.backdrop_view), findViewById(R.id.constraint_layout_confirm), R.drawable.ic_round_list, R.drawable.ic_round_close, R.color.white);
        menuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                menuController.toggle(view);
            }
        });

        // Billing setup is wrapped so a failure only prints and leaves billingClient null; the
        // rest of onCreate still runs.
        try {
            System.out.println("mypurchase12 2 = ");
            billingClient = AdsConfig.createBillingClient(this, new r_2(this));
            billingClient.e(new HomeBillingListener(this));
        }catch (Exception e){
            e.printStackTrace();
        }


        // Shares a store link built from this app's package name, then closes the menu if it was
        // open.
        findViewById(R.id.linearLayoutShare).setOnClickListener(view -> {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.download_this) + "\n https://play.google.com/store/apps/details?id=" + getPackageName() + " \n");
            startActivity(shareIntent);
            if (menuController.isOpen) {
                menuController.isOpen = true;
                menuController.toggle(menuController.anchorView);
            }
        });

        findViewById(R.id.linearLayoutRate).setOnClickListener(view -> {

            RatingDialog ratingDialog = new RatingDialog(HomeActivity.this);
            ratingDialog.show();
            if (menuController.isOpen) {
                menuController.isOpen = true;
                menuController.toggle(menuController.anchorView);
            }

        });

        findViewById(R.id.pro_version).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(HomeActivity.this, SubscriptionActivity.class));

            }
        });

        // resolveActivity returns null when no app handles message/rfc822, so the user gets a
        // toast instead of an exception from startActivity.
        findViewById(R.id.linearLayoutFeedback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int emailAppFound = 0;

                Intent emailIntent = new Intent(Intent.ACTION_SEND);
                emailIntent.setType("message/rfc822");
                emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{getResources().getString(R.string.email_feedback)});
                emailIntent.putExtra(Intent.EXTRA_TEXT, "");
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                if (emailIntent.resolveActivity(getPackageManager()) != null) {
                    emailAppFound = 1;
                }

                if (emailAppFound != 0) {
                    startActivity(emailIntent);
                } else {
                    Toast.makeText(HomeActivity.this, R.string.email_app_not_installed, Toast.LENGTH_SHORT).show();
                }
            }
        });

        findViewById(R.id.linearLayoutPrivacy).setOnClickListener(view -> {
            startActivity(new Intent(HomeActivity.this, PolicyActivity.class));
            if (menuController.isOpen) {
                menuController.isOpen = true;
                menuController.toggle(menuController.anchorView);
            }

        });
        // Tries the store app's market scheme first. If no activity handles it, falls back to the
        // web page for the same developer id.
        findViewById(R.id.linearLayoutApps).setOnClickListener(view -> {
            Log.d("qq", "moreApp");
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:" + getString(R.string.developer_account_link))));
            } catch (ActivityNotFoundException anfe) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=" + getString(R.string.developer_account_link))));
            }
            if (menuController.isOpen) {
                menuController.isOpen = true;
                menuController.toggle(menuController.anchorView);
            }
        });

        findViewById(R.id.relativeLayoutEditor).setOnClickListener(toolClickListener);
        findViewById(R.id.relativeLayoutCamera).setOnClickListener(toolClickListener);
        findViewById(R.id.relativeLayoutCollage).setOnClickListener(toolClickListener);


        // Created here so the camera permission listener finds it set; onActivityResult recreates
        // it if it is null.
        photoFileHelper = new PhotoFileHelper(this);

        // Local default for the version key. The completion handler compares against 60, so with
        // no fetched value no update dialog appears.
        Map<String, Object> remoteConfigDefaults = new HashMap();
        remoteConfigDefaults.put("hairPhotoEditorVersion", 60);

        // Remote config: one-second minimum fetch interval, the version default, then fetch and activate
        remoteConfig = FirebaseApp.getInstance().get(RemoteConfigComponent.class).getDefault();
        FirebaseRemoteConfigSettings.Builder settingsBuilder = new FirebaseRemoteConfigSettings.Builder();
        // The interval is in seconds, so a new fetch is allowed one second after the last one and
        // nearly every launch asks the server.
        settingsBuilder.minimumFetchInterval = 1L;
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings(settingsBuilder);
        SetConfigSettingsCallable applySettings = new SetConfigSettingsCallable(remoteConfig, configSettings);
        // Applied on the config's own executor; the returned task is not awaited.
        Tasks.call(remoteConfig.executor, applySettings);

        // Defaults are stored as strings: byte arrays are turned into text and anything else uses
        // toString, so 60 becomes the string 60.
        HashMap<String, String> stringDefaults = new HashMap<>();
        for (Map.Entry<String, Object> entry : remoteConfigDefaults.entrySet()) {
            Object value = entry.getValue();
            if (value instanceof byte[]) {
                stringDefaults.put(entry.getKey(), new String((byte[]) value));
                continue;
            }
            stringDefaults.put(entry.getKey(), value.toString());
        }
        // If the JSON cannot be built, the error is logged and no defaults are stored. The
        // completion handler then has no default and falls back to 0.
        ConfigContainer defaultValues = null;
        try {
            Date fetchTime = ConfigContainer.DEFAULTS_FETCH_TIME;
            JSONArray emptyArray = new JSONArray();
            JSONObject emptyObject = new JSONObject();
            JSONObject defaultsJson = new JSONObject(stringDefaults);
            defaultValues = new ConfigContainer(defaultsJson, fetchTime, emptyArray, emptyObject);
        } catch (JSONException e) {
            Log.e("FirebaseRemoteConfig", "The provided defaults map could not be processed.", e);
        }
        if (defaultValues != null) {
            remoteConfig.defaultConfigsCache.put(defaultValues).onSuccessTask(TaskSteps.EMPTY_RESULT);
        }

        // Fetch, then activate. The fetch reads the stored minimum interval, or the library
        // default, and continues from the fetched-configs cache. On success, the activate step
        // promotes the fetched values to active.
        ConfigFetchHandler fetchHandler = remoteConfig.fetchHandler;
        ConfigMetadataClient fetchMetadata = fetchHandler.frcMetadata;
        long defaultInterval = ConfigFetchHandler.DEFAULT_MINIMUM_FETCH_INTERVAL_IN_SECONDS;
        long minimumFetchInterval = fetchMetadata.frcMetadata.getLong("minimum_fetch_interval_in_seconds", defaultInterval);
        Task cachedTask = fetchHandler.fetchedConfigsCache.get();
        FetchContinuation fetchContinuation = new FetchContinuation(fetchHandler, minimumFetchInterval);
        Task fetchTask = cachedTask.continueWithTask(fetchHandler.executor, fetchContinuation).onSuccessTask(TaskSteps.EMPTY_RESULT);
        ActivateContinuation activateContinuation = new ActivateContinuation(4, remoteConfig);
        fetchTask.onSuccessTask(remoteConfig.executor, activateContinuation)
                .addOnCompleteListener(new OnCompleteListener<Boolean>() {
                    @Override
                    public final void onComplete(Task<Boolean> task) {
                        ConfigGetParameterHandler valueHandler = remoteConfig.getHandler;
                        ConfigCacheClient activeCache = valueHandler.activatedConfigsCache;
                        ConfigContainer activeValues = ConfigGetParameterHandler.getConfigsFromCache(activeCache);
                        Long activeVersion;
                        // Lookup order: the activated value, then the default stored above, then 0
                        // with a warning. A missing key or a non-numeric value counts as absent.
                        if (activeValues != null) {
                            try {
                                activeVersion = activeValues.configsJson.getLong("hairPhotoEditorVersion");
                            } catch (JSONException e) {
                                activeVersion = null;
                            }
                        } else {
                            activeVersion = null;
                        }
                        long newVersion;
                        if (activeVersion != null) {
                            valueHandler.callListeners(ConfigGetParameterHandler.getConfigsFromCache(activeCache), "hairPhotoEditorVersion");
                            newVersion = activeVersion;
                        } else {
                            Long defaultVersion = null;
                            ConfigContainer fallbackValues = ConfigGetParameterHandler.getConfigsFromCache(valueHandler.defaultConfigsCache);
                            if (fallbackValues != null) {
                                try {
                                    defaultVersion = fallbackValues.configsJson.getLong("hairPhotoEditorVersion");
                                } catch (JSONException ignored) {
                                }
                            }
                            if (defaultVersion != null) {
                                newVersion = defaultVersion;
                            } else {
                                Log.w("FirebaseRemoteConfig",
                                        String.format("No value of type '%s' exists for parameter key '%s'.", "Long",
                                                "hairPhotoEditorVersion"));
                                newVersion = 0L;
                            }
                        }
                        // Example: an active value of 61 shows the update dialog. With no active
                        // value the default 60 is used and nothing is shown; the same happens with
                        // 0 when both values are missing.
                        if (newVersion > 60) {
                            Dialog dialog = new UpdateDialog(HomeActivity.this, remoteConfig);
                            // A transparent window background and a full-width layout leave the
                            // dialog's own layout to draw its shape.
                            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            dialog.show();
                        }
                    }
                });

        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        int width = displaymetrics.widthPixels;
        // Example: a 1080-pixel-wide screen at density 2.75 gives 1080 - 11 = 1069, and a 2340
        // height gives 2340 - 299 = 2041, since the cast drops the fraction of 299.75.
        maxWidthPixels = width - (int) (4 * Resources.getSystem().getDisplayMetrics().density);
        int height = displaymetrics.heightPixels;
        maxHeightPixels = height - (int) (109 * Resources.getSystem().getDisplayMetrics().density);

        // Any photo or result saved by an earlier editing session is discarded when the home
        // screen is created.
        EditorCache.clearSavedPhoto(this);
        EditorCache.clearSavedResult(this);

        toolsRecyclerView = findViewById(R.id.recycler_view_tools);
        // The tool list scrolls sideways in normal order.
        toolsRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        toolsRecyclerView.setAdapter(toolsAdapter);
        toolsRecyclerView.setHasFixedSize(true);

        imageSlider = findViewById(R.id.image_slider);
        ResourceAdapter sliderAdapter = new ResourceAdapter(sliderImages);

        imageSlider.setSliderAdapter(sliderAdapter);
        imageSlider.setIndicatorAnimation(IndicatorAnimationType.WORM);
        imageSlider.setSliderTransformAnimation(SliderAnimations.DEPTHTRANSFORMATION);
        // Start the slider's auto cycle
        Handler sliderHandler = imageSlider.handler;
        // Removing first keeps more than one pending cycle from being queued on the slider's
        // handler. The first slide change then comes after scrollTimeInMillis.
        sliderHandler.removeCallbacks(imageSlider);
        sliderHandler.postDelayed(imageSlider, imageSlider.scrollTimeInMillis);

        // Consent status is requested for the publisher id in R.string.id_app. Only UNKNOWN leads
        // to a form; personalized and non-personalized need nothing here.
        ConsentInformation consentInformation = ConsentInformation.getInstance(this);
        String[] publisherIds = {getResources().getString(R.string.id_app)};
        consentInformation.requestConsentInfoUpdate(publisherIds, new ConsentInfoUpdateListener() {
            @Override
            public void onConsentInfoUpdated(ConsentStatus consentStatus) {
                switch (consentStatus) {
                    case PERSONALIZED:
                        break;
                    case NON_PERSONALIZED:
                        // User prefers to see non-personalized ads.
                        break;
                    case UNKNOWN:
                        // If the policy URL string is malformed, the error is printed and a null
                        // URL goes to the builder.
                        URL privacyUrl = null;
                        try {
                            privacyUrl = new URL(getResources().getString(R.string.policy_url));
                        } catch (MalformedURLException e) {
                            e.printStackTrace();
                        }
                        // The field is assigned before load() is called, so the loaded callback
                        // can show this same form.
                        consentForm = new ConsentForm.Builder(HomeActivity.this, privacyUrl)
                                .withListener(new ConsentFormListener() {
                                    @Override
                                    public void onConsentFormLoaded() {
                                        consentForm.show();
                                    }

                                    @Override
                                    public void onConsentFormOpened() {
                                        // Consent form was displayed.
                                    }

                                    @Override
                                    public void onConsentFormClosed(
                                            ConsentStatus consentStatus, Boolean userPrefersAdFree) {
                                    }

                                    @Override
                                    public void onConsentFormError(String errorDescription) {
                                    }
                                })
                                .withPersonalizedAdsOption()
                                .withNonPersonalizedAdsOption()
                                .build();
                        consentForm.load();
                        break;
                    default:
                }
            }

            @Override
            public void onFailedToUpdateConsentInfo(String errorDescription) {
                // User's consent status failed to update.
            }

        });
    }

    /**
     * Handles three cases, and a non-OK result returns at once. Code 3 comes from the media picker
     * and code 1 from the camera listener. Any other code that carries data is treated as a picked
     * image whose file path goes to PhotoEditorActivity.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            super.onActivityResult(requestCode, resultCode, data);
            return;
        }
        // A code-3 result without data matches none of the branches below and opens nothing.
        if (data != null && requestCode == 3) {
            if (requestCode == 3) {
                selectedUri = data.getData();
                if (selectedUri != null) {
                    // The path only serves as the non-empty check below; decoding uses the URI.
                    selectedImagePath = ImageUtils.getPathFromUri(this, selectedUri);
                } else {
                    Toast.makeText(this, getString(R.string.please_try_again), Toast.LENGTH_SHORT).show();
                }
            } else {
                selectedImagePath = null;
            }
            if (!TextUtils.isEmpty(selectedImagePath)) {
                // Each editor branch follows the same order. It clears the saved photo and result,
                // then decodes the URI scaled to maxWidthPixels by maxHeightPixels. It hands the
                // bitmap over through the editor's static currentResult and the saved photo, then
                // starts the editor. Any failure only shows a toast.
                if (selectedTool == 2) {
                    try {
                        EditorCache.clearSavedPhoto(this);
                        EditorCache.clearSavedResult(this);
                        DripActivity.currentResult = ImageUtils.decodeScaled(this, selectedUri, maxWidthPixels, maxHeightPixels);
                        EditorCache.savePhoto(this, DripActivity.currentResult);
                        startActivity(new Intent(this, DripActivity.class));
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(this, "Something went wrong", Toast.LENGTH_LONG).show();
                    }
                } else if (selectedTool == 3) {
                    try {
                        EditorCache.clearSavedPhoto(this);
                        EditorCache.clearSavedResult(this);
                        NeonActivity.currentResult = ImageUtils.decodeScaled(this, selectedUri, maxWidthPixels, maxHeightPixels);
                        EditorCache.savePhoto(this, NeonActivity.currentResult);
                        startActivity(new Intent(this, NeonActivity.class));
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(this, "Something went wrong", Toast.LENGTH_LONG).show();
                    }
                } else if (selectedTool == 5) {
                    try {
                        EditorCache.clearSavedPhoto(this);
                        EditorCache.clearSavedResult(this);
                        BorderActivity.currentResult = ImageUtils.decodeScaled(this, selectedUri, maxWidthPixels, maxHeightPixels);
                        EditorCache.savePhoto(this, BorderActivity.currentResult);
                        startActivity(new Intent(this, BorderActivity.class));
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(this, "Something went wrong", Toast.LENGTH_LONG).show();
                    }
                } else if (selectedTool == 6) {
                    try {
                        EditorCache.clearSavedPhoto(this);
                        EditorCache.clearSavedResult(this);
                        PortraitActivity.currentResult = ImageUtils.decodeScaled(this, selectedUri, maxWidthPixels, maxHeightPixels);
                        EditorCache.savePhoto(this, PortraitActivity.currentResult);
                        startActivity(new Intent(this, PortraitActivity.class));
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(this, "Something went wrong", Toast.LENGTH_LONG).show();
                    }
                } else if (selectedTool == 10) {
                    try {
                        EditorCache.clearSavedPhoto(this);
                        EditorCache.clearSavedResult(this);
                        RemoveBgActivity.currentResult = ImageUtils.decodeScaled(this, selectedUri, maxWidthPixels, maxHeightPixels);
                        EditorCache.savePhoto(this, RemoveBgActivity.currentResult);
                        Intent intent = new Intent(this, RemoveBgActivity.class);
                        // Only this editor gets an openFrom extra, here set to openFromRemove.
                        intent.putExtra("openFrom", "openFromRemove");
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(this, "Something went wrong", Toast.LENGTH_LONG).show();
                    }
                }
            }
        } else if (requestCode == 1) {
            if (photoFileHelper == null) {
                photoFileHelper = new PhotoFileHelper(this);
            }
            // Posted to the main looper rather than run inline, so when called on the main thread
            // the editor is started before the runnable runs.
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new MediaScanRunnable(this));
            Intent intent = new Intent(getApplicationContext(), PhotoEditorActivity.class);
            intent.putExtra("SELECTED_PHOTOS", photoFileHelper.currentPhotoPath);
            startActivity(intent);
        } else if (data != null) {
            try {
                Uri selectedImageUri = data.getData();
                // openInputStream throws FileNotFoundException when the URI cannot be opened; the
                // IOException catch turns that into a toast.
                InputStream imageStream = getContentResolver().openInputStream(selectedImageUri);
                BitmapFactory.decodeStream(imageStream);
                imageStream.close();
                Intent intent = new Intent(getApplicationContext(), PhotoEditorActivity.class);
                // A null cursor means the provider returned no rows object, so the raw URI path is
                // used; otherwise the DATA column supplies the file path.
                Cursor cursor = getContentResolver().query(selectedImageUri, null, null, null, null);
                String selectedImagePath;
                if (cursor == null) {
                    selectedImagePath = selectedImageUri.getPath();
                } else {
                    // An empty cursor, or one without the data column, gives no path.
                    int idx = cursor.moveToFirst() ? cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA) : -1;
                    selectedImagePath = idx >= 0 ? cursor.getString(idx) : null;
                    cursor.close();
                    if (selectedImagePath == null) {
                        throw new FileNotFoundException(selectedImageUri.toString());
                    }
                }

                intent.putExtra("SELECTED_PHOTOS", selectedImagePath);
                startActivity(intent);

            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(this, "Something went wrong", Toast.LENGTH_LONG).show();
            }

        }

        // Checked independently of the chain above. It opens CollageActivity with a null image
        // path.
        if (requestCode == cameraRequestCode && resultCode == RESULT_OK) {
            Intent intent = new Intent(this, CollageActivity.class);
            System.out.println("CAMERA IMAGE PATHnull");
            intent.putExtra("selected_image_path", (String) null);
            startActivity(intent);
        }
    }

    /**
     * Back closes a visible gallery fragment first, then an open menu. Only when neither is
     * showing does it open ThankYouActivity and finish this activity.
     */
    @Override
    public void onBackPressed() {
        GalleryFragment galleryFragment = (GalleryFragment) getSupportFragmentManager().findFragmentByTag("myFragmentTag");
        if (galleryFragment != null && galleryFragment.isVisible()) {
            galleryFragment.close();
        } else if (menuController.isOpen) {
            menuController.isOpen = true;
            menuController.toggle(menuController.anchorView);
        } else {
            startActivity(new Intent(this, ThankYouActivity.class));
            finish();
        }
    }


    @Override
    public void onPermissionResult(boolean granted) {
        // When access is granted, the gallery fragment opens without animation; a denial does
        // nothing here.
        if (granted) {
            showGalleryFragment(false);
        }
    }

    /**
     * Picks the permission set by API level: READ_MEDIA_IMAGES from Android 13, otherwise read and
     * write external storage. Both paths react to a grant the same way: they open an image picker
     * with request code 3, whose result onActivityResult routes by selectedTool.
     */
    public void requestMediaPermission() {
        String[] requiredPermissions;
        int sdkVersion = Build.VERSION.SDK_INT;
        if (sdkVersion >= Build.VERSION_CODES.TIRAMISU) {
            requiredPermissions = new String[]{"android.permission.READ_MEDIA_IMAGES"};
            MultiplePermissionsListener permissionListener = new MultiplePermissionsListener() {
                @Override
                public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
                    permissionToken.continuePermissionRequest();
                }

                @Override
                public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
                    if (multiplePermissionsReport.areAllPermissionsGranted()) {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_PICK);
                        intent.setType("image/*");
                        String[] mimeTypes = {"image/*"};
                        intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);

                        startActivityForResult(Intent.createChooser(intent, getString(R.string.txt_select_picture)), 3);
                    }
                    // Independent of the granted check. Once a permission is permanently denied
                    // the system will not prompt again, so the user is sent toward settings.
                    if (multiplePermissionsReport.isAnyPermissionPermanentlyDenied()) {
                        PermissionHelper.showSettingsDialog(HomeActivity.this);
                    }
                }
            };

            // Listener callbacks come back on the thread that started the check.
            Dexter.withContext(this)
                    .withPermissions(requiredPermissions)
                    .withListener(permissionListener)
                    .withErrorListener(new PermissionErrorListener(this))
                    .onSameThread()
                    .check();
        } else {
            requiredPermissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
            // From Android 10 the write permission is dropped and only read access is requested.
            if (sdkVersion >= Build.VERSION_CODES.Q) requiredPermissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
            MultiplePermissionsListener permissionListener = new MultiplePermissionsListener() {
                @Override
                public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
                    permissionToken.continuePermissionRequest();
                }

                @Override
                public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
                    if (multiplePermissionsReport.areAllPermissionsGranted()) {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_PICK);
                        intent.setType("image/*");
                        String[] mimeTypes = {"image/*"};
                        intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);

                        startActivityForResult(Intent.createChooser(intent, getString(R.string.txt_select_picture)), 3);
                    }
                    if (multiplePermissionsReport.isAnyPermissionPermanentlyDenied()) {
                        PermissionHelper.showSettingsDialog(HomeActivity.this);
                    }
                }
            };

            Dexter.withContext(this)
                    .withPermissions(requiredPermissions)
                    .withListener(permissionListener)
                    .withErrorListener(new HomePermissionErrorNotifier(this))
                    .onSameThread()
                    .check();
        }

    }

    /**
     * For a purchased state, marks the user premium: it hides the pro button and stores a marker
     * in preferences.
     */
    public void handlePurchase(Purchase purchase) {
        JSONObject object = purchase.c;
        // a stored state of 4 is pending, anything else counts as purchased
        int purchaseState = object.optInt("purchaseState", 1) != 4 ? 1 : 2;
        // Example: a missing purchaseState reads as 1 and counts as purchased; a stored 4 maps to
        // 2 and nothing changes.
        if (purchaseState == 1) {
            // A static flag, so it holds for the rest of the process.
            AdsConfig.isPremium = true;
            findViewById(R.id.pro_version).setVisibility(View.INVISIBLE);
            // Other readers must use the same file name whatsapp_pref, key inappads and value ppp
            // to see the premium marker.
            SharedPreferences.Editor editor = getSharedPreferences("whatsapp_pref", MODE_PRIVATE).edit();
            editor.putString("inappads", "ppp");
            editor.apply();
        }
    }


    /**
     * Finds the gallery by tag. When it is absent, it adds the gallery with a GalleryCallback;
     * when it exists, it shows it. It then sets multi-select, non-replace mode and checks the
     * selection limit.
     */
    public void showGalleryFragment(boolean animate) {
        FragmentManager fragmentManager = getSupportFragmentManager();

        galleryFragment = (GalleryFragment) fragmentManager.findFragmentByTag("myFragmentTag");

        if (galleryFragment == null) {
            galleryFragment = new GalleryFragment();
            androidx.fragment.app.BackStackRecord fragmentTransaction = new androidx.fragment.app.BackStackRecord(fragmentManager);
            // Op code 1 adds the fragment under the tag that onBackPressed and later calls look
            // up.
            fragmentTransaction.doAddOp(R.id.gallery_fragment_container, galleryFragment, "myFragmentTag", 1);
            fragmentTransaction.commit();
            galleryFragment.callback = new GalleryCallback(this, galleryFragment);
            // Brought to the front so the gallery container draws over the rest of the home
            // layout.
            findViewById(R.id.gallery_fragment_container).bringToFront();
        } else {
            FragmentManager manager = getSupportFragmentManager();
            androidx.fragment.app.BackStackRecord backStackRecord = new androidx.fragment.app.BackStackRecord(manager);
            backStackRecord.show(galleryFragment);
            backStackRecord.commit();
        }

        galleryFragment.isSingleMode = false;
        galleryFragment.animate = animate;
        galleryFragment.updateSelectionInfo();
        ArrayList selectedItems = galleryFragment.selectedItems;

        // onLimitExceeded runs if the selected list exceeds maxCount. The selected-view count is
        // checked only when the list is null or within the limit.
        if (selectedItems != null && selectedItems.size() > galleryFragment.maxCount) {
            galleryFragment.onLimitExceeded();
        } else {
            ViewGroup container = galleryFragment.selectedContainer;
            if (container != null && container.getChildCount() > galleryFragment.maxCount) {
                galleryFragment.onLimitExceeded();
            }
        }

        galleryFragment.isReplaceMode = false;
        // Without animation the selection info is refreshed a second time, after isReplaceMode has
        // been cleared.
        if (!animate) {
            galleryFragment.updateSelectionInfo();
        }

    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }
}
