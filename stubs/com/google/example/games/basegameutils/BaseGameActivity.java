// Stands in for the basegameutils sign-in helper: no games service is here, so sign-in fails and shows its error dialog.
package com.google.example.games.basegameutils;

import android.app.Activity;
import android.app.AlertDialog;

public abstract class BaseGameActivity extends Activity {

    @Override
    protected void onStart() {
        super.onStart();
        new AlertDialog.Builder(this)
                .setMessage("Sign-in failed")
                .setOnDismissListener(dialog -> onDialogDismissed())
                .show();
    }

    /** Called when the sign-in error dialog closes. */
    public abstract void onDialogDismissed();

    public abstract void onSignInSucceeded();
}
