/*
 * Click handler bound to the feedback dialog. Each click, whatever the view, sets the rating
 * through updateStars to this listener's fixed value.
 */
package app.feedback;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class FirstStarClickListener implements View.OnClickListener {

    public final FeedbackDialog sheet;

    public FirstStarClickListener(FeedbackDialog sheet) {
        this.sheet = sheet;
    }

    @Override
    public final void onClick(View view) {
        FeedbackDialog sheet = this.sheet;
        // Throws before updateStars is reached if sheet is null.
        Intrinsics.checkNotNullParameter(sheet, "this$0");
        // Passes 1 to updateStars; the sibling listeners pass 2 through 5.
        sheet.updateStars(1);

    }
}
