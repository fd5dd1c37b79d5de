package views;

import java.util.WeakHashMap;

public final class ViewState {
   public static final WeakHashMap<Object, Object> viewMap = new WeakHashMap<>();
}
