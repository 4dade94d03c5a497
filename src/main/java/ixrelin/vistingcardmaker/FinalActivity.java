/*
 * Shows the activity_final layout and does nothing else.
 */
package ixrelin.vistingcardmaker;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class FinalActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_final);
    }
}
