// Stand-in for AppCompat's SearchView as the unreached SearchView branch of ProductTextWatcher
// reads it: the library keeps these members (renamed in that code) private. The query field H,
// the user query q0, the flags p0 / i0, the buttons M / O and the three button updates.
package appcompat.widget;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

public class SearchView extends LinearLayout {
    public final EditText H;
    public final View M;
    public final View O;
    public CharSequence q0;
    public boolean p0;
    public boolean i0;

    public SearchView(Context context) {
        super(context);
        H = new EditText(context);
        M = new View(context);
        O = new View(context);
        addView(H);
        addView(M);
        addView(O);
    }

    /** Shows the submit button while there is a query. */
    public void x(boolean hasText) {
        M.setVisibility(hasText ? VISIBLE : GONE);
    }

    /** The close button follows the query. */
    public void t() {
        O.setEnabled(H.getText().length() > 0);
    }

    /** The voice button shows only with no query. */
    public void w() {
        O.setVisibility(H.getText().length() == 0 ? O.getVisibility() : GONE);
    }
}
