// Stand-in for the Calldorado caller-ID SDK (not served by any registry here): the screen shown
// after a call. It hosts the app's after-call view once the user has accepted the caller-ID EULA,
// and closes itself otherwise. The device's call events are not rebuilt: whatever starts this
// screen stands for the end of a call.
package com.calldorado.ui.aftercall;

import android.app.Activity;
import android.os.Bundle;

import com.calldorado.Calldorado;

public class CallerIdActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Calldorado.aftercallCustomView == null
                || !Boolean.TRUE.equals(Calldorado.getAcceptedConditions(this).get(Calldorado.Condition.EULA))) {
            finish();
            return;
        }
        setContentView(Calldorado.aftercallCustomView.showIn(this));
    }
}
