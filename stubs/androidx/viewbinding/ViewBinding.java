// Stand-in for AndroidX view binding, which is not served here: a binding gives the root of its views.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
