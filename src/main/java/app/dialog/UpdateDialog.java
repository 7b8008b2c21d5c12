/*
 * Tells the user a new version is out, with a title made of the app name and a fixed version
 * string. The UpdatePolicy passed in decides whether the update is forced. When it is, the later
 * button is hidden and pressing back finishes the hosting activity; otherwise the later button
 * dismisses the dialog. The update button opens the app's store page without closing the dialog.
 */
package app.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.talvatec.haircut.R;
import com.talvatec.haircut.activities.HomeActivity;

import update.UpdatePolicy;

public final class UpdateDialog extends Dialog {
    public TextView titleView;
    public TextView updateButton;
    public TextView laterButton;
    /**
     * Kept as the hosting HomeActivity so that onBackPressed can cast it to Activity and finish
     * it.
     */
    public final Context context;
    public final UpdatePolicy updatePolicy;

    public UpdateDialog(HomeActivity context, UpdatePolicy updatePolicy) {
        super(context);
        this.context = context;
        this.updatePolicy = updatePolicy;
    }

    /**
     * Does not call super, so back never dismisses the dialog; when the update is not forced, back
     * does nothing.
     */
    @Override
    public final void onBackPressed() {
        if(updatePolicy.isForceUpdate()) {
            ((Activity)this.context).finish();
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_update);
        titleView = (TextView)findViewById(R.id.textViewTitle);
        updateButton = (TextView)findViewById(R.id.textViewUpdate);
        laterButton = (TextView)findViewById(R.id.textViewLater);
        // The version is literal text appended to the app name, not read from the installed
        // package.
        titleView.setText(this.context.getResources().getString(R.string.app_name) + " v" + "2.37");

        if (this.updatePolicy.isForceUpdate()) {
            this.laterButton.setVisibility(View.GONE);
            this.setCancelable(false);
        } else {
            this.laterButton.setVisibility(View.VISIBLE);
        }

        // Attached even when hidden; a GONE view cannot be tapped, so the listener only acts when
        // the update is optional.
        laterButton.setOnClickListener(new DismissClickListener(this));

        updateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Only opens the store page; the dialog stays up, so a forced prompt is still
                // shown after the user returns.
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.talvatec.haircut")));
            }
        });

        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);

        setCanceledOnTouchOutside(false);
        // Applied under both policies, so the dialog stays non-cancelable even when the later
        // button is shown, and that button is the only way out.
        setCancelable(false);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
}
