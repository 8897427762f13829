package com.garravio.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import unnamed.ActivityResultDispatcher;

/**
 * Invisible go-between for ActivityResultDispatcher: starts the intent it carries for a result,
 * hands that result to the dispatcher under the carried request code and finishes.
 */
public final class BridgeActivity extends Activity {

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // After a recreation the request is already running; its result still comes here.
      if(savedInstanceState == null) {
         // A missing requestCode becomes 0, and the dispatcher gets the result under that code.
         this.startActivityForResult(this.getIntent().getParcelableExtra("intent"), this.getIntent().getIntExtra("requestCode", 0));
      }
   }

   @Override
   protected void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      ActivityResultDispatcher.onActivityResult(requestCode, resultCode, data);
      // Finishes after any result, a cancelled one included, so the bridge ends with the one
      // request it carried.
      this.finish();
   }
}
