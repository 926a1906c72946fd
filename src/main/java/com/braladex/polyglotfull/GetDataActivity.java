/*
 * Shows a progress bar, then hands the data from DataProvider back to the calling activity as a
 * string result and closes. onCreate prepares the engine, sets the progress view, and posts
 * returnData to the UI thread so it runs after the view is queued; returnData sets RESULT_OK with
 * the data.
 */
package com.braladex.polyglotfull;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import androidx.appcompat.app.AppCompatActivity;
import com.braladex.polyglot.engine.PolyglotEngine;

public class GetDataActivity extends AppCompatActivity {
    
    private void returnData()
    {
        Log.i("Polyglot English Lite", "Returning data");
        try {
            Intent returnIntent = new Intent();
            // If getData or toString throws, setResult is skipped, so the caller receives
            // Android's default cancelled result with no data.
            String data = DataProvider.getData().toString();
            returnIntent.putExtra("data_from_lite_version", data);
            setResult(Activity.RESULT_OK, returnIntent);
            Log.i("Polyglot English Lite", "Data returned");
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        // Kept outside the try so the activity closes whether or not the data was returned.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.i("Polyglot English Lite", "Data Requested");
        PolyglotEngine.setup(this);
        super.onCreate(savedInstanceState);
        try
        {
            View view = new ProgressBar(this);
            setContentView(view);
            // Return the data once the progress view has been posted to the UI thread
            view.post(new Runnable() {
                @Override
                public void run() {
                    returnData();
                }
            });
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

    }
    
}
