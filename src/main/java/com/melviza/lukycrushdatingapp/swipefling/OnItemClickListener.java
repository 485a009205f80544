/*
 * Callbacks for card dislike, like and manager taps, each given the card position.
 */
package com.melviza.lukycrushdatingapp.swipefling;

import android.widget.ImageView;

public interface OnItemClickListener {

    void onItemDisLikedListener(int index);

    void onItemLikedListener(int index);

    void onItemManagerListener(int index,ImageView imageView);
}
