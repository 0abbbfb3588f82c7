/*
 * Builds AppCompat alert dialogs with one, two or three buttons, plus progress and custom-view
 * dialogs, shows them at once and returns the shown dialog to the caller. Short overloads fill in
 * fixed title and button strings and delegate to the fuller overloads. The fuller overloads chain
 * AlertDialog.Builder calls ending in show(). Afterwards most of them turn off dismissal on
 * outside touch and tint the positive and negative buttons with the shared defaultColor string.
 */
package com.hyphenate.easeui.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

/**
 * 各种对话框
 */
public class DialogUtil {

    /**
     * Hex color string parsed by Color.parseColor each time buttons are tinted. It must stay in a
     * form parseColor accepts, such as #RRGGBB, or each tinting call throws
     * IllegalArgumentException after the dialog is already on screen.
     */
    private static String defaultColor = "#fe3c53";

    /**
     * <code>AlertDialogCallback</code> 对话框回调
     */
    public interface AlertDialogCallback {
        void onShow(AlertDialog dialog);
    }

    /**
     * <code>DialogDismissListener</code> 对话框回调
     */
    public interface DialogDismissListener {
        void onDismiss(DialogInterface dialog);
    }

    /**
     * <code>ViewClickListener</code> View点击回调
     */
    public interface ViewClickListener {
        void onClick(View view);
    }

    /**
     * <code>ButtonClickListener</code> 按钮点击回调
     */
    public interface ButtonClickListener {
        void onClick(DialogInterface dialog, int which);
    }

    /**
     * <code>SimpleCallback</code> 无参回调
     */
    public interface SimpleCallback {
        void execute();
    }


    /**
     * Returns nothing, so callers cannot keep the dialog to dismiss it themselves. It delegates
     * with the fixed title 提示 and a 取消 negative button whose null listener just closes the dialog.
     */
    public static void show2Btn(Context context, CharSequence message, CharSequence positiveText,
                                DialogInterface.OnClickListener onPositive) {
        show2Btn(context, "提示", message, positiveText, onPositive, "取消", null);
    }

    public static AlertDialog show2Btn(Context mContext, CharSequence title, CharSequence message,
                                       CharSequence positiveText, DialogInterface.OnClickListener onPositive, CharSequence negativeText, DialogInterface.OnClickListener onNegative) {
        // show() must run before getButton, because the dialog's buttons are only created once it
        // is shown.
        AlertDialog dialog = new AlertDialog.Builder(mContext)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(positiveText, onPositive)
                .setNegativeButton(negativeText, onNegative)
                .show();
        // Outside taps are ignored, but the back key can still cancel the dialog, because the
        // builder's cancelable flag keeps its default.
        dialog.setCanceledOnTouchOutside(false);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.parseColor(defaultColor));
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.parseColor(defaultColor));
        return dialog;
    }

    /**
     * Same as the titled overload but sets no title, so only the message and the two buttons
     * appear.
     */
    public static AlertDialog show2Btn(Context mContext, CharSequence message, CharSequence positiveText,
                                       DialogInterface.OnClickListener onPositive, CharSequence negativeText,
                                       DialogInterface.OnClickListener onNegative) {
        AlertDialog dialog = new AlertDialog.Builder(mContext)
                .setMessage(message)
                .setPositiveButton(positiveText, onPositive)
                .setNegativeButton(negativeText, onNegative)
                .show();
        dialog.setCanceledOnTouchOutside(false);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.parseColor(defaultColor));
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.parseColor(defaultColor));
        return dialog;
    }

    /**
     * Message-only shortcut: the null positive listener means tapping the button just dismisses
     * the dialog.
     */
    public static void show1Btn(Context mContext, CharSequence message) {
        show1Btn(mContext, message, null);
    }

    /**
     * Fills in 提示 as the title and 确定 as the button text, then delegates to the overload that
     * takes a title, message, button text and listener.
     */
    public static AlertDialog show1Btn(Context mContext, CharSequence message,
                                       DialogInterface.OnClickListener onPositive) {
        return show1Btn(mContext, "提示", message, "确定", onPositive);
    }

    public static AlertDialog show1Btn(Context mContext, CharSequence title, CharSequence message,
                                       CharSequence positiveText, DialogInterface.OnClickListener onPositive) {
        AlertDialog dialog = new AlertDialog.Builder(mContext)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(positiveText, onPositive)
                .show();
        dialog.setCanceledOnTouchOutside(false);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.parseColor(defaultColor));
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.parseColor(defaultColor));
        return dialog;
    }

    /**
     * Title-only variant with no message. It differs from the overload above only by lacking the
     * message argument, so callers choose between the two by how many CharSequence arguments they
     * pass.
     */
    public static AlertDialog show1Btn(Context mContext, CharSequence title, CharSequence positiveText,
                                       DialogInterface.OnClickListener onPositive) {
        AlertDialog dialog = new AlertDialog.Builder(mContext)
                .setTitle(title)
                .setPositiveButton(positiveText, onPositive)
                .show();
        dialog.setCanceledOnTouchOutside(false);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.parseColor(defaultColor));
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.parseColor(defaultColor));
        return dialog;
    }

    // 拓展一个通过监听器来控制是否关闭的对话框
    public static AlertDialog show1BtnForListener(Context mContext, CharSequence title,
                                                  CharSequence message, CharSequence positiveText, View.OnClickListener onPositive) {
        // The positive button gets a null DialogInterface listener here, and its real handler is
        // set on the Button view afterwards. That replaces the handler AlertDialog uses to
        // auto-dismiss, so the dialog stays open after a click until onPositive dismisses it.
        AlertDialog dialog = new AlertDialog.Builder(mContext)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(positiveText, null)
                .show();
        dialog.setCanceledOnTouchOutside(false);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.parseColor(defaultColor));
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.parseColor(defaultColor));
        // Must come after show(), since the Button only exists once the dialog is shown.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(onPositive);
        return dialog;
    }

    /**
     * Delegates with the title 提示 and a neutral button labelled 取消 with a null listener, so the
     * third button only closes the dialog.
     */
    public static AlertDialog show3Btn(Context mContext, CharSequence message, CharSequence positiveText,
                                       DialogInterface.OnClickListener onPositive, CharSequence negativeText, DialogInterface.OnClickListener onNegative) {
        return show3Btn(mContext, "提示", message, positiveText, onPositive, negativeText, onNegative, "取消",
                null);
    }

    public static AlertDialog show3Btn(Context mContext, CharSequence title, CharSequence message,
                                       CharSequence positiveText, DialogInterface.OnClickListener onPositive, CharSequence negativeText, DialogInterface.OnClickListener onNegative, CharSequence neutralText,
                                       DialogInterface.OnClickListener onNeutral) {
        AlertDialog dialog = new AlertDialog.Builder(mContext)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(positiveText, onPositive)
                .setNegativeButton(negativeText, onNegative)
                .setNeutralButton(neutralText, onNeutral)
                .show();
        dialog.setCanceledOnTouchOutside(false);
        // Only the positive and negative buttons are tinted; the neutral button keeps the theme's
        // color.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.parseColor(defaultColor));
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.parseColor(defaultColor));
        return dialog;
    }

    /**
     * Delegates with an empty title string.
     */
    public static ProgressDialog progress(Context context, CharSequence message) {
        return progress(context, "", message);
    }

    public static ProgressDialog progress(Context context, CharSequence title, CharSequence message) {
        // The arguments true, true make the spinner indeterminate and let the back key cancel the
        // dialog. The next line still blocks cancelling by an outside tap.
        ProgressDialog progressDialog = ProgressDialog.show(context, title, message, true, true);
        progressDialog.setCanceledOnTouchOutside(false);
        return progressDialog;
    }

    /**
     * Delegates with a 取消 negative button whose null listener only dismisses. The caller reads any
     * input from its own view inside onPositive.
     */
    public static AlertDialog showEdit(Context context, CharSequence title, View view,
                                       CharSequence positiveText,
                                       DialogInterface.OnClickListener onPositive) {
        return showEdit(context, title, view, positiveText, onPositive, "取消", null);
    }

    public static AlertDialog showEdit(Context context, CharSequence title, View view,
                                       CharSequence positiveText,
                                       DialogInterface.OnClickListener onPositive,
                                       CharSequence negativeText,
                                       DialogInterface.OnClickListener onNegative) {
        // The passed view becomes the dialog content and must not already have a parent, because
        // adding a parented view throws IllegalStateException. Each call therefore needs a fresh
        // or detached view.
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(view)
                .setPositiveButton(positiveText, onPositive)
                .setNegativeButton(negativeText, onNegative)
                .show();
        // Unlike the alert builders above, this one leaves the buttons in the theme's colors.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }
}
