/*
 * Shows a yes/no exit prompt built from fixed layout resources. Tapping yes hands control to the
 * registered ExitCallback, while no or Back just closes the dialog.
 */
package com.ralrivel.commsdk.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageButton;

import com.ralrivel.commsdk.util.ResourceUtil;

public final class ExitConfirmDialog extends Dialog implements
        android.view.View.OnClickListener {
    /**
     * Receives the yes tap; the dialog is dismissed before onExit runs.
     */
    public static interface ExitCallback {
        void onExit();
    }

    Context context;
    public ImageButton yesButton;
    public ImageButton noButton;

    private ExitCallback listener;

    public ExitConfirmDialog(final Context ctx) {
        super(ctx, R.style.customized_dialog);
        context = ctx;

        setContentView(R.layout.banner_exit_dialog);

        yesButton = (ImageButton) this.findViewById(R.id.yes);
        noButton = (ImageButton) this.findViewById(R.id.no);

        yesButton.setOnClickListener(this);
        noButton.setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        this.dismiss();
    }

    public void setListener(final ExitCallback l) {
        listener = l;
    }

    @Override
    public void onClick(final View v) {
        // These ids are looked up by name, so they must resolve to the same views wired by R.id in
        // the constructor. Without a listener, yes does nothing and the dialog stays open.
        if (v.getId() == com.ralrivel.commsdk.util.ResourceUtil.getResourceId(
                context, "id", "yes")) {
            if (listener != null) {
                this.dismiss();
                listener.onExit();
                this.dismiss();
            }
        }

        if (v.getId() == ResourceUtil.getResourceId(context, "id", "no")) {
            this.dismiss();
            this.dismiss();
        }
    }
}
