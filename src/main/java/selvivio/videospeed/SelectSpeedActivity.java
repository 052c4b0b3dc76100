/*
 * Shows two buttons that each start one speed screen for the video StartActivity already stored in
 * Glob, so the intents carry no extras.
 */
package selvivio.videospeed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

/**
 * Chooses fast or slow for the video picked on StartActivity; the speed screens come back here.
 */
public class SelectSpeedActivity extends Activity {
	Button btnfast, btnslow;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.selectspeedactivity);

		btnfast = (Button) findViewById(R.id.btnfast);
		// This activity never calls finish, so it stays under the speed screen that the button
		// starts.
		btnfast.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(getApplicationContext(),
						FastVideoSpeedActivity.class));
			}
		});
		btnslow = (Button) findViewById(R.id.btnslow);
		btnslow.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(getApplicationContext(),
						SlowVideoSpeedActivity.class));
			}
		});
	}
}
