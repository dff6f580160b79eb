// Stand-in for androidx.viewbinding:viewbinding (the view binding runtime, which Maven Central does
// not serve): PowerMenu's generated bindings implement this one interface.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
