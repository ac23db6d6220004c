/*
 * Scroll listener that tells the handler whether the view has reached the bottom of its content.
 */
package app.scroll;

import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.core.widget.NestedScrollView;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ScrollEndListener implements ViewTreeObserver.OnScrollChangedListener {
   public final NestedScrollView scrollView;
   public final Function1 onScroll;

   public ScrollEndListener(NestedScrollView scrollView, Function1 onScroll) {
      this.scrollView = scrollView;
      this.onScroll = onScroll;
   }

   @Override
   public final void onScrollChanged() {
      FrameLayout view = this.scrollView;
      Function1 handler = this.onScroll;
      Intrinsics.checkNotNullParameter(view, "$this_setOnScrollToEndListener");
      Intrinsics.checkNotNullParameter(handler, "$handleScroll");
      // canScrollVertically(1) is false once no more content lies below; XOR with true flips it,
      // so the handler gets true at the end and false otherwise.
      handler.invoke(true ^ view.canScrollVertically(1));
   }
}
