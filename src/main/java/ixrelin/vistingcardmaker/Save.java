package ixrelin.vistingcardmaker;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.AsyncTask;
import android.view.View;

import jalrifen.SaveToStorageUtil;

/**
 * Writes a card picture to shared storage in the background, then opens FinalActivity.
 */
public class Save extends AsyncTask<Void, Void, Void> {

    private final Bitmap bitmap;
    private final Context context;

    /**
     * Draws the view into a w x h bitmap at once, on the calling (main) thread.
     */
    public Save(View view, int w, int h) {
        // The bitmap is made in the this() call, then the view is drawn into it. Parts of the view
        // outside w x h are cut off.
        this(Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888), view.getContext());
        view.draw(new Canvas(bitmap));
    }

    public Save(Bitmap bitmap, Context context) {
        this.bitmap = bitmap;
        this.context = context;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        // The constructor performs the write, and the instance is not kept.
        new SaveToStorageUtil(context, bitmap);
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        // Runs on the main thread, only after doInBackground has returned.
        context.startActivity(new Intent(context, FinalActivity.class));
    }
}
