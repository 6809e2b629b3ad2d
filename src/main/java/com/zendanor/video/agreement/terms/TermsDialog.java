/*
 * Builds a terms dialog in code: a vertical layout holding a title, a content text and a row of
 * two equal-width buttons, disagree on the left and agree on the right. Each tap goes through
 * onButton to the listener, tagged CANCEL or OK. With no listener set, a tap does nothing, and the
 * dialog never dismisses itself. setContent and setListener return the dialog, so they can be
 * chained after create.
 */
package com.zendanor.video.agreement.terms;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garviza.video.plugin.R;

/**
 * A dialog that shows terms (of service, of the AI service) with an agree and a disagree button;
 * the button tapped is reported to the Listener.
 */
public class TermsDialog extends Dialog {
    /**
     * Protected so a subclass can replace the title after this constructor has set it, as
     * TermsUpdatedDialog does.
     */
    protected final TextView titleView;
    private final TextView contentView;
    private Listener listener;

    protected TermsDialog(Context context) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        // Padding and the 120 button height are raw pixels, not dp, so they look smaller on denser
        // screens.
        root.setPadding(48, 48, 48, 24);
        titleView = new TextView(context);
        titleView.setText(R.string.terms_title);
        contentView = new TextView(context);
        contentView.setText(R.string.terms_content);
        TextView cancelView = new TextView(context);
        cancelView.setText(R.string.terms_disagree);
        TextView okView = new TextView(context);
        okView.setText(R.string.terms_agree);
        LinearLayout buttons = new LinearLayout(context);
        buttons.addView(cancelView, new LinearLayout.LayoutParams(0, 120, 1));
        buttons.addView(okView, new LinearLayout.LayoutParams(0, 120, 1));
        root.addView(titleView);
        root.addView(contentView);
        root.addView(buttons);
        setContentView(root);
        cancelView.setOnClickListener(v -> onButton(v, ButtonType.CANCEL));
        okView.setOnClickListener(v -> onButton(v, ButtonType.OK));
    }

    public static TermsDialog create(Context context) {
        return new TermsDialog(context);
    }

    private void onButton(View view, ButtonType type) {
        if (listener != null) {
            listener.onClick(this, view, type);
        }
    }

    public TermsDialog setContent(int resId) {
        contentView.setText(resId);
        return this;
    }

    public TermsDialog setListener(Listener listener) {
        this.listener = listener;
        return this;
    }

    public enum ButtonType {
        OK,
        CANCEL
    }

    public interface Listener {
        void onClick(TermsDialog dialog, View view, ButtonType type);
    }
}
