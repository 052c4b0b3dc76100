/*
 * Plays a chosen video with seek, skip and loop controls, and re-encodes it with ffmpeg at one of
 * nine speed levels. onCreate wires the views: the first clip comes from Glob.mainvideopath, next
 * and previous step through a MediaStore cursor, and onEverySecond keeps the seekbar and time
 * labels in step. The speed buttons store a level in Glob.btncontroll, and the Save button in the
 * file-name dialog checks free space and then calls runTranscoding. runTranscoding shows a
 * progress dialog and starts two threads. One thread runs runTranscodingUsingLoader for the stored
 * level and then posts a finish message to handler; the other polls the log at vkLogPath to move
 * the dialog and a notification, and handler then reports failure or sends a media scan and shows
 * the saved path.
 */
package selvivio.videospeed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.os.StatFs;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.netcompss.ffmpeg4android.CommandValidationException;
import com.netcompss.ffmpeg4android.GeneralUtils;
import com.netcompss.ffmpeg4android.ProgressCalculator;
import com.netcompss.loader.LoadJNI;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Screen state lives in instance fields shared by the listeners, the runnable, handler and the two
 * worker threads. Static Glob fields carry the starting video, its cursor row, the speed level and
 * the user-pause flag, and the level outlives this screen because onCreate reads it back and the
 * worker thread reads it when a run starts.
 */
@SuppressLint("NewApi")
public class FastVideoSpeedActivity extends Activity {
	/**
	 * Created anew by each runTranscoding call. The polling thread stops once this dialog is no
	 * longer showing, so its dismissal in handler also ends the polling.
	 */
	public ProgressDialog progressBar;

	/**
	 * Static and never changed here, so every run posts to and updates the same notification entry
	 * instead of adding a new one.
	 */
	private static int NOTIFICATION_ID = 0;
	AlertDialog fastvideospeedDialog;
	/**
	 * Values for handler's what field: the Cancel button sends -1 and the worker thread sends 0
	 * after runTranscodingUsingLoader returns. Only the fact that the two differ matters to
	 * handleMessage.
	 */
	private final int STOP_TRANSCODING_MSG = -1;
	private final int FINISHED_TRANSCODING_MSG = 0;

	NotificationManager mNotifyManager;
	Notification.Builder mBuilder;
	/**
	 * Set by a CommandValidationException in runTranscodingUsingLoader. While it is true, the
	 * status judged for the result is a fixed failure text rather than the return code read from
	 * the log.
	 */
	private boolean commandValidationFailedFlag = false;
	/**
	 * Cleared when a run starts. The worker thread's status check sets it on the main thread before
	 * the finish message arrives, true only when the log ends "Finished OK".
	 */
	private boolean transcodingSucceeded = false;
	// image view
	ImageView btnfastvideo;
	// back btn
	ImageView topback;
	ImageView tophome;
	// video view
	CustomVideoView videoView;

	/**
	 * The left label shows the current position and the right label the duration, both formatted
	 * as mm:ss by getTimeForTrackFormat.
	 */
	TextView textViewLeft;
	TextView textViewRight;
	/**
	 * Row index in videocursor of the clip now loaded. It starts from Glob.columeindex and is
	 * moved by next and previous, which wrap at both ends.
	 */
	int currentpostion;

	// seekbar
	SeekBar seekbarvideo;
	/**
	 * Set only by the OnPreparedListener installed in onCreate. Next and previous install their
	 * own listeners, so these keep the first clip's size.
	 */
	int videowidth, videoheight;

	// image button for start pause and stop and restart
	ImageButton btnnext, btnpuaseplay, btnprevise;

	/**
	 * MediaStore video rows sorted by _ID and queried once in onCreate. Next and previous read the
	 * DATA column of a row to get a file path.
	 */
	Cursor videocursor;
	int videocount;
	/**
	 * Holds the path handed to videoView.setVideoPath; every clip change updates it together with
	 * mFilename.
	 */
	private VideoPlayerState videoPlayerState = new VideoPlayerState();

	/**
	 * Path of the clip now loaded and the source of any transcoding run, so the saved file comes
	 * from whichever clip is showing when Save is pressed.
	 */
	String mFilename;
	// songname
	TextView songname;

	// image button
	ImageButton btnforword;
	ImageButton btnbackword;
	/**
	 * Step for the forward and backward buttons, in milliseconds, the unit VideoView positions
	 * use.
	 */
	private int seekForwardTime = 5000; // 5000 milliseconds
	private int seekBackwardTime = 5000; // 5000 milliseconds

	// image views
	ImageView btn1X, btn2X, btn3X, btn4X, btn5X, btn6X, btn7X, btn8X, btn9X;

	TextView backheader;

	// fast video speed
	File speedvideofilepath;
	/**
	 * Full output path. runTranscodingUsingLoader writes it on the worker thread, and handler
	 * reads it on the main thread after the finish message.
	 */
	String passpeedvideofilepath;
	/**
	 * Base name typed in the save dialog; the output file name is this followed by
	 * filenameextesio.
	 */
	String edittextfilename;
	String filenameextesio;

	/**
	 * Container for the banner ad, hidden when isOnline reports no network.
	 */
	RelativeLayout layout;

	// shows the result of a transcoding run and stops it when cancelled
	private Handler handler = new Handler() {
		// This runs on the main thread. Handler() binds to the Looper of the thread that builds
		// the activity, so the worker threads post here instead of touching dialogs themselves. A
		// message that arrives before runTranscoding has created progressBar is ignored. Both
		// messages dismiss the progress dialog. The cancel message only stops the run; the finish
		// message that follows it, or any failed run, shows a failure toast, and only a run that
		// finished OK triggers a media scan and shows the result dialog.
		public void handleMessage(Message msg) {
			if (progressBar != null) {
				progressBar.dismiss();
				if (msg.what == STOP_TRANSCODING_MSG) {
					// stop the native transcoding; vk is null until the worker thread creates it
					if (vk != null) {
						vk.fExit(getApplicationContext());
					}
					return;
				}
				// This is also false when Glob.btncontroll holds no level from 1 to 9, because
				// runTranscodingUsingLoader then runs no branch and never sets the flag.
				if (!transcodingSucceeded) {
					Toast.makeText(getApplicationContext(),
							"Fast Video Speed Failed!", Toast.LENGTH_LONG).show();
					return;
				}

				// Asks the media scanner to add the new file to the MediaStore, so later
				// MediaStore queries, including the cursor this screen builds on its next visit,
				// can list it.
				Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
				File f = new File(passpeedvideofilepath);
				Uri contentUri = Uri.fromFile(f);
				mediaScanIntent.setData(contentUri);
				getApplicationContext().sendBroadcast(mediaScanIntent);

				AlertDialog.Builder builder = new AlertDialog.Builder(
						FastVideoSpeedActivity.this);

				final TextView alterdialogtextview = new TextView(
						getApplicationContext());
				builder.setTitle("Save File Location");
				alterdialogtextview
						.setText("Success!,New Fast Speed Video path :"
								+ passpeedvideofilepath);
				alterdialogtextview.setTextSize(20);
				alterdialogtextview.setTextColor(Color.BLACK);
				builder.setView(alterdialogtextview);

				// This is the only button. It opens MyFastVideoActivity, closing any activities
				// above an existing instance in the task, and then finishes this screen.
				builder.setNegativeButton("OK",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {

								Intent j = new Intent(
										getApplicationContext(),
										MyFastVideoActivity.class);
								j.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
								startActivity(j);
								finish();
								// overridePendingTransition takes effect only when called right
								// after startActivity or finish, so it follows both here.
								overridePendingTransition(
										R.anim.push_up_in, R.anim.push_up_out);
							}
						});

				AlertDialog alert1 = builder.create();
				// Window.setLayout takes pixels, so the dialog is 600 by 320 pixels whatever the
				// screen density.
				alert1.getWindow().setLayout(600, 320);
				alert1.show();
			}
		}
	};
	// admob
	AdRequest adRequest;

	/**
	 * Views are looked up only after setContentView. The first OnPreparedListener is registered
	 * before setVideoPath, so the first clip's prepare reaches it, and every click listener reads
	 * fields that are assigned earlier in this method.
	 */
	@Override
	@SuppressLint("NewApi")
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must come before setContentView, because it throws once content has
		// been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.fastvideospeedactivity);

		backheader = (TextView) findViewById(R.id.toptxt);
		Typeface type = Typeface.createFromAsset(getAssets(),
				"LittleLordFontleroyNF.otf");
		backheader.setTypeface(type);
		backheader.setText("Fast Video Speed");

		layout = (RelativeLayout) findViewById(R.id.adView);
		// admob
		adRequest = new AdRequest.Builder().build();
		// The outer try prints a NullPointerException or NoSuchMethodError from the network check.
		// The inner try drops any exception from building the ad, so the screen still opens
		// without a banner.
		try {
			if (isOnline() == true) {
				layout.setVisibility(View.VISIBLE);
				try {
					AdView adView = new AdView(this);
					adView.setAdSize(AdSize.SMART_BANNER);
					adView.setAdUnitId(Glob.BannerAd);
					layout.addView(adView);
					adView.loadAd(adRequest);
				} catch (Exception ex) {

				}
			} else {
				layout.setVisibility(View.GONE);
			}
		} catch (NullPointerException npe) {
			npe.printStackTrace();
		} catch (NoSuchMethodError nsme) {
			nsme.printStackTrace();
		}

		// Folder on shared storage that receives a copy of the native log after each successful
		// run call.
		demoVideoFolder = Environment.getExternalStorageDirectory()
				.getAbsolutePath() + "/videokit/";
		demoVideoPath = demoVideoFolder + "in.mp4";
		// App-private files folder passed to every run as its working folder. vkLogPath inside it
		// is the log read by both the status check and the progress poller.
		workFolder = getApplicationContext().getFilesDir() + "/";
		vkLogPath = workFolder + "vk.log";
		// These calls run on every onCreate, before any Save can start a run that uses workFolder.
		GeneralUtils.copyLicenseFromAssetsToSDIfNeeded(this, workFolder);
		GeneralUtils.copyDemoVideoFromAssetsToSDIfNeeded(this, demoVideoFolder);
		GeneralUtils.isLicenseValid(getApplicationContext(), workFolder);

		// back btn click
		topback = (ImageView) findViewById(R.id.btnback);
		// Opens SelectSpeedActivity, as onBackPressed does. If anything throws, the catch chain
		// only prints it and the user stays on this screen.
		topback.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					Intent j = new Intent(getApplicationContext(),
							SelectSpeedActivity.class);
					j.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(j);
					finish();
					overridePendingTransition(R.anim.push_down_in,
							R.anim.push_down_out);

				} catch (NumberFormatException nfe) {
					nfe.printStackTrace();
				} catch (NoSuchMethodError nsme) {
					nsme.printStackTrace();
				} catch (IllegalArgumentException iae) {
					iae.printStackTrace();
				} catch (NullPointerException npe) {
					npe.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		});
		tophome = (ImageView) findViewById(R.id.btnhome);
		// Follows the same pattern as the back button, but goes to StartActivity. With
		// FLAG_ACTIVITY_CLEAR_TOP, an existing StartActivity in the task is brought forward and
		// everything above it is closed.
		tophome.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				try {

					Intent j = new Intent(getApplicationContext(),
							StartActivity.class);
					j.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(j);
					finish();
					overridePendingTransition(R.anim.push_down_in,
							R.anim.push_down_out);
				} catch (NumberFormatException nfe) {
					nfe.printStackTrace();
				} catch (NoSuchMethodError nsme) {
					nsme.printStackTrace();
				} catch (IllegalArgumentException iae) {
					iae.printStackTrace();
				} catch (NullPointerException npe) {
					npe.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});

		try {
			// Next and previous step from this row. They follow on from the opening clip only when
			// Glob.columeindex is that clip's row in this same _ID-ordered query.
			currentpostion = Glob.columeindex;

			// Columns projected from MediaStore. Only DATA, the file path, is read below.
			String[] parameters = { MediaStore.Video.Media._ID,
					MediaStore.Video.Media.DATA,
					MediaStore.Video.Media.DISPLAY_NAME,
					MediaStore.Video.Media.SIZE,
					MediaStore.Video.Media.DURATION,
					MediaStore.Video.Media.DATE_ADDED };

			// image views
			btn1X = (ImageView) findViewById(R.id.btn1X);
			btn2X = (ImageView) findViewById(R.id.btn2X);
			btn3X = (ImageView) findViewById(R.id.btn3X);
			btn4X = (ImageView) findViewById(R.id.btn4X);
			btn5X = (ImageView) findViewById(R.id.btn5X);
			btn6X = (ImageView) findViewById(R.id.btn6X);
			btn7X = (ImageView) findViewById(R.id.btn7X);
			btn8X = (ImageView) findViewById(R.id.btn8X);
			btn9X = (ImageView) findViewById(R.id.btn9X);

			// btn controll
			if (Glob.btncontroll == 5) {
				BitmapDrawable x1 = (BitmapDrawable) getResources()
						.getDrawable(R.drawable.x1);
				btn1X.setBackgroundDrawable(x1);

				BitmapDrawable x2 = (BitmapDrawable) getResources()
						.getDrawable(R.drawable.x2);
				btn2X.setBackgroundDrawable(x2);

				BitmapDrawable x3 = (BitmapDrawable) getResources()
						.getDrawable(R.drawable.x3);
				btn3X.setBackgroundDrawable(x3);

				BitmapDrawable x4 = (BitmapDrawable) getResources()
						.getDrawable(R.drawable.x4);
				btn4X.setBackgroundDrawable(x4);

				BitmapDrawable x5 = (BitmapDrawable) getResources()
						.getDrawable(R.drawable.x51);
				btn5X.setBackgroundDrawable(x5);

				BitmapDrawable x6 = (BitmapDrawable) getResources()
						.getDrawable(R.drawable.x6);
				btn6X.setBackgroundDrawable(x6);

				BitmapDrawable x7 = (BitmapDrawable) getResources()
						.getDrawable(R.drawable.x7);
				btn7X.setBackgroundDrawable(x7);

				BitmapDrawable x8 = (BitmapDrawable) getResources()
						.getDrawable(R.drawable.x8);
				btn8X.setBackgroundDrawable(x8);

				BitmapDrawable x9 = (BitmapDrawable) getResources()
						.getDrawable(R.drawable.x9);
				btn9X.setBackgroundDrawable(x9);

			}

			// managedQuery ties the cursor to this activity's lifecycle. The null selection
			// returns every external video, ordered by _ID.
			videocursor = managedQuery(
					MediaStore.Video.Media.EXTERNAL_CONTENT_URI, parameters,
					null, null, MediaStore.Video.Media._ID);
			// The count is fixed when the screen opens, so videos added later are not reachable by
			// next or previous until the screen is recreated.
			videocount = videocursor.getCount();

			mFilename = Glob.mainvideopath;
			videoPlayerState.setFilename(mFilename);

			seekbarvideo = (SeekBar) findViewById(R.id.seekBar1);
			songname = (TextView) findViewById(R.id.songname);

			// File is used here only to take the last path element for the title.
			File setfilename = new File(mFilename);
			songname.setText(setfilename.getName().toString());

			videoView = (CustomVideoView) findViewById(R.id.video_view);
			textViewLeft = (TextView) findViewById(R.id.start);
			textViewRight = (TextView) findViewById(R.id.end);

		} catch (NumberFormatException nfe) {
			nfe.printStackTrace();
		} catch (NoSuchMethodError nsme) {
			nsme.printStackTrace();
		} catch (IllegalArgumentException iae) {
			iae.printStackTrace();
		} catch (NullPointerException npe) {
			npe.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}

		// A freshly prepared clip is normally not playing, so the else branch records the size and
		// starts playback. The duration then sets the seekbar's range.
		videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
			@Override
			public void onPrepared(MediaPlayer mp) {

				try {
					if (videoView.isPlaying()) {
						videoView.pause();
					} else {
						// Get the dimensions of the video
						videowidth = mp.getVideoWidth();
						videoheight = mp.getVideoHeight();

						// curr date
						long timeInMillis = System.currentTimeMillis();
						Calendar cal1 = Calendar.getInstance();
						cal1.setTimeInMillis(timeInMillis);
						SimpleDateFormat dateFormat = new SimpleDateFormat(
								"hh:mm a");
						dateFormat.format(cal1.getTime());
						videoView.start();
					}

					// Seekbar units are milliseconds, so a seekbar progress passes straight to
					// seekTo, and setProgress takes getCurrentPosition directly.
					seekbarvideo.setMax(videoView.getDuration());

					textViewRight
							.setText(getTimeForTrackFormat(
									videoView.getDuration(), true));
					// Starts the once-a-second tick, which keeps reposting itself while the video
					// plays.
					seekbarvideo.postDelayed(onEverySecond, 1000);

				} catch (NumberFormatException nfe) {
					nfe.printStackTrace();
				} catch (NoSuchMethodError nsme) {
					nsme.printStackTrace();
				} catch (IllegalArgumentException iae) {
					iae.printStackTrace();
				} catch (NullPointerException npe) {
					npe.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});

		// Loading starts here, and the OnPreparedListener above fires once the file is ready.
		videoView.setVideoPath(videoPlayerState.getFilename());

		// image button
		btnpuaseplay = ((ImageButton) findViewById(R.id.puaseplay));
		btnpuaseplay.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {

					// Glob.userpaused = 1 marks a user pause, which stops onEverySecond from
					// restarting playback. The tick posted after pausing updates the seekbar once
					// and then ends.
					if (videoView.isPlaying()) {
						if (videoView != null) {
							Glob.userpaused = 1;

							videoView.pause();
							seekbarvideo.postDelayed(onEverySecond, 1000);

							// change button image
							BitmapDrawable bg = (BitmapDrawable) getResources()
									.getDrawable(R.drawable.play);
							// The button image shows the action a tap would take next: play while
							// paused, pause while playing.
							btnpuaseplay.setBackgroundDrawable(bg);
						}
					} else {
						if (videoView != null) {
							// Clearing the flag lets onEverySecond loop the clip again when it
							// reaches its end.
							Glob.userpaused = 0;
							videoView.start();
							seekbarvideo.postDelayed(onEverySecond, 1000);

							// change button image
							BitmapDrawable bg = (BitmapDrawable) getResources()
									.getDrawable(R.drawable.pause);
							btnpuaseplay.setBackgroundDrawable(bg);
						}
					}
				} catch (NumberFormatException nfe) {
					nfe.printStackTrace();
				} catch (NoSuchMethodError nsme) {
					nsme.printStackTrace();
				} catch (IllegalArgumentException iae) {
					iae.printStackTrace();
				} catch (NullPointerException npe) {
					npe.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		});

		btnnext = ((ImageButton) findViewById(R.id.btnnext));
		// Loads the next row of videocursor and wraps from the last row to row 0; with 5 videos,
		// row 4 goes to row 0. The image is set to pause first because the new clip starts as soon
		// as it is prepared. With an empty cursor, moveToPosition(0) fails, getString throws, and
		// the catch chain prints the exception.
		btnnext.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					// change button image
					BitmapDrawable bg = (BitmapDrawable) getResources()
							.getDrawable(R.drawable.pause);
					btnpuaseplay.setBackgroundDrawable(bg);

					// videocount - 1 is the last row, so any index below it has a next row; for
					// example, row 3 of 5 moves to row 4.
					if (currentpostion < videocount - 1) {

						String column = MediaStore.Video.Media.DATA;
						videocursor.getColumnNames();

						int dataindex = videocursor.getColumnIndex(column);

						videocursor.moveToPosition(currentpostion + 1);

						String filename = videocursor.getString(dataindex);
						mFilename = filename;
						videoPlayerState.setFilename(filename);

						File setfilename = new File(filename);
						songname.setText(setfilename.getName().toString());

						// Replaces the onCreate listener, so prepares after this one skip the size
						// capture. It is set before setVideoPath so that this clip's prepare uses
						// it.
						videoView
								.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
									@Override
									public void onPrepared(MediaPlayer mp) {

										if (videoView.isPlaying()) {
											videoView.pause();
										} else {
											videoView.start();
										}

										seekbarvideo
												.setMax(videoView.getDuration());
										textViewRight
												.setText(getTimeForTrackFormat(
														videoView.getDuration(),
														true));
										seekbarvideo.postDelayed(onEverySecond,
												1000);
									}
								});
						videoView.setVideoPath(videoPlayerState.getFilename());
						// Advanced only after setVideoPath. An exception earlier in the block
						// skips this line, leaving the index on the old row.
						currentpostion++;
					} else {
						String column = MediaStore.Video.Media.DATA;
						videocursor.getColumnNames();

						int dataindex = videocursor.getColumnIndex(column);

						videocursor.moveToPosition(0);

						String filename = videocursor.getString(dataindex);
						mFilename = filename;
						videoPlayerState.setFilename(filename);

						File setfilename = new File(filename);
						songname.setText(setfilename.getName().toString());

						videoView
								.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
									@Override
									public void onPrepared(MediaPlayer mp) {
										if (videoView.isPlaying()) {
											videoView.pause();
										} else {
											videoView.start();
										}

										seekbarvideo
												.setMax(videoView.getDuration());
										textViewRight
												.setText(getTimeForTrackFormat(
														videoView.getDuration(),
														true));
										seekbarvideo.postDelayed(onEverySecond,
												1000);
									}
								});

						videoView.setVideoPath(videoPlayerState.getFilename());
						currentpostion = 0;
					}
				} catch (NumberFormatException nfe) {
					nfe.printStackTrace();
				} catch (NoSuchMethodError nsme) {
					nsme.printStackTrace();
				} catch (IllegalArgumentException iae) {
					iae.printStackTrace();
				} catch (NullPointerException npe) {
					npe.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		});

		btnprevise = ((ImageButton) findViewById(R.id.btnpreviose));
		// Mirror of next: it loads the previous row and wraps from row 0 to the last row.
		btnprevise.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {

					// change button image
					BitmapDrawable bg = (BitmapDrawable) getResources()
							.getDrawable(R.drawable.pause);
					btnpuaseplay.setBackgroundDrawable(bg);

					// Previous wraps around: index 0 goes to the last row, videocount - 1,
					// e.g. 4 of 5.
					if (currentpostion > 0) {
						String column = MediaStore.Video.Media.DATA;
						videocursor.getColumnNames();

						int dataindex = videocursor.getColumnIndex(column);

						videocursor.moveToPosition(currentpostion - 1);

						String filename = videocursor.getString(dataindex);
						mFilename = filename;
						videoPlayerState.setFilename(filename);

						File setfilename = new File(filename);
						songname.setText(setfilename.getName().toString());

						videoView
								.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
									@Override
									public void onPrepared(MediaPlayer mp) {
										if (videoView.isPlaying()) {
											videoView.pause();
										} else {
											videoView.start();
										}
										seekbarvideo
												.setMax(videoView.getDuration());
										textViewRight
												.setText(getTimeForTrackFormat(
														videoView.getDuration(),
														true));
										seekbarvideo.postDelayed(onEverySecond,
												1000);
									}
								});
						videoView.setVideoPath(videoPlayerState.getFilename());
						// Decremented after setVideoPath, so the index matches the clip that is
						// now loading.
						currentpostion--;
					} else {
						String column = MediaStore.Video.Media.DATA;
						videocursor.getColumnNames();

						int dataindex = videocursor.getColumnIndex(column);

						// With an empty cursor, videocount - 1 is -1, so moveToPosition fails,
						// getString throws, and the exception goes to the catch chain.
						videocursor.moveToPosition(videocount - 1);

						String filename = videocursor.getString(dataindex);
						mFilename = filename;
						videoPlayerState.setFilename(filename);

						File setfilename = new File(filename);
						songname.setText(setfilename.getName().toString());

						videoView
								.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
									@Override
									public void onPrepared(MediaPlayer mp) {
										if (videoView.isPlaying()) {
											videoView.pause();
										} else {
											videoView.start();
										}
										seekbarvideo
												.setMax(videoView.getDuration());
										textViewRight
												.setText(getTimeForTrackFormat(
														videoView.getDuration(),
														true));
										seekbarvideo.postDelayed(onEverySecond,
												1000);
									}
								});
						videoView.setVideoPath(videoPlayerState.getFilename());
						currentpostion = (videocount - 1);
					}

				} catch (NumberFormatException nfe) {
					nfe.printStackTrace();
				} catch (NoSuchMethodError nsme) {
					nsme.printStackTrace();
				} catch (IllegalArgumentException iae) {
					iae.printStackTrace();
				} catch (NullPointerException npe) {
					npe.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});

		btnbackword = (ImageButton) findViewById(R.id.btnbackword);
		// Example: at 3,000 ms a 5,000 ms step would land at -2,000, so it seeks to 0 instead; at
		// 12,000 ms it seeks to 7,000.
		btnbackword.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// get current video position
				try {

					int currentPosition = videoView.getCurrentPosition();
					// check if seekBackward time is greater than 0 sec
					if (currentPosition - seekBackwardTime >= 0) {
						// rewind video
						videoView.seekTo(currentPosition - seekBackwardTime);
					} else {
						// backward to starting position
						videoView.seekTo(0);
					}
				} catch (NumberFormatException nfe) {
					nfe.printStackTrace();
				} catch (NoSuchMethodError nsme) {
					nsme.printStackTrace();
				} catch (IllegalArgumentException iae) {
					iae.printStackTrace();
				} catch (NullPointerException npe) {
					npe.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		});

		// Forward button click event
		btnforword = (ImageButton) findViewById(R.id.btnforword);
		// Example: in a 60,000 ms clip at 58,000 ms the step would pass the end, so it seeks to
		// exactly 60,000; at 20,000 ms it seeks to 25,000.
		btnforword.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// get current video position
				try {

					int currentPosition = videoView.getCurrentPosition();
					// check if seekForward time is lesser than video duration
					if (currentPosition + seekForwardTime <= videoView
							.getDuration()) {
						// forward video
						videoView.seekTo(currentPosition + seekForwardTime);
					} else {
						// forward to end position
						videoView.seekTo(videoView.getDuration());
					}
				} catch (NumberFormatException nfe) {
					nfe.printStackTrace();
				} catch (NoSuchMethodError nsme) {
					nsme.printStackTrace();
				} catch (IllegalArgumentException iae) {
					iae.printStackTrace();
				} catch (NullPointerException npe) {
					npe.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		});

		// fast video speed click event
		btnfastvideo = (ImageView) findViewById(R.id.btnfastvideo);
		// Inside the anonymous listeners below, this refers to the listener, so the activity is
		// captured in a final local for the inflater, the toasts and the dialog builder.
		final Activity activity = this;
		btnfastvideo.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				try {

					LayoutInflater inflater = (LayoutInflater) activity
							.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
					// Inflated with no parent; the view gets its place when setView puts it into
					// the dialog.
					final View view = inflater.inflate(
							R.layout.fastspeedvideodialog, null);

					final EditText videofilename = (EditText) view
							.findViewById(R.id.fastvideofilename);
					videofilename.clearFocus();
					Button btnsave = (Button) view.findViewById(R.id.btnsave);
					btnsave.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							// Only an empty name is refused. Any other text, spaces included,
							// becomes the output base name, and a file with that name is replaced
							// because every command passes -y.
							edittextfilename = videofilename.getEditableText()
									.toString();
							if (edittextfilename.isEmpty()) {
								Toast.makeText(activity,
										"Please Enter File Name",
										Toast.LENGTH_LONG).show();
							} else {

								// Each int is cast to long before multiplying, because 1,000,000
								// blocks of 4,096 bytes, for example, is about 4.1 billion, beyond
								// the int range.
								StatFs stat = new StatFs(Environment
										.getExternalStorageDirectory()
										.getPath());
								long bytesAvailable = (long) stat
										.getAvailableBlocks()
										* (long) stat.getBlockSize();

								File file = new File(mFilename);
								// A missing source file has length 0, so it always passes the
								// check below.
								sizeoffile = file.length() / 1024;// size of the source file in KB

								// Both sides are whole megabytes by integer division. For example,
								// 3,221,225,472 bytes free is 3,072 MB against a 262,144 KB source
								// of 256 MB, which passes; a source under 1,024 KB counts as 0 MB.
								if ((bytesAvailable / 1024 / 1024) >= (sizeoffile / 1024))// convert into Mb
								{
									// The name dialog is dismissed before runTranscoding, so only
									// the progress dialog stays on screen.
									fastvideospeedDialog.dismiss();
									runTranscoding();
								} else {
									Toast.makeText(getApplicationContext(),
											"Out of Memory!......",
											Toast.LENGTH_SHORT).show();
									// The dialog is dismissed on both branches, so the user must
									// open it again to retry.
									fastvideospeedDialog.dismiss();
								}

							}

						}
					});

					Button btncancel = (Button) view.findViewById(R.id.cancel);
					btncancel.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							fastvideospeedDialog.dismiss();

						}
					});

					AlertDialog.Builder alert = new AlertDialog.Builder(
							activity);
					alert.setTitle("Fast Speed Video");
					alert.setView(view);
					// Assigned after the button listeners are built. They read it only on a click,
					// which can happen only after show.
					fastvideospeedDialog = alert.create();
					fastvideospeedDialog.show();

				} catch (NumberFormatException nfe) {
					nfe.printStackTrace();
				} catch (NoSuchMethodError nsme) {
					nsme.printStackTrace();
				} catch (IllegalArgumentException iae) {
					iae.printStackTrace();
				} catch (NullPointerException npe) {
					npe.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		});

		// seekbar
		seekbarvideo
				.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

					@Override
					public void onStopTrackingTouch(SeekBar seekBar) {

					}

					@Override
					public void onStartTrackingTouch(SeekBar seekBar) {

					}

					@Override
					public void onProgressChanged(SeekBar seekBar,
							int progress, boolean fromUser) {
						// fromUser is false for the setProgress calls from onEverySecond, so those
						// ticks do not seek the video to where it already is.
						if (fromUser) {
							videoView.seekTo(progress);
						}

					}
				});

		// speed selection buttons, the chosen one is highlighted
		btn1X = (ImageView) findViewById(R.id.btn1X);
		// Each of the nine speed buttons gives itself its highlighted background, returns the
		// other eight to their plain ones, and stores its level in Glob.btncontroll.
		// runTranscodingUsingLoader reads that level when Save starts a run. Level 1 selects
		// setpts=0.5, twice the normal speed.
		btn1X.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {

					BitmapDrawable x1 = (BitmapDrawable) getResources()
							.getDrawable(R.drawable.x11);
					btn1X.setBackgroundDrawable(x1);

					BitmapDrawable x2 = (BitmapDrawable) getResources()
							.getDrawable(R.drawable.x2);
					btn2X.setBackgroundDrawable(x2);

					BitmapDrawable x3 = (BitmapDrawable) getResources()
							.getDrawable(R.drawable.x3);
					btn3X.setBackgroundDrawable(x3);

					BitmapDrawable x4 = (BitmapDrawable) getResources()
							.getDrawable(R.drawable.x4);
					btn4X.setBackgroundDrawable(x4);

					BitmapDrawable x5 = (BitmapDrawable) getResources()
							.getDrawable(R.drawable.x5);
					btn5X.setBackgroundDrawable(x5);

					BitmapDrawable x6 = (BitmapDrawable) getResources()
							.getDrawable(R.drawable.x6);
					btn6X.setBackgroundDrawable(x6);

					BitmapDrawable x7 = (BitmapDrawable) getResources()
							.getDrawable(R.drawable.x7);
					btn7X.setBackgroundDrawable(x7);

					BitmapDrawable x8 = (BitmapDrawable) getResources()
							.getDrawable(R.drawable.x8);
					btn8X.setBackgroundDrawable(x8);

					BitmapDrawable x9 = (BitmapDrawable) getResources()
							.getDrawable(R.drawable.x9);
					btn9X.setBackgroundDrawable(x9);
					// The level stays in Glob after this screen closes, and the worker thread
					// reads it at the start of the next run.
					Glob.btncontroll = 1;

				} catch (NumberFormatException nfe) {
					nfe.printStackTrace();
				} catch (NoSuchMethodError nsme) {
					nsme.printStackTrace();
				} catch (IllegalArgumentException iae) {
					iae.printStackTrace();
				} catch (NullPointerException npe) {
					npe.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

		});

		btn2X = (ImageView) findViewById(R.id.btn2X);
		// Level 2 uses setpts=0.4, which is 1/0.4 = 2.5x, matched by atempo 2.0 × 1.25 = 2.5.
		btn2X.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {

					BitmapDrawable x1 = (BitmapDrawable) getResources()
							.getDrawable(R.drawable.x1);
					btn1X.setBackgroundDrawable(x1);

					BitmapDrawable x2 = (BitmapDrawable) getResources()
							.getDrawable(R.drawable.x21);
					btn2X.setBackgroundDrawable(x2);

					BitmapDrawable x3 = (BitmapDrawable) getResources()
							.getDrawable(R.drawable.x3);
					btn3X.setBackgroundDrawable(x3);

					BitmapDrawable x4 = (BitmapDrawable) getResources()
							.getDrawable(R.drawable.x4);
					btn4X.setBackgroundDrawable(x4);

					BitmapDrawable x5 = (BitmapDrawable) getResources()
							.getDrawable(R.drawable.x5);
					btn5X.setBackgroundDrawable(x5);

					BitmapDrawable x6 = (BitmapDrawable) getResources()
							.getDrawable(R.drawable.x6);
					btn6X.setBackgroundDrawable(x6);

					BitmapDrawable x7 = (BitmapDrawable) getResources()
							.getDrawable(R.drawable.x7);
					btn7X.setBackgroundDrawable(x7);

					BitmapDrawable x8 = (BitmapDrawable) getResources()
							.getDrawable(R.drawable.x8);
					btn8X.setBackgroundDrawable(x8);

					BitmapDrawable x9 = (BitmapDrawable) getResources()
							.getDrawable(R.drawable.x9);
					btn9X.setBackgroundDrawable(x9);
					Glob.btncontroll = 2;

				} catch (NumberFormatException nfe) {
					nfe.printStackTrace();
				} catch (NoSuchMethodError nsme) {
					nsme.printStackTrace();
				} catch (IllegalArgumentException iae) {
					iae.printStackTrace();
				} catch (NullPointerException npe) {
					npe.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

		});

		btn3X = (ImageView) findViewById(R.id.btn3X);
		// Level 3 uses setpts=0.3, about 3.33x, matched by atempo 2.0 × 1.6667 ≈ 3.33.
		btn3X.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					BitmapDrawable x1 = (BitmapDrawable) getResources()
							.getDrawable(R.drawable.x1);
					btn1X.setBackgroundDrawable(x1);

					BitmapDrawable x2 = (BitmapDrawable) getResources()
							.getDrawable(R.drawable.x2);
					btn2X.setBackgroundDrawable(x2);

					BitmapDrawable x3 = (BitmapDrawable) getResources()
							.getDrawable(R.drawable.x31);
					btn3X.setBackgroundDrawable(x3);

					BitmapDrawable x4 = (BitmapDrawable) getResources()
							.getDrawable(R.drawable.x4);
					btn4X.setBackgroundDrawable(x4);

					BitmapDrawable x5 = (BitmapDrawable) getResources()
							.getDrawable(R.drawable.x5);
					btn5X.setBackgroundDrawable(x5);

					BitmapDrawable x6 = (BitmapDrawable) getResources()
							.getDrawable(R.drawable.x6);
					btn6X.setBackgroundDrawable(x6);

					BitmapDrawable x7 = (BitmapDrawable) getResources()
							.getDrawable(R.drawable.x7);
					btn7X.setBackgroundDrawable(x7);

					BitmapDrawable x8 = (BitmapDrawable) getResources()
							.getDrawable(R.drawable.x8);
					btn8X.setBackgroundDrawable(x8);

					BitmapDrawable x9 = (BitmapDrawable) getResources()
							.getDrawable(R.drawable.x9);
					btn9X.setBackgroundDrawable(x9);
					Glob.btncontroll = 3;

				} catch (NumberFormatException nfe) {
					nfe.printStackTrace();
				} catch (NoSuchMethodError nsme) {
					nsme.printStackTrace();
				} catch (IllegalArgumentException iae) {
					iae.printStackTrace();
				} catch (NullPointerException npe) {
					npe.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

		});

		btn4X = (ImageView) findViewById(R.id.btn4X);
		// Level 4 uses setpts=0.25, 4x, matched by atempo 2.0 × 2.0.
		btn4X.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					BitmapDrawable x1 = (BitmapDrawable) getResources()
							.getDrawable(R.drawable.x1);
					btn1X.setBackgroundDrawable(x1);

					BitmapDrawable x2 = (BitmapDrawable) getResources()
							.getDrawable(R.drawable.x2);
					btn2X.setBackgroundDrawable(x2);

					BitmapDrawable x3 = (BitmapDrawable) getResources()
							.getDrawable(R.drawable.x3);
					btn3X.setBackgroundDrawable(x3);

					BitmapDrawable x4 = (BitmapDrawable) getResources()
							.getDrawable(R.drawable.x41);
					btn4X.setBackgroundDrawable(x4);

					BitmapDrawable x5 = (BitmapDrawable) getResources()
							.getDrawable(R.drawable.x5);
					btn5X.setBackgroundDrawable(x5);

					BitmapDrawable x6 = (BitmapDrawable) getResources()
							.getDrawable(R.drawable.x6);
					btn6X.setBackgroundDrawable(x6);

					BitmapDrawable x7 = (BitmapDrawable) getResources()
							.getDrawable(R.drawable.x7);
					btn7X.setBackgroundDrawable(x7);

					BitmapDrawable x8 = (BitmapDrawable) getResources()
							.getDrawable(R.drawable.x8);
					btn8X.setBackgroundDrawable(x8);

					BitmapDrawable x9 = (BitmapDrawable) getResources()
							.getDrawable(R.drawable.x9);
					btn9X.setBackgroundDrawable(x9);
					Glob.btncontroll = 4;
				} catch (NumberFormatException nfe) {
					nfe.printStackTrace();
				} catch (NoSuchMethodError nsme) {
					nsme.printStackTrace();
				} catch (IllegalArgumentException iae) {
					iae.printStackTrace();
				} catch (NullPointerException npe) {
					npe.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

		});

		btn5X = (ImageView) findViewById(R.id.btn5X);
		// Level 5 uses setpts=0.2, 5x, matched by atempo 2.0 × 2.0 × 1.25. It is the only level
		// that onCreate highlights when the screen opens with it stored.
		btn5X.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {

					BitmapDrawable x1 = (BitmapDrawable) getResources()
							.getDrawable(R.drawable.x1);
					btn1X.setBackgroundDrawable(x1);

					BitmapDrawable x2 = (BitmapDrawable) getResources()
							.getDrawable(R.drawable.x2);
					btn2X.setBackgroundDrawable(x2);

					BitmapDrawable x3 = (BitmapDrawable) getResources()
							.getDrawable(R.drawable.x3);
					btn3X.setBackgroundDrawable(x3);

					BitmapDrawable x4 = (BitmapDrawable) getResources()
							.getDrawable(R.drawable.x4);
					btn4X.setBackgroundDrawable(x4);

					BitmapDrawable x5 = (BitmapDrawable) getResources()
							.getDrawable(R.drawable.x51);
					btn5X.setBackgroundDrawable(x5);

					BitmapDrawable x6 = (BitmapDrawable) getResources()
							.getDrawable(R.drawable.x6);
					btn6X.setBackgroundDrawable(x6);

					BitmapDrawable x7 = (BitmapDrawable) getResources()
							.getDrawable(R.drawable.x7);
					btn7X.setBackgroundDrawable(x7);

					BitmapDrawable x8 = (BitmapDrawable) getResources()
							.getDrawable(R.drawable.x8);
					btn8X.setBackgroundDrawable(x8);

					BitmapDrawable x9 = (BitmapDrawable) getResources()
							.getDrawable(R.drawable.x9);
					btn9X.setBackgroundDrawable(x9);
					Glob.btncontroll = 5;

				} catch (NumberFormatException nfe) {
					nfe.printStackTrace();
				} catch (NoSuchMethodError nsme) {
					nsme.printStackTrace();
				} catch (IllegalArgumentException iae) {
					iae.printStackTrace();
				} catch (NullPointerException npe) {
					npe.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

		});

		btn6X = (ImageView) findViewById(R.id.btn6X);
		// Level 6 uses setpts=0.1667, about 6x, matched by atempo 2.0 × 2.0 × 1.5 = 6.
		btn6X.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					BitmapDrawable x1 = (BitmapDrawable) getResources()
							.getDrawable(R.drawable.x1);
					btn1X.setBackgroundDrawable(x1);

					BitmapDrawable x2 = (BitmapDrawable) getResources()
							.getDrawable(R.drawable.x2);
					btn2X.setBackgroundDrawable(x2);

					BitmapDrawable x3 = (BitmapDrawable) getResources()
							.getDrawable(R.drawable.x3);
					btn3X.setBackgroundDrawable(x3);

					BitmapDrawable x4 = (BitmapDrawable) getResources()
							.getDrawable(R.drawable.x4);
					btn4X.setBackgroundDrawable(x4);

					BitmapDrawable x5 = (BitmapDrawable) getResources()
							.getDrawable(R.drawable.x5);
					btn5X.setBackgroundDrawable(x5);

					BitmapDrawable x6 = (BitmapDrawable) getResources()
							.getDrawable(R.drawable.x61);
					btn6X.setBackgroundDrawable(x6);

					BitmapDrawable x7 = (BitmapDrawable) getResources()
							.getDrawable(R.drawable.x7);
					btn7X.setBackgroundDrawable(x7);

					BitmapDrawable x8 = (BitmapDrawable) getResources()
							.getDrawable(R.drawable.x8);
					btn8X.setBackgroundDrawable(x8);

					BitmapDrawable x9 = (BitmapDrawable) getResources()
							.getDrawable(R.drawable.x9);
					btn9X.setBackgroundDrawable(x9);
					Glob.btncontroll = 6;

				} catch (NumberFormatException nfe) {
					nfe.printStackTrace();
				} catch (NoSuchMethodError nsme) {
					nsme.printStackTrace();
				} catch (IllegalArgumentException iae) {
					iae.printStackTrace();
				} catch (NullPointerException npe) {
					npe.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

		});

		btn7X = (ImageView) findViewById(R.id.btn7X);
		// Level 7 uses setpts=0.1428, about 7x, matched by atempo 2.0 × 2.0 × 1.75 = 7.
		btn7X.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					BitmapDrawable x1 = (BitmapDrawable) getResources()
							.getDrawable(R.drawable.x1);
					btn1X.setBackgroundDrawable(x1);

					BitmapDrawable x2 = (BitmapDrawable) getResources()
							.getDrawable(R.drawable.x2);
					btn2X.setBackgroundDrawable(x2);

					BitmapDrawable x3 = (BitmapDrawable) getResources()
							.getDrawable(R.drawable.x3);
					btn3X.setBackgroundDrawable(x3);

					BitmapDrawable x4 = (BitmapDrawable) getResources()
							.getDrawable(R.drawable.x4);
					btn4X.setBackgroundDrawable(x4);

					BitmapDrawable x5 = (BitmapDrawable) getResources()
							.getDrawable(R.drawable.x5);
					btn5X.setBackgroundDrawable(x5);

					BitmapDrawable x6 = (BitmapDrawable) getResources()
							.getDrawable(R.drawable.x6);
					btn6X.setBackgroundDrawable(x6);

					BitmapDrawable x7 = (BitmapDrawable) getResources()
							.getDrawable(R.drawable.x71);
					btn7X.setBackgroundDrawable(x7);

					BitmapDrawable x8 = (BitmapDrawable) getResources()
							.getDrawable(R.drawable.x8);
					btn8X.setBackgroundDrawable(x8);

					BitmapDrawable x9 = (BitmapDrawable) getResources()
							.getDrawable(R.drawable.x9);
					btn9X.setBackgroundDrawable(x9);
					Glob.btncontroll = 7;

				} catch (NumberFormatException nfe) {
					nfe.printStackTrace();
				} catch (NoSuchMethodError nsme) {
					nsme.printStackTrace();
				} catch (IllegalArgumentException iae) {
					iae.printStackTrace();
				} catch (NullPointerException npe) {
					npe.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

		});

		btn8X = (ImageView) findViewById(R.id.btn8X);
		// Level 8 uses setpts=0.125, 8x, matched by three atempo=2.0 stages.
		btn8X.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					BitmapDrawable x1 = (BitmapDrawable) getResources()
							.getDrawable(R.drawable.x1);
					btn1X.setBackgroundDrawable(x1);

					BitmapDrawable x2 = (BitmapDrawable) getResources()
							.getDrawable(R.drawable.x2);
					btn2X.setBackgroundDrawable(x2);

					BitmapDrawable x3 = (BitmapDrawable) getResources()
							.getDrawable(R.drawable.x3);
					btn3X.setBackgroundDrawable(x3);

					BitmapDrawable x4 = (BitmapDrawable) getResources()
							.getDrawable(R.drawable.x4);
					btn4X.setBackgroundDrawable(x4);

					BitmapDrawable x5 = (BitmapDrawable) getResources()
							.getDrawable(R.drawable.x5);
					btn5X.setBackgroundDrawable(x5);

					BitmapDrawable x6 = (BitmapDrawable) getResources()
							.getDrawable(R.drawable.x6);
					btn6X.setBackgroundDrawable(x6);

					BitmapDrawable x7 = (BitmapDrawable) getResources()
							.getDrawable(R.drawable.x7);
					btn7X.setBackgroundDrawable(x7);

					BitmapDrawable x8 = (BitmapDrawable) getResources()
							.getDrawable(R.drawable.x81);
					btn8X.setBackgroundDrawable(x8);

					BitmapDrawable x9 = (BitmapDrawable) getResources()
							.getDrawable(R.drawable.x9);
					btn9X.setBackgroundDrawable(x9);
					Glob.btncontroll = 8;

				} catch (NumberFormatException nfe) {
					nfe.printStackTrace();
				} catch (NoSuchMethodError nsme) {
					nsme.printStackTrace();
				} catch (IllegalArgumentException iae) {
					iae.printStackTrace();
				} catch (NullPointerException npe) {
					npe.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

		});

		btn9X = (ImageView) findViewById(R.id.btn9X);
		// Level 9 uses setpts=0.111, about 9x, matched by atempo 2.0 × 2.0 × 2.0 × 1.125 = 9.
		btn9X.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					BitmapDrawable x1 = (BitmapDrawable) getResources()
							.getDrawable(R.drawable.x1);
					btn1X.setBackgroundDrawable(x1);

					BitmapDrawable x2 = (BitmapDrawable) getResources()
							.getDrawable(R.drawable.x2);
					btn2X.setBackgroundDrawable(x2);

					BitmapDrawable x3 = (BitmapDrawable) getResources()
							.getDrawable(R.drawable.x3);
					btn3X.setBackgroundDrawable(x3);

					BitmapDrawable x4 = (BitmapDrawable) getResources()
							.getDrawable(R.drawable.x4);
					btn4X.setBackgroundDrawable(x4);

					BitmapDrawable x5 = (BitmapDrawable) getResources()
							.getDrawable(R.drawable.x5);
					btn5X.setBackgroundDrawable(x5);

					BitmapDrawable x6 = (BitmapDrawable) getResources()
							.getDrawable(R.drawable.x6);
					btn6X.setBackgroundDrawable(x6);

					BitmapDrawable x7 = (BitmapDrawable) getResources()
							.getDrawable(R.drawable.x7);
					btn7X.setBackgroundDrawable(x7);

					BitmapDrawable x8 = (BitmapDrawable) getResources()
							.getDrawable(R.drawable.x8);
					btn8X.setBackgroundDrawable(x8);

					BitmapDrawable x9 = (BitmapDrawable) getResources()
							.getDrawable(R.drawable.x91);
					btn9X.setBackgroundDrawable(x9);
					Glob.btncontroll = 9;
				} catch (NumberFormatException nfe) {
					nfe.printStackTrace();
				} catch (NoSuchMethodError nsme) {
					nsme.printStackTrace();
				} catch (IllegalArgumentException iae) {
					iae.printStackTrace();
				} catch (NullPointerException npe) {
					npe.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

		});

	}

	// check network available or not
	public boolean isOnline() {
		// getActiveNetworkInfo returns null when no network is active, and the first test turns
		// that into false. A network that is still connecting already counts as online.
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		return cm.getActiveNetworkInfo() != null
				&& cm.getActiveNetworkInfo().isConnectedOrConnecting();
	}

	// updates the seekbar every second and loops the video unless paused
	private Runnable onEverySecond = new Runnable() {
		// This runs on the main thread through seekbarvideo.postDelayed and reposts itself every
		// 1000 ms while playing. When playback has stopped without a user pause (Glob.userpaused
		// != 1), it seeks to 0 and restarts, so the clip loops. After a user pause the chain ends
		// until play is pressed.
		public void run() {

			try {
				if (seekbarvideo != null) {
					// The position is read in milliseconds, matching the seekbar maximum that was
					// set from getDuration.
					seekbarvideo.setProgress(videoView.getCurrentPosition());
					textViewLeft.setText(getTimeForTrackFormat(
							videoView.getCurrentPosition(), true));
				}
				if (videoView.isPlaying()) {
					seekbarvideo.postDelayed(onEverySecond, 1000);
				} else {
					if (Glob.userpaused != 1) {
						videoView.seekTo(0);
						videoView.start();
						seekbarvideo.postDelayed(onEverySecond, 1000);
					}
				}
			} catch (NumberFormatException nfe) {
				nfe.printStackTrace();
			} catch (NoSuchMethodError nsme) {
				nsme.printStackTrace();
			} catch (IllegalArgumentException iae) {
				iae.printStackTrace();
			} catch (NullPointerException npe) {
				npe.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	/**
	 * Formats milliseconds as minutes and seconds, with seconds always two digits and minutes
	 * padded to two only when the flag is set.
	 */
	public static String getTimeForTrackFormat(int timeInMills,
			boolean display2DigitsInMinsSection) {
		String finalTimerString = "";

		// Whole minutes, with no hour field; for example, 3,725,000 ms gives 62 minutes and 5
		// seconds, shown as 62:05.
		int minutes = timeInMills / (1000 * 60);
		// The remainder within the minute is truncated to whole seconds; for example, 125,999 ms
		// leaves 5,999 ms, giving 5 and "02:05". An input of -1 gives 0 and 0, so "00:00".
		int seconds = timeInMills % (1000 * 60) / 1000;

		// Prepending 0 to minutes if requested and one digit
		if (display2DigitsInMinsSection && minutes < 10) {
			// With the flag false, a 5-minute time keeps one minute digit, as in 5:07.
			finalTimerString += "0";
		}

		finalTimerString = finalTimerString + minutes + ":";

		String secondsString = "";

		// Prepending 0 to seconds if it is one digit
		if (seconds < 10) {
			secondsString = "0" + seconds;
		} else {
			secondsString = "" + seconds;
		}

		finalTimerString = finalTimerString + secondsString;

		return finalTimerString;
	}

	/**
	 * Set in onCreate and passed to every run as its working folder.
	 */
	String workFolder = null;
	String demoVideoFolder = null;
	String demoVideoPath = null;
	/**
	 * Source size in KB, from the most recent Save check.
	 */
	long sizeoffile;

	String vkLogPath = null;

	LoadJNI vk;

	/**
	 * Runs on the worker thread started by runTranscoding and blocks until the encode ends.
	 * Glob.btncontroll, read at this moment, picks one of nine branches that differ only in their
	 * filter string; with any other value nothing runs and transcodingSucceeded stays false. Each
	 * branch builds the output path, runs the command under a wake lock, reads a status, and posts
	 * the success flag to the main thread.
	 */
	private void runTranscodingUsingLoader() {
		// Stays null only when no branch runs.
		String rc = null;

		PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
		// A partial wake lock keeps the CPU running while the screen is off, so a long encode is
		// not suspended. Each branch takes it just before its run and releases it in its finally
		// block.
		PowerManager.WakeLock wl = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "VK_LOCK");
		if (Glob.btncontroll == 1) {
			File filenamepath = new File(mFilename);
			// The source name from its last dot on becomes the output extension, e.g.
			// "holiday.mp4" gives ".mp4" and "holiday.webm" gives ".webm". A name without a dot
			// throws StringIndexOutOfBoundsException here.
			filenameextesio = filenamepath.getName().substring(
					filenamepath.getName().lastIndexOf("."),
					filenamepath.getName().length());
			// Fixed folder on shared storage. mkdirs creates it and any missing parents, and its
			// false result when the folder already exists is ignored. Example: source clip.mp4 and
			// the name trip give /sdcard/SpeedVideo/FastVideo/trip.mp4.
			speedvideofilepath = new File("/sdcard/SpeedVideo/FastVideo");
			speedvideofilepath.mkdirs();
			passpeedvideofilepath = speedvideofilepath.getAbsolutePath() + "/"
					+ edittextfilename + filenameextesio;

			// setpts=0.5*PTS halves every video timestamp, so a 60 s clip plays in 30 s (2x), and
			// atempo=2.0 plays the sound at the same 2x. atempo takes at most 2.0, so the faster
			// levels chain several to match their setpts factor. "-y"
			// overwrites a file of the same name without asking. "-r 60" sets the output frame
			// rate, and the [v] and [a] labels from the filter graph are the streams mapped into
			// the output. The graph reads [0:a], so a source without an audio stream makes ffmpeg
			// reject the command.
			String[] complexCommand = new String[] { "ffmpeg", "-y", "-i",
					mFilename, "-strict", "experimental", "-filter_complex",
					"[0:v]setpts=0.5*PTS[v];[0:a]atempo=2.0[a]", "-map", "[v]",
					"-map", "[a]", "-b", "2097k", "-r", "60", "-vcodec",
					"mpeg4", passpeedvideofilepath };

			vk = new LoadJNI();
			// Acquired just before the try, so the finally below always pairs with it.
			wl.acquire();
			try {
				vk.run(complexCommand, workFolder, getApplicationContext());
				// copying vk.log (internal native log) to
				// sdcard
				GeneralUtils.copyFileToFolder(vkLogPath, demoVideoFolder);
			} catch (CommandValidationException e) {
				commandValidationFailedFlag = true;

			} catch (Throwable e) {
				Log.e("ffmpeg4android", "vk run exeption.", e);
			} finally {
				// Calling release on a wake lock that is not held throws, hence the isHeld check.
				if (wl.isHeld()) {
					wl.release();
					Log.i("ffmpeg4android", "Wake lock released");
				} else {
					Log.i("ffmpeg4android",
							"Wake lock is already released, doing nothing");
				}
			}
			// The failure text can never equal the OK status, so a rejected command always reads
			// as failed.
			if (commandValidationFailedFlag) {
				rc = "Command Vaidation Failed";
			} else {
				// Otherwise the status comes from vkLogPath, and only the exact text compared
				// below counts as success. A run that threw some other Throwable is therefore
				// judged by whatever its log holds.
				rc = GeneralUtils.getReturnCodeFromLog(vkLogPath);
			}

			// rc is reassigned above, so it is copied into a final local that the Runnable can
			// capture.
			final String status1 = rc;
			FastVideoSpeedActivity.this.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					transcodingSucceeded = status1
							.equals("Transcoding Status: Finished OK");
				}
			});
		} else if (Glob.btncontroll == 2) {
			File filenamepath = new File(mFilename);
			filenameextesio = filenamepath.getName().substring(
					filenamepath.getName().lastIndexOf("."),
					filenamepath.getName().length());
			speedvideofilepath = new File("/sdcard/SpeedVideo/FastVideo");
			speedvideofilepath.mkdirs();
			passpeedvideofilepath = speedvideofilepath.getAbsolutePath() + "/"
					+ edittextfilename + filenameextesio;

			// -b sets a target bitrate of 2097 kbit/s and -vcodec mpeg4 picks the video encoder,
			// the same in every branch. -strict experimental lets ffmpeg use encoders it marks as
			// experimental.
			String[] complexCommand = new String[] { "ffmpeg", "-y", "-i",
					mFilename, "-strict", "experimental", "-filter_complex",
					"[0:v]setpts=0.4*PTS[v];[0:a]atempo=2.0,atempo=1.25[a]", "-map", "[v]",
					"-map", "[a]", "-b", "2097k", "-r", "60", "-vcodec",
					"mpeg4", passpeedvideofilepath };

			vk = new LoadJNI();
			wl.acquire();
			try {
				vk.run(complexCommand, workFolder, getApplicationContext());
				// copying vk.log (internal native log) to
				// sdcard
				GeneralUtils.copyFileToFolder(vkLogPath, demoVideoFolder);
			} catch (CommandValidationException e) {
				commandValidationFailedFlag = true;

			} catch (Throwable e) {
				Log.e("ffmpeg4android", "vk run exeption.", e);
			} finally {
				if (wl.isHeld()) {
					wl.release();
					Log.i("ffmpeg4android", "Wake lock released");
				} else {
					Log.i("ffmpeg4android",
							"Wake lock is already released, doing nothing");
				}
			}
			if (commandValidationFailedFlag) {
				rc = "Command Vaidation Failed";
			} else {
				rc = GeneralUtils.getReturnCodeFromLog(vkLogPath);
			}

			final String status1 = rc;
			FastVideoSpeedActivity.this.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					transcodingSucceeded = status1
							.equals("Transcoding Status: Finished OK");
				}
			});
		} else if (Glob.btncontroll == 3) {
			File filenamepath = new File(mFilename);
			filenameextesio = filenamepath.getName().substring(
					filenamepath.getName().lastIndexOf("."),
					filenamepath.getName().length());
			speedvideofilepath = new File("/sdcard/SpeedVideo/FastVideo");
			speedvideofilepath.mkdirs();
			passpeedvideofilepath = speedvideofilepath.getAbsolutePath() + "/"
					+ edittextfilename + filenameextesio;

			// Same steps as level 1 with setpts=0.3, so a 60 s clip becomes 18 s.
			String[] complexCommand = new String[] { "ffmpeg", "-y", "-i",
					mFilename, "-strict", "experimental", "-filter_complex",
					"[0:v]setpts=0.3*PTS[v];[0:a]atempo=2.0,atempo=1.6667[a]", "-map", "[v]",
					"-map", "[a]", "-b", "2097k", "-r", "60", "-vcodec",
					"mpeg4", passpeedvideofilepath };

			vk = new LoadJNI();
			wl.acquire();
			try {
				vk.run(complexCommand, workFolder, getApplicationContext());
				// copying vk.log (internal native log) to
				// sdcard
				GeneralUtils.copyFileToFolder(vkLogPath, demoVideoFolder);
			} catch (CommandValidationException e) {
				commandValidationFailedFlag = true;

			} catch (Throwable e) {
				Log.e("ffmpeg4android", "vk run exeption.", e);
			} finally {
				if (wl.isHeld()) {
					wl.release();
					Log.i("ffmpeg4android", "Wake lock released");
				} else {
					Log.i("ffmpeg4android",
							"Wake lock is already released, doing nothing");
				}
			}
			if (commandValidationFailedFlag) {
				rc = "Command Vaidation Failed";
			} else {
				rc = GeneralUtils.getReturnCodeFromLog(vkLogPath);
			}

			final String status1 = rc;
			FastVideoSpeedActivity.this.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					transcodingSucceeded = status1
							.equals("Transcoding Status: Finished OK");
				}
			});
		} else if (Glob.btncontroll == 4) {
			File filenamepath = new File(mFilename);
			filenameextesio = filenamepath.getName().substring(
					filenamepath.getName().lastIndexOf("."),
					filenamepath.getName().length());
			speedvideofilepath = new File("/sdcard/SpeedVideo/FastVideo");
			speedvideofilepath.mkdirs();
			passpeedvideofilepath = speedvideofilepath.getAbsolutePath() + "/"
					+ edittextfilename + filenameextesio;

			// Two atempo=2.0 stages give 4x audio to match setpts=0.25, so a 60 s clip becomes 15
			// s.
			String[] complexCommand = new String[] {
					"ffmpeg",
					"-y",
					"-i",
					mFilename,
					"-strict",
					"experimental",
					"-filter_complex",
					"[0:v]setpts=0.25*PTS[v];[0:a]atempo=2.0,atempo=2.0[a]",
					"-map",
					"[v]",
					"-map",
					"[a]",
					"-b",
					"2097k",
					"-r",
					"60",
					"-vcodec",
					"mpeg4",
					passpeedvideofilepath };

			vk = new LoadJNI();
			// Same acquire, run, release and status pattern as the earlier levels; only the filter
			// string above changes.
			wl.acquire();
			try {
				vk.run(complexCommand, workFolder, getApplicationContext());
				// copying vk.log (internal native log) to
				// sdcard
				GeneralUtils.copyFileToFolder(vkLogPath, demoVideoFolder);
			} catch (CommandValidationException e) {
				commandValidationFailedFlag = true;

			} catch (Throwable e) {
				Log.e("ffmpeg4android", "vk run exeption.", e);
			} finally {
				if (wl.isHeld()) {
					wl.release();
					Log.i("ffmpeg4android", "Wake lock released");
				} else {
					Log.i("ffmpeg4android",
							"Wake lock is already released, doing nothing");
				}
			}
			if (commandValidationFailedFlag) {
				rc = "Command Vaidation Failed";
			} else {
				rc = GeneralUtils.getReturnCodeFromLog(vkLogPath);
			}

			final String status1 = rc;
			FastVideoSpeedActivity.this.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					transcodingSucceeded = status1
							.equals("Transcoding Status: Finished OK");
				}
			});
		} else if (Glob.btncontroll == 5) {
			File filenamepath = new File(mFilename);
			filenameextesio = filenamepath.getName().substring(
					filenamepath.getName().lastIndexOf("."),
					filenamepath.getName().length());
			speedvideofilepath = new File("/sdcard/SpeedVideo/FastVideo");
			speedvideofilepath.mkdirs();
			passpeedvideofilepath = speedvideofilepath.getAbsolutePath() + "/"
					+ edittextfilename + filenameextesio;

			// setpts=0.2 turns a 60 s clip into 12 s, and the audio chain multiplies to the same
			// 5x.
			String[] complexCommand = new String[] {
					"ffmpeg",
					"-y",
					"-i",
					mFilename,
					"-strict",
					"experimental",
					"-filter_complex",
					"[0:v]setpts=0.2*PTS[v];[0:a]atempo=2.0,atempo=2.0,atempo=1.25[a]",
					"-map",
					"[v]",
					"-map",
					"[a]",
					"-b",
					"2097k",
					"-r",
					"60",
					"-vcodec",
					"mpeg4",
					passpeedvideofilepath };

			vk = new LoadJNI();
			wl.acquire();
			try {
				vk.run(complexCommand, workFolder, getApplicationContext());
				// copying vk.log (internal native log) to
				// sdcard
				GeneralUtils.copyFileToFolder(vkLogPath, demoVideoFolder);
			} catch (CommandValidationException e) {
				commandValidationFailedFlag = true;

			} catch (Throwable e) {
				Log.e("ffmpeg4android", "vk run exeption.", e);
			} finally {
				if (wl.isHeld()) {
					wl.release();
					Log.i("ffmpeg4android", "Wake lock released");
				} else {
					Log.i("ffmpeg4android",
							"Wake lock is already released, doing nothing");
				}
			}
			if (commandValidationFailedFlag) {
				rc = "Command Vaidation Failed";
			} else {
				rc = GeneralUtils.getReturnCodeFromLog(vkLogPath);
			}

			final String status1 = rc;
			FastVideoSpeedActivity.this.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					transcodingSucceeded = status1
							.equals("Transcoding Status: Finished OK");
				}
			});
		} else if (Glob.btncontroll == 6) {
			File filenamepath = new File(mFilename);
			filenameextesio = filenamepath.getName().substring(
					filenamepath.getName().lastIndexOf("."),
					filenamepath.getName().length());
			speedvideofilepath = new File("/sdcard/SpeedVideo/FastVideo");
			speedvideofilepath.mkdirs();
			passpeedvideofilepath = speedvideofilepath.getAbsolutePath() + "/"
					+ edittextfilename + filenameextesio;

			// 0.1667 is 1/6 rounded, so a 60 s clip becomes about 10 s.
			String[] complexCommand = new String[] {
					"ffmpeg",
					"-y",
					"-i",
					mFilename,
					"-strict",
					"experimental",
					"-filter_complex",
					"[0:v]setpts=0.1667*PTS[v];[0:a]atempo=2.0,atempo=2.0,atempo=1.5[a]",
					"-map",
					"[v]",
					"-map",
					"[a]",
					"-b",
					"2097k",
					"-r",
					"60",
					"-vcodec",
					"mpeg4",
					passpeedvideofilepath };

			vk = new LoadJNI();
			wl.acquire();
			try {
				vk.run(complexCommand, workFolder, getApplicationContext());
				// copying vk.log (internal native log) to
				// sdcard
				GeneralUtils.copyFileToFolder(vkLogPath, demoVideoFolder);
			} catch (CommandValidationException e) {
				commandValidationFailedFlag = true;

			} catch (Throwable e) {
				Log.e("ffmpeg4android", "vk run exeption.", e);
			} finally {
				if (wl.isHeld()) {
					wl.release();
					Log.i("ffmpeg4android", "Wake lock released");
				} else {
					Log.i("ffmpeg4android",
							"Wake lock is already released, doing nothing");
				}
			}
			if (commandValidationFailedFlag) {
				rc = "Command Vaidation Failed";
			} else {
				rc = GeneralUtils.getReturnCodeFromLog(vkLogPath);
			}

			final String status1 = rc;
			FastVideoSpeedActivity.this.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					transcodingSucceeded = status1
							.equals("Transcoding Status: Finished OK");
				}
			});
		} else if (Glob.btncontroll == 7) {
			File filenamepath = new File(mFilename);
			filenameextesio = filenamepath.getName().substring(
					filenamepath.getName().lastIndexOf("."),
					filenamepath.getName().length());
			speedvideofilepath = new File("/sdcard/SpeedVideo/FastVideo");
			speedvideofilepath.mkdirs();
			passpeedvideofilepath = speedvideofilepath.getAbsolutePath() + "/"
					+ edittextfilename + filenameextesio;

			// 0.1428 is 1/7 cut short, so a 60 s clip becomes about 8.6 s, while the audio is
			// exactly 7x.
			String[] complexCommand = new String[] {
					"ffmpeg",
					"-y",
					"-i",
					mFilename,
					"-strict",
					"experimental",
					"-filter_complex",
					"[0:v]setpts=0.1428*PTS[v];[0:a]atempo=2.0,atempo=2.0,atempo=1.75[a]",
					"-map",
					"[v]",
					"-map",
					"[a]",
					"-b",
					"2097k",
					"-r",
					"60",
					"-vcodec",
					"mpeg4",
					passpeedvideofilepath };

			vk = new LoadJNI();
			wl.acquire();
			try {
				vk.run(complexCommand, workFolder, getApplicationContext());
				// copying vk.log (internal native log) to
				// sdcard
				GeneralUtils.copyFileToFolder(vkLogPath, demoVideoFolder);
			} catch (CommandValidationException e) {
				commandValidationFailedFlag = true;

			} catch (Throwable e) {
				Log.e("ffmpeg4android", "vk run exeption.", e);
			} finally {
				if (wl.isHeld()) {
					wl.release();
					Log.i("ffmpeg4android", "Wake lock released");
				} else {
					Log.i("ffmpeg4android",
							"Wake lock is already released, doing nothing");
				}
			}
			if (commandValidationFailedFlag) {
				rc = "Command Vaidation Failed";
			} else {
				rc = GeneralUtils.getReturnCodeFromLog(vkLogPath);
			}

			final String status1 = rc;
			FastVideoSpeedActivity.this.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					transcodingSucceeded = status1
							.equals("Transcoding Status: Finished OK");
				}
			});
		} else if (Glob.btncontroll == 8) {
			File filenamepath = new File(mFilename);
			filenameextesio = filenamepath.getName().substring(
					filenamepath.getName().lastIndexOf("."),
					filenamepath.getName().length());
			speedvideofilepath = new File("/sdcard/SpeedVideo/FastVideo");
			speedvideofilepath.mkdirs();
			passpeedvideofilepath = speedvideofilepath.getAbsolutePath() + "/"
					+ edittextfilename + filenameextesio;

			// setpts=0.125 turns a 60 s clip into 7.5 s.
			String[] complexCommand = new String[] {
					"ffmpeg",
					"-y",
					"-i",
					mFilename,
					"-strict",
					"experimental",
					"-filter_complex",
					"[0:v]setpts=0.125*PTS[v];[0:a]atempo=2.0,atempo=2.0,atempo=2.0[a]",
					"-map",
					"[v]",
					"-map",
					"[a]",
					"-b",
					"2097k",
					"-r",
					"60",
					"-vcodec",
					"mpeg4",
					passpeedvideofilepath };

			vk = new LoadJNI();
			wl.acquire();
			try {
				vk.run(complexCommand, workFolder, getApplicationContext());
				// copying vk.log (internal native log) to
				// sdcard
				GeneralUtils.copyFileToFolder(vkLogPath, demoVideoFolder);
			} catch (CommandValidationException e) {
				commandValidationFailedFlag = true;

			} catch (Throwable e) {
				Log.e("ffmpeg4android", "vk run exeption.", e);
			} finally {
				if (wl.isHeld()) {
					wl.release();
					Log.i("ffmpeg4android", "Wake lock released");
				} else {
					Log.i("ffmpeg4android",
							"Wake lock is already released, doing nothing");
				}
			}
			if (commandValidationFailedFlag) {
				rc = "Command Vaidation Failed";
			} else {
				rc = GeneralUtils.getReturnCodeFromLog(vkLogPath);
			}

			final String status1 = rc;
			FastVideoSpeedActivity.this.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					transcodingSucceeded = status1
							.equals("Transcoding Status: Finished OK");
				}
			});
		} else if (Glob.btncontroll == 9) {
			File filenamepath = new File(mFilename);
			filenameextesio = filenamepath.getName().substring(
					filenamepath.getName().lastIndexOf("."),
					filenamepath.getName().length());
			speedvideofilepath = new File("/sdcard/SpeedVideo/FastVideo");
			speedvideofilepath.mkdirs();
			passpeedvideofilepath = speedvideofilepath.getAbsolutePath() + "/"
					+ edittextfilename + filenameextesio;
			// 0.111 is 1/9 cut short, so a 60 s clip becomes about 6.7 s. Four atempo stages are
			// needed because three 2.0 stages reach only 8x.
			String[] complexCommand = new String[] {
					"ffmpeg",
					"-y",
					"-i",
					mFilename,
					"-strict",
					"experimental",
					"-filter_complex",
					"[0:v]setpts=0.111*PTS[v];[0:a]atempo=2.0,atempo=2.0,atempo=2.0,atempo=1.125[a]",
					"-map",
					"[v]",
					"-map",
					"[a]",
					"-b",
					"2097k",
					"-r",
					"60",
					"-vcodec",
					"mpeg4",
					passpeedvideofilepath };

			vk = new LoadJNI();
			wl.acquire();
			try {
				vk.run(complexCommand, workFolder, getApplicationContext());
				// copying vk.log (internal native log) to
				// sdcard
				GeneralUtils.copyFileToFolder(vkLogPath, demoVideoFolder);
			} catch (CommandValidationException e) {
				commandValidationFailedFlag = true;

			} catch (Throwable e) {
				Log.e("ffmpeg4android", "vk run exeption.", e);
			} finally {
				if (wl.isHeld()) {
					wl.release();
					Log.i("ffmpeg4android", "Wake lock released");
				} else {
					Log.i("ffmpeg4android",
							"Wake lock is already released, doing nothing");
				}
			}
			if (commandValidationFailedFlag) {
				rc = "Command Vaidation Failed";
			} else {
				rc = GeneralUtils.getReturnCodeFromLog(vkLogPath);
			}

			final String status1 = rc;
			FastVideoSpeedActivity.this.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					transcodingSucceeded = status1
							.equals("Transcoding Status: Finished OK");
				}
			});
		}

	}

	/**
	 * Main-thread entry from the Save button. It shows a progress dialog, clears the success flag,
	 * prepares the notification, starts the worker and polling threads, and returns at once.
	 */
	@SuppressLint("NewApi")
	public void runTranscoding() {
		progressBar = new ProgressDialog(this);
		progressBar.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		progressBar.setTitle("Fast Video Speed");
		progressBar.setMessage("Please Wait...");
		progressBar.setMax(100);
		progressBar.setProgress(0);
		// Back presses and outside taps do not close the dialog; only the Cancel button ends it,
		// through handler.
		progressBar.setCancelable(false);

		// set cancel button for dialog
		progressBar.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						handler.sendEmptyMessage(STOP_TRANSCODING_MSG);
					}
				});

		progressBar.show();
		// Cleared before either thread starts, so a true value left from an earlier run cannot
		// pass this run as a success.
		transcodingSucceeded = false;

		// prepare for the notification
		prepareProgressNotification();

		// prepareProgressNotification runs before this point because the polling thread uses
		// mBuilder and mNotifyManager. If runTranscodingUsingLoader throws, for example on a
		// source name without a dot, the catch chain below prints it and no finish message is
		// sent.
		new Thread() {
			public void run() {
				try {

					runTranscodingUsingLoader();

					handler.sendEmptyMessage(FINISHED_TRANSCODING_MSG);

				} catch (NumberFormatException nfe) {
					nfe.printStackTrace();
				} catch (NoSuchMethodError nsme) {
					nsme.printStackTrace();
				} catch (IllegalArgumentException iae) {
					iae.printStackTrace();
				} catch (NullPointerException npe) {
					npe.printStackTrace();
				} catch (Exception e) {
					Log.e("threadmessage", e.getMessage());
				}
			}
		}.start();

		// thread to get the ffmpeg log and update the progress bar
		new Thread() {
			ProgressCalculator pc = new ProgressCalculator(vkLogPath);

			public void run() {
				try {
					while (true) {
						// Polls every 300 ms. A value of 0 keeps polling while the progress dialog
						// shows; 1 to 99 updates the dialog and the notification. 100 posts the
						// completion text and ends the thread, while values above 100 keep
						// polling while the dialog shows.
						sleep(300);
						int progress = pc.calcProgress();
						if (progress != 0 && progress < 100) {
							progressBar.setProgress(progress);
							// The notification bar uses the same 0 to 100 scale as the dialog.
							mBuilder.setProgress(100, progress, false);
							try {
								mNotifyManager.notify(NOTIFICATION_ID,
										mBuilder.build());
							} catch (Exception e) {
								// notification failed, only log it
								Log.i("ffmpeg4android",
										"Android 2.3 or below? " + e.getMessage());
							}
							continue;
						}
						if (progress == 100) {
							pc.initCalcParamsForNextInter();
							// A maximum of 0 with indeterminate false removes the bar from the
							// notification and leaves only the text.
							mBuilder.setContentText(
									"Fast Video Speed complete").setProgress(
									0, 0, false);
							try {
								mNotifyManager.notify(NOTIFICATION_ID,
										mBuilder.build());
							} catch (NumberFormatException nfe) {
								nfe.printStackTrace();
							} catch (NoSuchMethodError nsme) {
								nsme.printStackTrace();
							} catch (IllegalArgumentException iae) {
								iae.printStackTrace();
							} catch (NullPointerException npe) {
								npe.printStackTrace();
							} catch (Exception e) {
								// notification failed, only log it
								Log.i("ffmpeg4android",
										"Android 2.3 or below? "
												+ e.getMessage());
							}
							// The thread ends once the completion text is posted; the dialog is
							// dismissed separately by handler.
							return;
						}
						// the handler has dismissed the dialog: the run ended without a status
						// in its log, as when its command was rejected
						if (!progressBar.isShowing()) {
							return;
						}
					}
				} catch (NumberFormatException nfe) {
					nfe.printStackTrace();
				} catch (NoSuchMethodError nsme) {
					nsme.printStackTrace();
				} catch (IllegalArgumentException iae) {
					iae.printStackTrace();
				} catch (NullPointerException npe) {
					npe.printStackTrace();
				} catch (Exception e) {
					Log.e("threadmessage", e.getMessage());
				}
			}
		}.start();

	}

	// prepare the progress notification
	private void prepareProgressNotification() {
		// Sets the title, the starting text and the icon once. The polling thread later changes
		// the text and progress on this same builder.
		try {
			mNotifyManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

			mBuilder = new Notification.Builder(this);
			mBuilder.setContentTitle("Fast Video Speed")
					.setContentText("Fast Video Speed in progress")
					.setSmallIcon(R.drawable.logo_videospeed_128);
		} catch (NumberFormatException nfe) {
			nfe.printStackTrace();
		} catch (NoSuchMethodError nsme) {
			nsme.printStackTrace();
		} catch (IllegalArgumentException iae) {
			iae.printStackTrace();
		} catch (NullPointerException npe) {
			npe.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Replaces the default back action without calling super. It opens SelectSpeedActivity with
	 * FLAG_ACTIVITY_CLEAR_TOP and finishes this screen, as the top back button does.
	 */
	@Override
	public void onBackPressed() {
		try {

			Intent j = new Intent(getApplicationContext(),
					SelectSpeedActivity.class);
			j.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(j);
			finish();
			overridePendingTransition(R.anim.push_down_in, R.anim.push_down_out);

		} catch (NumberFormatException nfe) {
			nfe.printStackTrace();
		} catch (NoSuchMethodError nsme) {
			nsme.printStackTrace();
		} catch (IllegalArgumentException iae) {
			iae.printStackTrace();
		} catch (NullPointerException npe) {
			npe.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
