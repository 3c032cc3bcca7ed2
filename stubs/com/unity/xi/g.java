// Stand-in for an outside SDK that no registry here serves: its start-up call r(Activity) does nothing here.
package com.unity.xi;

import android.app.Activity;

public class g {
    public static void r(Activity activity) {
    }
}
