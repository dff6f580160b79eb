// Stand-in for the Calldorado caller-ID SDK (not served by any registry here): the app's own view
// on the after-call screen. The app inflates its layout into linearViewGroup in getRootView();
// the after-call screen shows what getRootView() returns, and is the view's calldoradoContext.
package com.calldorado.ui.views.custom;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class CalldoradoCustomView extends LinearLayout {
    protected LinearLayout linearViewGroup;
    private Context calldoradoContext;

    public CalldoradoCustomView(Context context) {
        super(context);
    }

    public Context getCalldoradoContext() {
        return calldoradoContext;
    }

    public void startActivity(Intent intent) {
        getContext().startActivity(intent);
    }

    /** Called by the after-call screen: a fresh copy of the app's view, shown in host. */
    public View showIn(Context host) {
        calldoradoContext = host;
        linearViewGroup = new LinearLayout(host);
        linearViewGroup.setOrientation(VERTICAL);
        View view = getRootView();
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        return view;
    }
}
