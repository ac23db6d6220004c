/*
 * Click handler bound to the feedback dialog. Each click, whatever the view, sets the rating
 * through updateStars to this listener's fixed value.
 */
package app.feedback;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class SecondStarClickListener implements View.OnClickListener {

    public final FeedbackDialog sheet;

    public SecondStarClickListener(FeedbackDialog sheet) {
        this.sheet = sheet;
    }

    @Override
    public final void onClick(View view) {
        FeedbackDialog sheet = this.sheet;
        // Throws before updateStars is reached if sheet is null.
        Intrinsics.checkNotNullParameter(sheet, "this$0");
        // Passes 2 to updateStars; the sibling listeners pass 1, 3, 4 and 5.
        sheet.updateStars(2);

    }
}
