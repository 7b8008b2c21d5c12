/*
 * Shows a modal star-rating prompt. Tapping one of five stars sets rating and refreshes the stars,
 * texts and animation; the user then taps submit. A rating of 4 or 5 opens the app's store page
 * and stores the is_rated_2 flag in the APP_EDITOR preferences, 1 to 3 opens an email chooser for
 * feedback, and 0 shakes the star row. onCreate must run before any click, since it looks up every
 * view and fills the starViews that updateStars and onClick use.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import listeners.IndexedClickListener;

import com.airbnb.lottie.LottieAnimationView;
import com.talvatec.haircut.R;

public final class RatingDialog extends Dialog implements View.OnClickListener {
    /**
     * Starting rating meaning no star chosen; submitting with it only shakes the star row.
     */
    public static final int DEFAULT_RATING = 0;

    /**
     * Current star count, 0 to 5; set by star clicks and reset in onCreate.
     */
    public int rating;
    public ViewGroup ratingContainer;
    public TextView submitButton;
    public TextView rateTitleView;
    public TextView rateTextView;
    public LottieAnimationView animationView;
    /**
     * Star images in order, where index i shows star i+1; filled in onCreate.
     */
    public final ImageView[] starViews = new ImageView[5];
    public TextView laterButton;

    public final Activity activity;
    /**
     * When true, sending feedback closes the whole activity instead of just the dialog; the
     * constructor sets it false, so that path dismisses.
     */
    public final boolean finishOnSend;

    public RatingDialog(Activity activity) {
        super(activity);
        this.activity = activity;
        finishOnSend = false;
    }

    /**
     * Redraws the first rating stars as filled and the rest as empty, picks the submit label and
     * moves the animation to rating/5. Example: rating 3 fills indices 0 to 2, labels the button
     * with the feedback title and sets progress 0.6.
     */
    public final void updateStars() {
        for (int i = 0; i < starViews.length; i++) {
            if (i < rating) {
                starViews[i].setImageResource(R.drawable.ic_round_star_on);
            } else {
                starViews[i].setImageResource(R.drawable.ic_round_star);
            }
        }

        // Below 4, submit leads to email feedback, so the label matches that branch in onClick.
        if (rating < 4) {
            submitButton.setText(R.string.rating_dialog_feedback_title);
        } else {
            submitButton.setText(R.string.rating_dialog_submit);
        }

        // The float cast keeps the fraction; plain integer rating / 5 would give 0 for every
        // rating below 5.
        animationView.setProgress((float) rating / 5);
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id, because the submit button and all five stars share
        // this listener.
        switch (v.getId()) {
            case R.id.textViewSubmit:
                // Uses the same threshold as updateStars, so the button label matches the action
                // taken.
                if (rating >= 4) {

                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri
                            .parse("https://play.google.com/store/apps/details?id=com.talvatec.haircut")));
                    // apply() writes in the background, so the flag may
                    // not be on disk yet when the dialog closes.
                    SharedPreferences sharedPrefs = activity.getSharedPreferences("APP_EDITOR", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPrefs.edit();
                    // Only the high-rating path sets this flag; the feedback path leaves it
                    // untouched.
                    editor.putBoolean("is_rated_2", true);
                    editor.apply();

                    dismiss();
                } else if (rating > 0) {
                    // message/rfc822 limits the chooser to apps that handle email. The recipient
                    // comes from the feedback string resource, and the subject is the app name.
                    Intent sendIntent = new Intent(Intent.ACTION_SEND);
                    sendIntent.setType("message/rfc822");
                    sendIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{activity.getResources().getString(R.string.feedback)});
                    sendIntent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name));
                    activity.startActivity(Intent.createChooser(sendIntent, "Send Email"));
                    if (finishOnSend) {
                        activity.finish();
                    } else {
                        dismiss();
                    }
                } else {
                    // No star chosen yet, so shake the star row as a hint and keep the dialog
                    // open.
                    ratingContainer.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.shake));

                }
                break;
            // Stars 1 to 3 share the first title and text pair; stars 4 and 5 share the second
            // pair.
            case R.id.image_view_star_1:
                rating = 1;
                rateTitleView.setText(getContext().getResources().getString(R.string.rating_title_1));
                rateTextView.setText(getContext().getResources().getString(R.string.rating_text_1));
                updateStars();
                break;
            case R.id.image_view_star_2:
                rating = 2;
                rateTitleView.setText(getContext().getResources().getString(R.string.rating_title_1));
                rateTextView.setText(getContext().getResources().getString(R.string.rating_text_1));
                updateStars();
                break;
            case R.id.image_view_star_3:
                rating = 3;
                rateTitleView.setText(getContext().getResources().getString(R.string.rating_title_1));
                rateTextView.setText(getContext().getResources().getString(R.string.rating_text_1));
                updateStars();
                break;
            case R.id.image_view_star_4:
                rating = 4;
                rateTitleView.setText(getContext().getResources().getString(R.string.rating_title_2));
                rateTextView.setText(getContext().getResources().getString(R.string.rating_text_4));
                updateStars();
                break;
            case R.id.image_view_star_5:
                rating = 5;
                rateTitleView.setText(getContext().getResources().getString(R.string.rating_title_2));
                rateTextView.setText(getContext().getResources().getString(R.string.rating_text_4));
                updateStars();
                break;
        }
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before the findViewById calls below can find anything.
        setContentView(R.layout.dialog_rate);

        // Reset before any star is drawn; the stars keep their layout images until the first star
        // click calls updateStars.
        rating = DEFAULT_RATING;

        submitButton = (TextView) findViewById(R.id.textViewSubmit);
        ratingContainer = (ViewGroup) findViewById(R.id.linear_layout_RatingBar);

        submitButton.setOnClickListener(RatingDialog.this);

        animationView = (LottieAnimationView) findViewById(R.id.lottie_animation_view);
        // Starts the animation at its end frame; the first star click moves it to rating/5.
        animationView.setProgress(1);

        rateTitleView = (TextView)findViewById(R.id.textViewRateTitle);
        laterButton = (TextView)findViewById(R.id.textViewLater);
        rateTextView = (TextView)findViewById(R.id.textViewRate);

        ImageView star1 = (ImageView) findViewById(R.id.image_view_star_1);
        ImageView star2 = (ImageView) findViewById(R.id.image_view_star_2);
        ImageView star3 = (ImageView) findViewById(R.id.image_view_star_3);
        ImageView star4 = (ImageView) findViewById(R.id.image_view_star_4);
        ImageView star5 = (ImageView) findViewById(R.id.image_view_star_5);

        star1.setOnClickListener(this);
        star2.setOnClickListener(this);
        star3.setOnClickListener(this);
        star4.setOnClickListener(this);
        star5.setOnClickListener(this);

        // Order matters, since updateStars fills stars by index and index 0 must be the first
        // star.
        starViews[0] = star1;
        starViews[1] = star2;
        starViews[2] = star3;
        starViews[3] = star4;
        starViews[4] = star5;
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        // With both turned off, back presses and outside taps cannot close the dialog, so it
        // closes only through code such as dismiss in the submit paths.
        this.setCanceledOnTouchOutside(false);
        this.setCancelable(false);
        // A transparent window background lets the layout's own background show instead of the
        // default dialog frame.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        laterButton.setOnClickListener(new IndexedClickListener(1, this));
    }
}
