// Stand-in for AppCompat's SearchView as the unreached SearchView branch of ProductTextWatcher
// reads it: the library keeps these members private. The query field, the user query, the
// voice-search and iconified flags, the go and voice buttons and the button updates.
package appcompat.widget;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

public class SearchView extends LinearLayout {
    public final EditText queryTextView;
    public final View goButton;
    public final View voiceButton;
    public final View closeButton;
    public final View submitArea;
    public CharSequence userQuery;
    public boolean voiceButtonEnabled;
    public boolean iconified;

    public SearchView(Context context) {
        super(context);
        queryTextView = new EditText(context);
        goButton = new View(context);
        voiceButton = new View(context);
        closeButton = new View(context);
        submitArea = new View(context);
        addView(queryTextView);
        addView(goButton);
        addView(voiceButton);
        addView(closeButton);
        addView(submitArea);
    }

    /** Shows the go button while there is a query. */
    public void updateSubmitButton(boolean hasText) {
        goButton.setVisibility(hasText ? VISIBLE : GONE);
    }

    /** The close button shows while there is a query. */
    public void updateCloseButton() {
        closeButton.setVisibility(queryTextView.getText().length() > 0 ? VISIBLE : GONE);
    }

    /** The submit area shows while its go or voice button does. */
    public void updateSubmitArea() {
        boolean shown = goButton.getVisibility() == VISIBLE
                || voiceButton.getVisibility() == VISIBLE;
        submitArea.setVisibility(shown ? VISIBLE : GONE);
    }
}
