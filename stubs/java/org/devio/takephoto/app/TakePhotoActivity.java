// Stand-in for TakePhoto 4.x (org.devio.takephoto.app.TakePhotoActivity): the library's base activity; the app only uses its class name.
package org.devio.takephoto.app;

import android.app.Activity;

public class TakePhotoActivity extends Activity {
}
