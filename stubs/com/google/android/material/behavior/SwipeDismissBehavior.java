// Stand-in for Material's SwipeDismissBehavior: swipe direction d and canSwipeDismissView as r.
package com.google.android.material.behavior;

import android.view.View;

public class SwipeDismissBehavior {
   public int d;

   // As in the library, any view can be dismissed unless a subclass says otherwise.
   public boolean r(View child) {
      return true;
   }
}
