/*
 * Purchase popup built on an AlertDialog around an inflated layout with a close icon, an assurance
 * button, a cloud-buy button and a security section. The constructor binds those views, makes the
 * close icon cancel the dialog, and routes any dismiss to an optional outside listener. Callers
 * chain the set…Listener methods, each of which also makes its button visible, then call show.
 */
package com.zendanor.video.device.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import com.garviza.video.plugin.R;

public class PurchaseDialog {

    private ImageView closeView;
    private Button assuranceButton;
    private Button cloudBuyButton;
    private View securityLayout;
    private Context context;
    DialogInterface.OnDismissListener dismissListener;

    AlertDialog alertDialog;

    public PurchaseDialog(Context context) {
        this.context = context;
        setUp();
    }

    private void setUp() {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View pageView = layoutInflater.inflate(R.layout.layout_purchase_dialog, null);
        alertDialog = new AlertDialog.Builder(context).setView(pageView).create();
        // bindViews must run before setCloseListener, because setCloseListener uses closeView.
        bindViews(pageView);

        // Default close action; a later setCloseListener call replaces it.
        setCloseListener(new CancelClickListener(this));

        // The wrapper lets the outside listener be supplied at any time through
        // setOnDismissListener.
        alertDialog.setOnDismissListener(new DialogDismissListener(this));
    }

    public void hideSecurityLayout() {
        securityLayout.setVisibility(View.GONE);
    }

    public void show() {
        if (alertDialog == null) {
            return;
        }
        Window window = alertDialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Sets full window opacity and an empty ColorDrawable, whose default color is transparent,
        // so only the layout's own background shows.
        params.alpha = 1f;
        window.setAttributes(params);
        window.setBackgroundDrawable(new ColorDrawable());
        alertDialog.show();
    }

    private void bindViews(View view) {
        closeView = (ImageView) view.findViewById(R.id.close);
        assuranceButton = (Button) view.findViewById(R.id.assurance);
        cloudBuyButton = (Button) view.findViewById(R.id.cloud_buy);
        securityLayout = view.findViewById(R.id.nvr_security_service_layout);
    }

    public PurchaseDialog setAssuranceListener(View.OnClickListener listener) {
        // The button is made visible only when a listener is supplied.
        assuranceButton.setVisibility(View.VISIBLE);
        assuranceButton.setOnClickListener(listener);
        return this;
    }

    public PurchaseDialog setCloseListener(View.OnClickListener listener) {
        closeView.setOnClickListener(listener);
        return this;
    }

    public void dismiss() {
        // Uses cancel rather than dismiss, so cancel handling runs as well and the dismiss
        // listener still fires. It does nothing when the dialog is not showing.
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.cancel();
        }
    }

    public PurchaseDialog setCloudBuyListener(View.OnClickListener listener) {
        cloudBuyButton.setVisibility(View.VISIBLE);
        cloudBuyButton.setOnClickListener(listener);
        return this;
    }

    /**
     * The listener is stored rather than attached directly; DialogDismissListener forwards to it.
     */
    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        this.dismissListener = listener;
    }
}
