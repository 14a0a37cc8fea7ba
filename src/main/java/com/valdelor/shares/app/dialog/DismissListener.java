/*
 * A single no-argument callback that implementers run once a dialog has been dismissed.
 */
package com.valdelor.shares.app.dialog;

/**
 * 弹框被dismiss的回调。
 */
public interface DismissListener {
    public void onDismiss();
}
