package com.base.gaom.baselib.baseutil;

/**
 * The app's dialog helpers under their baselib name; they live in
 * com.hyphenate.easeui.utils.DialogUtil.
 */
public class DialogUtil extends com.hyphenate.easeui.utils.DialogUtil {
}
