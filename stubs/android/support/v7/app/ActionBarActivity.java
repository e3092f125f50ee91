// Stand-in for the support library's ActionBarActivity (served only as AARs): a plain
// android.app.Activity, so the platform's own action bar shows the title.
package android.support.v7.app;

import android.app.Activity;

public class ActionBarActivity extends Activity {
}
