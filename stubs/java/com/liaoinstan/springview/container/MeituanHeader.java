// Stand-in for SpringView (com.liaoinstan.springview.container.MeituanHeader): the pull header; holds no drawing.
package com.liaoinstan.springview.container;

import android.content.Context;

public class MeituanHeader {
    public MeituanHeader(Context context) {
    }
}
