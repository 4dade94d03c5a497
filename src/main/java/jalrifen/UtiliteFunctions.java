package jalrifen;

import android.content.Context;

public class UtiliteFunctions {

    /**
     * Converts density-independent pixels to whole screen pixels for the context's display.
     */
    public static int convertDpToPixel(float dp, Context context) {
        // The cast truncates. For example, 3 dp at density 1.5 gives 4.5, which becomes 4 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density);
    }
}
