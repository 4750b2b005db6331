/*
 * Callback for a tapped item, passing the clicked view and its list position.
 */
package com.valvoria.goodday.Fortune.Activitys.Advices.listeners;

import android.view.View;

import java.io.Serializable;

public interface OnAdviceClickListener extends Serializable {
    public void onItemClick(View v, int position);
}
