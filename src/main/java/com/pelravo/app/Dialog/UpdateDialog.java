/*
 * Dialog that shows an update message with Update and Remind me later buttons; Update opens
 * updateUrl in whatever app handles it. When forceUpdate is set, the later option is hidden and
 * the dialog cannot be cancelled by Back or an outside tap, so only Update closes it.
 */
package com.pelravo.app.Dialog;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelravo.app.R;

public class UpdateDialog extends Dialog {

    @BindView(R.id.laterdivider)
    View laterdivider;
    @BindView(R.id.remindmelaterbtn)
    TextView remindmelaterbtn;

    @BindView(R.id.updatebn)
    TextView updatebn;
    @BindView(R.id.message)
    TextView messagebox;
    Context context;
    String message = "";
    String updateUrl = "";
    boolean forceUpdate = false;

    public UpdateDialog(Context context, String message,String updateUrl,boolean forceUpdate) {
        super(context, R.style.startdialog);
        this.context = context;
        this.updateUrl = updateUrl;
        this.forceUpdate = forceUpdate;
        this.message = message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_updateapp);
        ButterKnife.bind(this);
        messagebox.setText(message);

        // FLAG_NOT_FOCUSABLE stops this window from taking input focus.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        getWindow().getAttributes().width = ViewGroup.LayoutParams.MATCH_PARENT;
        getWindow().getAttributes().height = ViewGroup.LayoutParams.MATCH_PARENT;
        // Hiding the divider together with the button leaves no stray separator beside Update.
        if (forceUpdate) {
            laterdivider.setVisibility(View.GONE);
            remindmelaterbtn.setVisibility(View.GONE);
            setCanceledOnTouchOutside(false);
            setCancelable(false);
        }
    }

    @OnClick({R.id.updatebn, R.id.remindmelaterbtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.updatebn:
                // Dismissed first, so the dialog closes even when no activity can open the Uri; in
                // that case ActivityNotFoundException is swallowed and nothing else happens. An
                // empty updateUrl parses to an empty Uri.
                dismiss();
                Uri uri = Uri.parse(updateUrl);
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    context.startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {

                }
                break;
            case R.id.remindmelaterbtn:
                dismiss();
                break;
        }
    }
}
