// Stand-in for androidx.viewbinding:viewbinding (the Android Gradle plugin's library, not served by
// Maven Central): the one member that the project's binding classes implement.
package androidx.viewbinding;

import android.view.View;

/** A generated binding: a typed handle on the views of one layout. */
public interface ViewBinding {
  View getRoot();
}
