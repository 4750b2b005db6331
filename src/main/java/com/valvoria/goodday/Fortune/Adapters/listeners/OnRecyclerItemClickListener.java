/*
 * Click callback that receives the clicked view and an int; implementations must also be
 * Serializable and Parcelable.
 */
package com.valvoria.goodday.Fortune.Adapters.listeners;

import android.os.Parcelable;
import android.view.View;

import java.io.Serializable;

public interface OnRecyclerItemClickListener extends Serializable, Parcelable {
    void onItemClick(View view, int resId);
}
