// Stand-in for Material SwipeDismissBehavior: holds the drag helper that settles the swiped view.
package com.google.android.material.behavior;

import androidx.customview.widget.ViewDragHelper;

public class SwipeDismissBehavior {
    public ViewDragHelper viewDragHelper;
}
