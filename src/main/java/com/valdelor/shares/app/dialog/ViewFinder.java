/*
 * Abstracts looking up a view by its integer id; implementers choose where to search.
 */
package com.valdelor.shares.app.dialog;

import android.view.View;

public interface ViewFinder {
    View findView(int id);
}
