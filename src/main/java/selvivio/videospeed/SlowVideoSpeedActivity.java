/*
 * Plays one video from the device's media library with pause, seek, skip and wrap-around next and
 * previous controls, lets the user pick one of nine slow-down levels, and writes a slowed copy
 * with ffmpeg. The picked level is kept in Glob.btncontroll and read later by the command builder,
 * so a level has to be stored, by a tap here or from before, for any command to exist. Save asks
 * for a file name, checks free space and calls runTranscoding, which starts one thread that builds
 * and runs the command and a second that polls the log every 300 ms to move the progress dialog
 * and a notification. Results come back to the main thread through runOnUiThread and the handler,
 * which shows a toast on failure or scans and reports the new file on success.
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
import android.os.PowerManager.WakeLock;
import android.os.StatFs;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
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
 * One screen holds the player, the speed picker and the transcoding run; views, paths, the cursor
 * and the run's result live in fields shared by the listeners, the two worker threads and the
 * handler.
 */
@SuppressLint("NewApi")
public class SlowVideoSpeedActivity extends Activity{
	
	ImageButton btnbackword,btnforword,btnpuaseplay,btnnext,btnprevise;
	ImageView btnsub1X,btnsub2X,btnsub3X,btnsub4X,btnsub5X,btnsub6X,btnsub7X,btnsub8X,btnsub9X;
	/**
	 * Size of the source video in KB (file.length() / 1024), set when Save is tapped and then
	 * compared with the free space.
	 */
	long sizeoffile;
	/**
	 * Extension of the source with its dot, the full output path built from it, and the name typed
	 * in the save dialog; the handler reads the output path after a successful run.
	 */
	String filenameextesio,passpeedvideofilepath,edittextfilename;
	/**
	 * currentpostion is the row of videocursor now playing and drives next and previous;
	 * videowidth and videoheight are filled from the player in the first onPrepared.
	 */
	int videowidth,videoheight,currentpostion;
	/**
	 * Created anew in each runTranscoding; while it is null, the handler ignores every message.
	 */
	public ProgressDialog progressBar;
	ImageView topback,tophome,btnslowvideo;
	TextView backheader,songname;
	/**
	 * Output folder; mkdirs is called on it each time a command is built.
	 */
	File speedvideofilepath;	
	SeekBar seekbarvideo;
	/**
	 * Player view; every control and the once-a-second ticker read its position and duration in
	 * milliseconds.
	 */
	CustomVideoView videoView;
	/**
	 * Step in milliseconds for the forward and back buttons: 5 * 1000 = 5000 ms.
	 */
	private int seekForwardTime = 5 * 1000; 
	private int seekBackwardTime = 5 * 1000; 
	TextView textViewLeft;
	TextView textViewRight;
	/**
	 * Kept in a field so the Save and Cancel listeners, which are built before the dialog exists,
	 * can dismiss it.
	 */
	AlertDialog slowvideospeedDialog;
	LoadJNI vk;
	/**
	 * These four paths stay null until onCreate fills them; the log path is where the run's status
	 * and progress are read from.
	 */
	String workFolder = null;
	String demoVideoFolder = null;	
	String demoVideoPath = null;	
	String vkLogPath = null;
	/**
	 * Media library rows sorted by _ID; next and previous read the DATA column of the row they
	 * move to.
	 */
	Cursor videocursor;
	int videocount;	
	/**
	 * Path of the video now loaded; it is also the input file of the ffmpeg command and the file
	 * measured by the space check.
	 */
	String mFilename;
	/**
	 * One id for every notify call, so each progress update replaces the same notification instead
	 * of adding another.
	 */
	private static int NOTIFICATION_ID = 0;
	NotificationManager mNotifyManager;
	Notification.Builder mBuilder;
	/**
	 * Codes for handler messages: the Cancel button sends the stop code and the worker thread
	 * sends the finished code once the run returns.
	 */
	private final int STOP_TRANSCODING_MSG = -1;
	private final int FINISHED_TRANSCODING_MSG = 0;
	/**
	 * Set when the run throws CommandValidationException; while true, the status is fixed to the
	 * validation-failed text instead of being read from the log.
	 */
	private boolean commandValidationFailedFlag = false;
	// Cleared when a run starts; set on the main thread from the run's status before the finished
	// code arrives.
	private boolean transcodingSucceeded = false;
	/**
	 * Container for the banner; it is shown only when isOnline reports a network.
	 */
	RelativeLayout layout;
	AdRequest adRequest;
	
	// Closes the progress dialog, scans the new file and shows where it was saved
	private Handler handler = new Handler() {
		// Runs on the main thread, since the Handler was built with the looper of the thread that
		// created the activity, so it may touch dialogs and views.
		public void handleMessage(Message msg) {
			// progressBar is null until the first runTranscoding, so a message arriving before any
			// run does nothing.
			if (progressBar != null) {
				progressBar.dismiss();
				// The stop code sent by the Cancel button only stops the run; the finished code
				// that follows it reports the run. vk is null until the worker thread builds it.
				if (msg.what == STOP_TRANSCODING_MSG) {
					if (vk != null) {
						vk.fExit(getApplicationContext());
					}
					return;
				}
				// A failed, stopped or never started run has no new video to scan or show.
				if (!transcodingSucceeded) {
					Toast.makeText(getApplicationContext(), "Slow Video Speed Failed!", Toast.LENGTH_LONG).show();
					return;
				}
				// Broadcasting a scan request for the new file's Uri lets the media library index
				// it, so it shows up in galleries and in this screen's video query on a later
				// visit.
				Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
				File f = new File(passpeedvideofilepath);
				Uri contentUri = Uri.fromFile(f);
				mediaScanIntent.setData(contentUri);
				getApplicationContext().sendBroadcast(mediaScanIntent);
				// Builds a dialog whose text view shows the full saved path.
				AlertDialog.Builder builder = new AlertDialog.Builder(SlowVideoSpeedActivity.this);
				TextView alterdialogtextview = new TextView(getApplicationContext());
				builder.setTitle("Save File Location");
				alterdialogtextview.setText("Success!,New Slow Speed Video path :" + passpeedvideofilepath);
				alterdialogtextview.setTextSize(20.0F);
				alterdialogtextview.setTextColor(Color.BLACK);
				builder.setView(alterdialogtextview);
				builder.setNegativeButton("OK", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						// OK clears the activities above MySlowVideoActivity, opens it, finishes
						// this screen and plays the push-up animation.
						Intent j = new Intent(getApplicationContext(),MySlowVideoActivity.class);
						j.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(j);
						finish();
						SlowVideoSpeedActivity.this.overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
					}
				});
				AlertDialog alert1 = builder.create();
				alert1.getWindow().setLayout(600, 320);
				alert1.show();
			}
		}
	};
	
	/**
	 * Sets up the full-screen layout, the banner, the ffmpeg work paths and every control
	 * listener. The speed buttons, the video view and the cursor are looked up inside one try
	 * block, so an error there is printed and setup goes on to the listeners.
	 */
	@SuppressLint("NewApi")
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.slowvideospeedactivity);
		
		backheader = (TextView) findViewById(R.id.toptxt);			
		Typeface type = Typeface.createFromAsset(getAssets(),"LittleLordFontleroyNF.otf"); 
		backheader.setTypeface(type);
		backheader.setText("Slow Video Speed");
		
		//ADS Code
		layout = (RelativeLayout) findViewById(R.id.adView);
		adRequest = new AdRequest.Builder().build();
		// Adds a smart banner only when a network is up; offline, the container is set to GONE so
		// it takes no space. Exceptions from the ad view itself are swallowed so setup goes on.
		try { 
				if (isOnline()){
					layout.setVisibility(View.VISIBLE);
					try{    
						AdView adView = new AdView(this);
						adView.setAdSize(AdSize.SMART_BANNER);
						adView.setAdUnitId(Glob.BannerAd);
						layout.addView(adView);
						adView.loadAd(adRequest);
						} catch (Exception e) { 
						 
					}
				}else{
				layout.setVisibility(View.GONE);
				}
			} catch (NullPointerException e) {
					e.printStackTrace(); 			
			}catch (NoSuchMethodError e) {
				e.printStackTrace();
			}
			
		// Loader and loading from SD card
		demoVideoFolder = Environment.getExternalStorageDirectory().getAbsolutePath()+ "/videokit/";
		demoVideoPath = demoVideoFolder+"in.mp4";
		workFolder = getApplicationContext().getFilesDir() + "/";
		vkLogPath = workFolder + "vk.log";
		GeneralUtils.copyLicenseFromAssetsToSDIfNeeded(this, workFolder);
		GeneralUtils.copyDemoVideoFromAssetsToSDIfNeeded(this, demoVideoFolder);  
		GeneralUtils.isLicenseValid(getApplicationContext(), workFolder);
		
		topback = (ImageView) findViewById(R.id.btnback);
		// Back arrow: opens SelectSpeedActivity with CLEAR_TOP, finishes this screen and plays the
		// push-down animation, the same steps as the hardware Back key.
		topback.setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				try {
					Intent j = new Intent(getApplicationContext(),SelectSpeedActivity.class);		
					j.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(j);
					finish();
					SlowVideoSpeedActivity.this.overridePendingTransition(R.anim.push_down_in, R.anim.push_down_out);
				} catch (NumberFormatException e) {
					e.printStackTrace();
				} catch (NoSuchMethodError e) {
					e.printStackTrace();
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				} catch (NullPointerException e) {
					e.printStackTrace();
				} catch (Exception e) {
					
					e.printStackTrace();
				}
			}
		});
		tophome =(ImageView) findViewById(R.id.btnhome);
		// Home icon: the same steps, but back to StartActivity.
		tophome.setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				try {
					Intent j = new Intent(getApplicationContext(),StartActivity.class);		
					j.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(j);
					finish();
					SlowVideoSpeedActivity.this.overridePendingTransition(R.anim.push_down_in, R.anim.push_down_out);
				} catch (NumberFormatException e) {
					e.printStackTrace();
				} catch (NoSuchMethodError e) {
					e.printStackTrace();
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				} catch (NullPointerException e) {
					e.printStackTrace();
				} catch (Exception e) {
					
					e.printStackTrace();
				}
			}
		});
		
	      try {    					
				//Initializing parameters
				currentpostion=Glob.columeindex;					
				String [] parameters ={MediaStore.Video.Media._ID,MediaStore.Video.Media.DATA,MediaStore.Video.Media.DISPLAY_NAME,MediaStore.Video.Media.SIZE,
							MediaStore.Video.Media.DURATION,MediaStore.Video.Media.DATE_ADDED};
				btnsub1X = (ImageView) findViewById(R.id.btnsub1X);
				btnsub2X = (ImageView) findViewById(R.id.btnsub2X);
				btnsub3X = (ImageView) findViewById(R.id.btnsub3X);
				btnsub4X = (ImageView) findViewById(R.id.btnsub4X);
				btnsub5X = (ImageView) findViewById(R.id.btnsub5X);
				btnsub6X = (ImageView) findViewById(R.id.btnsub6X);
				btnsub7X = (ImageView) findViewById(R.id.btnsub7X);
				btnsub8X = (ImageView) findViewById(R.id.btnsub8X);
				btnsub9X = (ImageView) findViewById(R.id.btnsub9X);			
				// When the stored level is 5, its button gets the highlighted sx51 image and the
				// others their plain ones; for any other stored value the images from the layout
				// stay.
				if(Glob.btncontroll==5){
					BitmapDrawable x1 =(BitmapDrawable)this.getResources().getDrawable(R.drawable.sx1);
					btnsub1X.setBackgroundDrawable(x1);
					BitmapDrawable x2 =(BitmapDrawable)this.getResources().getDrawable(R.drawable.sx2);
					btnsub2X.setBackgroundDrawable(x2);
					BitmapDrawable x3 =(BitmapDrawable)this.getResources().getDrawable(R.drawable.sx3);
					btnsub3X.setBackgroundDrawable(x3);
					BitmapDrawable x4 =(BitmapDrawable)this.getResources().getDrawable(R.drawable.sx4);
					btnsub4X.setBackgroundDrawable(x4);
					BitmapDrawable x5 =(BitmapDrawable)this.getResources().getDrawable(R.drawable.sx51);
					btnsub5X.setBackgroundDrawable(x5);
					BitmapDrawable x6 =(BitmapDrawable)this.getResources().getDrawable(R.drawable.sx6);
					btnsub6X.setBackgroundDrawable(x6);
					BitmapDrawable x7 =(BitmapDrawable)this.getResources().getDrawable(R.drawable.sx7);
					btnsub7X.setBackgroundDrawable(x7);
					BitmapDrawable x8 =(BitmapDrawable)this.getResources().getDrawable(R.drawable.sx8);
					btnsub8X.setBackgroundDrawable(x8);
					BitmapDrawable x9 =(BitmapDrawable)this.getResources().getDrawable(R.drawable.sx9);
					btnsub9X.setBackgroundDrawable(x9);
				}
				// Sorting by _ID gives the fixed order that currentpostion counts in.
				// videocount is the wrap-around limit for next and previous.
				videocursor =managedQuery(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, parameters,null,null, MediaStore.Video.Media._ID);
				videocount=videocursor.getCount();
				// The video to play and slow comes from Glob.mainvideopath, not from the cursor
				// row.
				mFilename = Glob.mainvideopath;
			 	videoPlayerState.setFilename(mFilename);
				seekbarvideo=(SeekBar)findViewById(R.id.seekBar1);
				songname=(TextView)findViewById(R.id.songname);
				// The title shows only the file name, e.g. "beach.mp4" for
				// "/sdcard/DCIM/beach.mp4".
				File setfilename=new File(mFilename);
				songname.setText(setfilename.getName().toString());
				videoView = (CustomVideoView) findViewById(R.id.video_view);
				textViewLeft= (TextView) findViewById(R.id.start);
				textViewRight= (TextView) findViewById(R.id.end);
				}catch (java.lang.NumberFormatException e) {	
					e.printStackTrace();
				}catch(java.lang.NullPointerException e){
					e.printStackTrace();
				} catch (NoSuchMethodError e) {
					e.printStackTrace();
				}
				catch (IllegalArgumentException e) {
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				}

	      // First prepare: starts playback, records the frame size, sets the seek bar range to the
	      // duration and starts the once-a-second ticker. If the view is already playing, it is
	      // paused instead.
	      videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
				public void onPrepared(MediaPlayer mp) {
					try {
						if (videoView.isPlaying()) {  
						      videoView.pause();  
						} else {
							
							videowidth = mp.getVideoWidth();
							videoheight = mp.getVideoHeight();
							long timeInMillis = System.currentTimeMillis();
							Calendar cal1 = Calendar.getInstance();
							cal1.setTimeInMillis(timeInMillis);
							SimpleDateFormat dateFormat = new SimpleDateFormat("hh:mm a");
							String time = dateFormat.format(cal1.getTime());
							videoView.start();
							}
						// With max equal to the duration in ms, progress equals the position in
						// ms, so the ticker and the drag listener pass positions straight through.
						seekbarvideo.setMax(videoView.getDuration());	
						textViewRight.setText(getTimeForTrackFormat(videoView.getDuration(), true));
					    // The first tick comes one second after prepare.
					    seekbarvideo.postDelayed(onEverySecond, 1000);
					}catch (NumberFormatException e) {
						e.printStackTrace();
					} catch (NoSuchMethodError e) {
						e.printStackTrace();
					} catch (IllegalArgumentException e) {
						e.printStackTrace();
					} catch (NullPointerException e) {
						e.printStackTrace();
					} catch (Exception e) {
						
						e.printStackTrace();
					}
				}
		  });
	
	      // Loading the path starts preparation; the listener above runs once it is done.
	      videoView.setVideoPath(videoPlayerState.getFilename()); 
			btnpuaseplay = (ImageButton) findViewById(R.id.puaseplay);
			// Toggles playback and swaps the button image: the play image while paused, the pause
			// image while playing.
			btnpuaseplay.setOnClickListener(new OnClickListener() {
				
				public void onClick(View v) {
					try {	
						if (videoView.isPlaying()) {
							if (videoView != null) {
								// Setting userpaused to 1 tells onEverySecond that the pause was
								// on purpose. Without it the ticker would see the video stopped,
								// rewind to 0 and start it again.
								Glob.userpaused = 1;
								videoView.pause();
								// The tick posted here updates the bar once and then stops
								// rescheduling, because the view is not playing and userpaused is
								// 1.
								seekbarvideo.postDelayed(onEverySecond, 1000);
							BitmapDrawable bg =(BitmapDrawable) SlowVideoSpeedActivity.this.getResources().getDrawable(R.drawable.play);
							btnpuaseplay.setBackgroundDrawable(bg);
							}
						}else{
							if(videoView!=null){
								// Clearing the flag lets the ticker loop playback again; the tick
								// posted next restarts the chain that the pause ended.
								Glob.userpaused = 0;
								videoView.start();
								seekbarvideo.postDelayed(onEverySecond, 1000);
								BitmapDrawable bg =(BitmapDrawable) SlowVideoSpeedActivity.this.getResources().getDrawable(R.drawable.pause);
							    btnpuaseplay.setBackgroundDrawable(bg);
							}					
						}						
					} catch (NumberFormatException e) {
						e.printStackTrace();
					} catch (NoSuchMethodError e) {
						e.printStackTrace();
					} catch (IllegalArgumentException e) {
						e.printStackTrace();
					} catch (NullPointerException e) {
						e.printStackTrace();
					} catch (Exception e) {
						
						e.printStackTrace();
					}
				}
			});
			btnnext= (ImageButton) findViewById(R.id.btnnext);
			btnnext.setOnClickListener(new OnClickListener() {
				
				public void onClick(View v) {
					try {
							// Next always shows the pause image, since the new video starts by
							// itself once prepared.
							BitmapDrawable bg =(BitmapDrawable) SlowVideoSpeedActivity.this.getResources().getDrawable(R.drawable.pause);
							btnpuaseplay.setBackgroundDrawable(bg);
							// Moves one step forward while a next row exists. On the last row
							// (index videocount - 1) the else branch wraps to row 0. With an
							// empty library, moving the cursor fails and the catch below prints
							// the exception.
							if(currentpostion< videocount-1){
								videocursor.getColumnNames();
								// Column index of the file path; moving to the next row and
								// reading that column gives the new file.
								int dataindex=videocursor.getColumnIndex(MediaStore.Video.Media.DATA);						
								videocursor.moveToPosition(currentpostion+1);
								String filename=videocursor.getString(dataindex);		
								mFilename = filename;
							 	videoPlayerState.setFilename(filename);
								File setfilename=new File(filename);
								songname.setText(setfilename.getName().toString());
								// Each skip installs a fresh prepared listener that replaces the
								// earlier one, then loads the path; currentpostion is moved only
								// after the load has started.
								videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
									public void onPrepared(MediaPlayer mp) {
										if (videoView.isPlaying()) {  
										      videoView.pause();
										} else {
											videoView.start();
												}
										seekbarvideo.setMax(videoView.getDuration());	
										textViewRight.setText(getTimeForTrackFormat(videoView.getDuration(), true));
									    seekbarvideo.postDelayed(onEverySecond, 1000);
									}
							  });
						
								videoView.setVideoPath(videoPlayerState.getFilename()); 
								// Example: with 5 videos and currentpostion 3, this plays row 4
								// and stores 4; the next tap takes the wrap branch.
								currentpostion++;
								}else{
										videocursor.getColumnNames();
										int dataindex=videocursor.getColumnIndex(MediaStore.Video.Media.DATA);						
										// Wrap target is row 0; currentpostion is set to 0 after
										// the load.
										videocursor.moveToPosition(0);
										String filename=videocursor.getString(dataindex);
										mFilename = filename;
									 	videoPlayerState.setFilename(filename);
										File setfilename=new File(filename);
										songname.setText(setfilename.getName().toString());
										videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
											public void onPrepared(MediaPlayer mp) {
												if (videoView.isPlaying()) {  
												      videoView.pause();
												} else {
													videoView.start();
														}
												seekbarvideo.setMax(videoView.getDuration());	
												textViewRight.setText(getTimeForTrackFormat(videoView.getDuration(), true));
											    seekbarvideo.postDelayed(onEverySecond, 1000);
											}
									  });
										videoView.setVideoPath(videoPlayerState.getFilename());										
											currentpostion=0;
									}
					} catch (NumberFormatException e) {
						e.printStackTrace();
					} catch (NoSuchMethodError e) {
						e.printStackTrace();
					} catch (IllegalArgumentException e) {
						e.printStackTrace();
					} catch (NullPointerException e) {
						e.printStackTrace();
					} catch (Exception e) {
						
						e.printStackTrace();
					}
				}
			});
			btnprevise= (ImageButton) findViewById(R.id.btnpreviose);
			btnprevise.setOnClickListener(new OnClickListener() {
				
				public void onClick(View v) {
					try {
						// Shows the pause image for the same reason as Next.
						BitmapDrawable bg =(BitmapDrawable) SlowVideoSpeedActivity.this.getResources().getDrawable(R.drawable.pause);
						btnpuaseplay.setBackgroundDrawable(bg);
						// Moves one step back while above row 0. From row 0 the else branch wraps
						// to the last row, videocount - 1.
						if (currentpostion > 0) {					
							videocursor.getColumnNames();
							int dataindex = videocursor.getColumnIndex(MediaStore.Video.Media.DATA);
							// Example: from row 2 this loads row 1 and stores 1; from row 0 the
							// wrap branch loads the last row, e.g. row 4 of 5.
							videocursor.moveToPosition(currentpostion - 1);
							String filename = videocursor.getString(dataindex);	
							mFilename = filename;
						 	videoPlayerState.setFilename(filename);
							File setfilename = new File(filename);
							songname.setText(setfilename.getName().toString());
							videoView .setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
								public void onPrepared(MediaPlayer mp) {
									if (videoView .isPlaying()) {
										videoView.pause();
									} else {
										videoView .start();
									}
									seekbarvideo.setMax(videoView.getDuration());
									textViewRight.setText(getTimeForTrackFormat(videoView.getDuration(), true));
									seekbarvideo.postDelayed(onEverySecond, 1000);
							    }
						});
							videoView .setVideoPath(videoPlayerState.getFilename());
							currentpostion--;
						}else{
										videocursor.getColumnNames();
										int dataindex=videocursor.getColumnIndex(MediaStore.Video.Media.DATA);						
										videocursor.moveToPosition(videocount-1);
										String filename=videocursor.getString(dataindex);
										mFilename = filename;
									 	videoPlayerState.setFilename(filename);
										File setfilename=new File(filename);
										songname.setText(setfilename.getName().toString());
										videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
											public void onPrepared(MediaPlayer mp) {
												if (videoView.isPlaying()) {  
												      videoView.pause();
												} else {
													videoView.start();
												}
												seekbarvideo.setMax(videoView.getDuration());	
												textViewRight.setText(getTimeForTrackFormat(videoView.getDuration(), true));
											    seekbarvideo.postDelayed(onEverySecond, 1000);
											}
									  });
										videoView.setVideoPath(videoPlayerState.getFilename());	
										currentpostion=videocount-1;
							}
					} catch (NumberFormatException e) {
						e.printStackTrace();
					} catch (NoSuchMethodError e) {
						e.printStackTrace();
					} catch (IllegalArgumentException e) {
						e.printStackTrace();
					} catch (NullPointerException e) {
						e.printStackTrace();
					} catch (Exception e) {
						
						e.printStackTrace();
					}
					
				}
			});
			btnbackword = (ImageButton) findViewById(R.id.btnbackword);
			// Steps back 5000 ms, clamped at the start: at 12000 ms it seeks to 7000, at 3000 ms
			// to 0.
			btnbackword.setOnClickListener(new OnClickListener() {
				
				public void onClick(View v) {
					try {
						int currentPosition = videoView.getCurrentPosition();
						if(currentPosition - seekBackwardTime >= 0){
							videoView.seekTo(currentPosition - seekBackwardTime);
						}
						else{
							videoView.seekTo(0);
						}
					} catch (NumberFormatException e) {
						e.printStackTrace();
					} catch (NoSuchMethodError e) {
						e.printStackTrace();
					} catch (IllegalArgumentException e) {
						e.printStackTrace();
					} catch (NullPointerException e) {
						e.printStackTrace();
					} catch (Exception e) {
						
						e.printStackTrace();
					}
				}
			});
			btnforword = (ImageButton) findViewById(R.id.btnforword);
			// Steps forward 5000 ms, clamped at the end: in a 20000 ms video, 12000 goes to 17000
			// and 18000 goes to 20000.
			btnforword.setOnClickListener(new OnClickListener() {
				
				public void onClick(View v) {
					try {
						int currentPosition = videoView.getCurrentPosition();
						if(currentPosition + seekForwardTime <= videoView.getDuration()){
							videoView.seekTo(currentPosition + seekForwardTime);
						}
						else{ 
							videoView.seekTo(videoView.getDuration());
							}	
					} catch (NumberFormatException e) {
						e.printStackTrace();
					} catch (NoSuchMethodError e) {
						e.printStackTrace();
					} catch (IllegalArgumentException e) {
						e.printStackTrace();
					} catch (NullPointerException e) {
						e.printStackTrace();
					} catch (Exception e) {
						
						e.printStackTrace();
					}

				}
			});
		
			btnslowvideo=(ImageView)findViewById(R.id.btnslowvideo);
			final Activity activity=this;
			// Opens the save dialog; its Save button checks the name and the free space before a
			// run starts.
			btnslowvideo.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					try {
						LayoutInflater factory = LayoutInflater.from(activity);
						// The dialog layout is inflated with no parent, and its buttons are wired
						// before the AlertDialog is created around it.
						final View textEntryView = factory.inflate(R.layout.slowspeedvideodialog, null);
						final EditText videofilename = (EditText) textEntryView.findViewById(R.id.slowvideofilename);
						videofilename.clearFocus();
						final Button btnsave =(Button)textEntryView.findViewById(R.id.btnsave);
						btnsave.setOnClickListener(new OnClickListener() {
							public void onClick(View v) {
				 				// The name is read only when Save is tapped; an empty name shows a
				 				// toast and leaves the dialog open.
				 				edittextfilename =videofilename.getEditableText().toString();
								if(edittextfilename.isEmpty()){
									Toast.makeText(activity, "Please Enter File Name", Toast.LENGTH_LONG).show();
								}else{
									// Free space on external storage: available blocks times block
									// size, both cast to long before multiplying so the product
									// cannot overflow int, then divided twice by 1024 to get MB.
									StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
									long bytesAvailable = (long)stat.getAvailableBlocks() *(long)stat.getBlockSize();
									long megAvailable = bytesAvailable / 1024/ 1024;
									// The source size is brought to whole MB in two steps and
									// compared with the free MB. Example: a 314,572,800-byte file
									// gives 307,200 KB, then 300 MB, so the run starts only with
									// at least 300 MB free.
									File file=new File(mFilename);
									sizeoffile=file.length()/1024;
									if(megAvailable>=sizeoffile/1024){
										// The name dialog is dismissed before runTranscoding shows
										// the progress dialog.
										slowvideospeedDialog.dismiss();
										runTranscoding();
									}else{
									// Not enough space: a toast, the dialog closes, and no run
									// starts.
									Toast.makeText(getApplicationContext(), "Out of Memory!......", Toast.LENGTH_SHORT).show();
									slowvideospeedDialog.dismiss();
									}
								}
									
							}
							});
						final Button btncancel = (Button)textEntryView.findViewById(R.id.cancel);
						btncancel.setOnClickListener(new OnClickListener() {
							public void onClick(View v) {
								slowvideospeedDialog.dismiss();
								
							}
						});
						// The created dialog is stored in the field so both buttons can close it.
						AlertDialog.Builder alert = new AlertDialog.Builder(activity);
						alert.setTitle("Slow Speed Video");
						alert.setView(textEntryView);
						slowvideospeedDialog = alert.create();
						slowvideospeedDialog.show();
						
					} catch (NumberFormatException e) {
						e.printStackTrace();
					} catch (NoSuchMethodError e) {
						e.printStackTrace();
					} catch (IllegalArgumentException e) {
						e.printStackTrace();
					} catch (NullPointerException e) {
						e.printStackTrace();
					} catch (Exception e) {
						
						e.printStackTrace();
					}
					
				}
			});
			
			// Only drags by the user seek the video; the ticker's setProgress calls arrive with
			// fromUser false, so they do not seek back into the video.
			seekbarvideo.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {				
				public void onStopTrackingTouch(SeekBar seekBar) {
					
				}
				
				public void onStartTrackingTouch(SeekBar seekBar) {
					
				}
				
				public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
					
					if(fromUser){
						videoView.seekTo(progress);
					}
				}
			});
			// The nine level buttons share one pattern: each resets all nine images to the plain
			// ones, gives its own button the highlighted image, and stores its level, 1 to 9, in
			// Glob.btncontroll. That stored level picks the command branch in
			// runTranscodingUsingLoader when Save is tapped later.
			btnsub1X =(ImageView)findViewById(R.id.btnsub1X);
			btnsub1X.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					try {
						BitmapDrawable x1 = (BitmapDrawable) SlowVideoSpeedActivity.this.getResources().getDrawable(R.drawable.sx11);
						btnsub1X.setBackgroundDrawable(x1);
						BitmapDrawable x2 = (BitmapDrawable) SlowVideoSpeedActivity.this.getResources().getDrawable(R.drawable.sx2);
						btnsub2X.setBackgroundDrawable(x2);
						BitmapDrawable x3 = (BitmapDrawable) SlowVideoSpeedActivity.this.getResources().getDrawable(R.drawable.sx3);
						btnsub3X.setBackgroundDrawable(x3);
						BitmapDrawable x4 = (BitmapDrawable) SlowVideoSpeedActivity.this.getResources().getDrawable(R.drawable.sx4);
						btnsub4X.setBackgroundDrawable(x4);
						BitmapDrawable x5 = (BitmapDrawable) SlowVideoSpeedActivity.this.getResources().getDrawable(R.drawable.sx5);
						btnsub5X.setBackgroundDrawable(x5);
						BitmapDrawable x6= (BitmapDrawable) SlowVideoSpeedActivity.this.getResources().getDrawable(R.drawable.sx6);
						btnsub6X.setBackgroundDrawable(x6);
						BitmapDrawable x7 = (BitmapDrawable) SlowVideoSpeedActivity.this.getResources().getDrawable(R.drawable.sx7);
						btnsub7X.setBackgroundDrawable(x7);
						BitmapDrawable x8 = (BitmapDrawable) SlowVideoSpeedActivity.this.getResources().getDrawable(R.drawable.sx8);
						btnsub8X.setBackgroundDrawable(x8);
						BitmapDrawable x9 = (BitmapDrawable) SlowVideoSpeedActivity.this.getResources().getDrawable(R.drawable.sx9);
						btnsub9X.setBackgroundDrawable(x9);
						// Level 1 selects the branch that stretches the video 2 times.
						Glob.btncontroll=1;
					} catch (NumberFormatException e) {
						e.printStackTrace();
					} catch (NoSuchMethodError e) {
						e.printStackTrace();
					} catch (IllegalArgumentException e) {
						e.printStackTrace();
					} catch (NullPointerException e) {
						e.printStackTrace();
					} catch (Exception e) {
						
						e.printStackTrace();
				    }
				}
			});
			btnsub2X =(ImageView)findViewById(R.id.btnsub2X);
			btnsub2X.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					try {
						BitmapDrawable x1 = (BitmapDrawable)SlowVideoSpeedActivity.this.getResources().getDrawable(R.drawable.sx1);
						btnsub1X.setBackgroundDrawable(x1);
						BitmapDrawable x2 = (BitmapDrawable) SlowVideoSpeedActivity.this.getResources().getDrawable(R.drawable.sx21);
						btnsub2X.setBackgroundDrawable(x2);
						BitmapDrawable x3 = (BitmapDrawable)SlowVideoSpeedActivity.this.getResources().getDrawable(R.drawable.sx3);
						btnsub3X.setBackgroundDrawable(x3);
						BitmapDrawable x4 = (BitmapDrawable)SlowVideoSpeedActivity.this.getResources().getDrawable(R.drawable.sx4);
						btnsub4X.setBackgroundDrawable(x4);
						BitmapDrawable x5 = (BitmapDrawable)SlowVideoSpeedActivity.this.getResources().getDrawable(R.drawable.sx5);
						btnsub5X.setBackgroundDrawable(x5);
						BitmapDrawable x6= (BitmapDrawable)SlowVideoSpeedActivity.this.getResources().getDrawable(R.drawable.sx6);
						btnsub6X.setBackgroundDrawable(x6);
						BitmapDrawable x7 = (BitmapDrawable)SlowVideoSpeedActivity.this.getResources().getDrawable(R.drawable.sx7);
						btnsub7X.setBackgroundDrawable(x7);
						BitmapDrawable x8 = (BitmapDrawable)SlowVideoSpeedActivity.this.getResources().getDrawable(R.drawable.sx8);
						btnsub8X.setBackgroundDrawable(x8);
						BitmapDrawable x9 = (BitmapDrawable)SlowVideoSpeedActivity.this.getResources().getDrawable(R.drawable.sx9);
						btnsub9X.setBackgroundDrawable(x9);
						// Level 2 selects the branch that stretches the video 2.5 times.
						Glob.btncontroll=2;
				    } catch (NumberFormatException e) {
						e.printStackTrace();
					} catch (NoSuchMethodError e) {
						e.printStackTrace();
					} catch (IllegalArgumentException e) {
						e.printStackTrace();
					} catch (NullPointerException e) {
						e.printStackTrace();
					} catch (Exception e) {
						
						e.printStackTrace();
				    }
				}
			});
			btnsub3X =(ImageView)findViewById(R.id.btnsub3X);
			btnsub3X.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					try {
						BitmapDrawable x1 = (BitmapDrawable)SlowVideoSpeedActivity.this.getResources().getDrawable(R.drawable.sx1);
						btnsub1X.setBackgroundDrawable(x1);
						BitmapDrawable x2 = (BitmapDrawable)SlowVideoSpeedActivity.this.getResources().getDrawable(R.drawable.sx2);
						btnsub2X.setBackgroundDrawable(x2);
						BitmapDrawable x3 = (BitmapDrawable)SlowVideoSpeedActivity.this.getResources().getDrawable(R.drawable.sx31);
						btnsub3X.setBackgroundDrawable(x3);
						BitmapDrawable x4 = (BitmapDrawable)SlowVideoSpeedActivity.this.getResources().getDrawable(R.drawable.sx4);
						btnsub4X.setBackgroundDrawable(x4);
						BitmapDrawable x5 = (BitmapDrawable)SlowVideoSpeedActivity.this.getResources().getDrawable(R.drawable.sx5);
						btnsub5X.setBackgroundDrawable(x5);
						BitmapDrawable x6= (BitmapDrawable)SlowVideoSpeedActivity.this.getResources().getDrawable(R.drawable.sx6);
						btnsub6X.setBackgroundDrawable(x6);
						BitmapDrawable x7 = (BitmapDrawable)SlowVideoSpeedActivity.this.getResources().getDrawable(R.drawable.sx7);
						btnsub7X.setBackgroundDrawable(x7);
						BitmapDrawable x8 = (BitmapDrawable)SlowVideoSpeedActivity.this.getResources().getDrawable(R.drawable.sx8);
						btnsub8X.setBackgroundDrawable(x8);
						BitmapDrawable x9 = (BitmapDrawable)SlowVideoSpeedActivity.this.getResources().getDrawable(R.drawable.sx9);
						btnsub9X.setBackgroundDrawable(x9);
						// Level 3 selects the branch that stretches the video 3.3333 times.
						Glob.btncontroll=3;
				    } catch (NumberFormatException e) {
						e.printStackTrace();
					} catch (NoSuchMethodError e) {
						e.printStackTrace();
					} catch (IllegalArgumentException e) {
						e.printStackTrace();
					} catch (NullPointerException e) {
						e.printStackTrace();
					} catch (Exception e) {
						
						e.printStackTrace();
					}
				}
			});
			btnsub4X =(ImageView)findViewById(R.id.btnsub4X);
			btnsub4X.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					try {
						BitmapDrawable x1 = (BitmapDrawable)SlowVideoSpeedActivity.this.getResources().getDrawable(R.drawable.sx1);
						btnsub1X.setBackgroundDrawable(x1);
						BitmapDrawable x2 = (BitmapDrawable)SlowVideoSpeedActivity.this.getResources().getDrawable(R.drawable.sx2);
						btnsub2X.setBackgroundDrawable(x2);
						BitmapDrawable x3 = (BitmapDrawable)SlowVideoSpeedActivity.this.getResources().getDrawable(R.drawable.sx3);
						btnsub3X.setBackgroundDrawable(x3);
						BitmapDrawable x4 = (BitmapDrawable)SlowVideoSpeedActivity.this.getResources().getDrawable(R.drawable.sx41);
						btnsub4X.setBackgroundDrawable(x4);
						BitmapDrawable x5 =(BitmapDrawable) SlowVideoSpeedActivity.this.getResources().getDrawable(R.drawable.sx5);
						btnsub5X.setBackgroundDrawable(x5);
						BitmapDrawable x6 =(BitmapDrawable) SlowVideoSpeedActivity.this.getResources().getDrawable(R.drawable.sx6);
						btnsub6X.setBackgroundDrawable(x6);
						BitmapDrawable x7 =(BitmapDrawable) SlowVideoSpeedActivity.this.getResources().getDrawable(R.drawable.sx7);
						btnsub7X.setBackgroundDrawable(x7);
						BitmapDrawable x8 =(BitmapDrawable) SlowVideoSpeedActivity.this.getResources().getDrawable(R.drawable.sx8);
						btnsub8X.setBackgroundDrawable(x8);
						BitmapDrawable x9 =(BitmapDrawable) SlowVideoSpeedActivity.this.getResources().getDrawable(R.drawable.sx9);
						btnsub9X.setBackgroundDrawable(x9);
						// Level 4 selects the branch that stretches the video 4 times.
						Glob.btncontroll=4;
				    } catch (NumberFormatException e) {
						e.printStackTrace();
					} catch (NoSuchMethodError e) {
						e.printStackTrace();
					} catch (IllegalArgumentException e) {
						e.printStackTrace();
					} catch (NullPointerException e) {
						e.printStackTrace();
					} catch (Exception e) {
						
						e.printStackTrace();
					}
				}
			});
			btnsub5X =(ImageView)findViewById(R.id.btnsub5X);
			btnsub5X.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					try {
						BitmapDrawable x1 = (BitmapDrawable)SlowVideoSpeedActivity.this.getResources().getDrawable(R.drawable.sx1);
						btnsub1X.setBackgroundDrawable(x1);
						BitmapDrawable x2 = (BitmapDrawable) SlowVideoSpeedActivity.this.getResources().getDrawable(R.drawable.sx2);
						btnsub2X.setBackgroundDrawable(x2);
						BitmapDrawable x3 = (BitmapDrawable)SlowVideoSpeedActivity.this.getResources().getDrawable(R.drawable.sx3);
						btnsub3X.setBackgroundDrawable(x3);
						BitmapDrawable x4 = (BitmapDrawable)SlowVideoSpeedActivity.this.getResources().getDrawable(R.drawable.sx4);
						btnsub4X.setBackgroundDrawable(x4);
						BitmapDrawable x5 = (BitmapDrawable)SlowVideoSpeedActivity.this.getResources().getDrawable(R.drawable.sx51);
						btnsub5X.setBackgroundDrawable(x5);
						BitmapDrawable x6= (BitmapDrawable)SlowVideoSpeedActivity.this.getResources().getDrawable(R.drawable.sx6);
						btnsub6X.setBackgroundDrawable(x6);
						BitmapDrawable x7 = (BitmapDrawable)SlowVideoSpeedActivity.this.getResources().getDrawable(R.drawable.sx7);
						btnsub7X.setBackgroundDrawable(x7);
						BitmapDrawable x8 = (BitmapDrawable)SlowVideoSpeedActivity.this.getResources().getDrawable(R.drawable.sx8);
						btnsub8X.setBackgroundDrawable(x8);
						BitmapDrawable x9 = (BitmapDrawable)SlowVideoSpeedActivity.this.getResources().getDrawable(R.drawable.sx9);
						btnsub9X.setBackgroundDrawable(x9);
						// Level 5 stretches the video 5 times; it is also the one level that
						// onCreate shows highlighted when it is already stored.
						Glob.btncontroll=5;
				    } catch (NumberFormatException e) {
						e.printStackTrace();
					} catch (NoSuchMethodError e) {
						e.printStackTrace();
					} catch (IllegalArgumentException e) {
						e.printStackTrace();
					} catch (NullPointerException e) {
						e.printStackTrace();
					} catch (Exception e) {
						
						e.printStackTrace();
					}
				}
			});
			btnsub6X =(ImageView)findViewById(R.id.btnsub6X);
			btnsub6X.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					try {
						BitmapDrawable x1 = (BitmapDrawable)SlowVideoSpeedActivity.this.getResources().getDrawable(R.drawable.sx1);
						btnsub1X.setBackgroundDrawable(x1);
						BitmapDrawable x2 = (BitmapDrawable) SlowVideoSpeedActivity.this.getResources().getDrawable(R.drawable.sx2);
						btnsub2X.setBackgroundDrawable(x2);
						BitmapDrawable x3 = (BitmapDrawable)SlowVideoSpeedActivity.this.getResources().getDrawable(R.drawable.sx3);
						btnsub3X.setBackgroundDrawable(x3);
						BitmapDrawable x4 = (BitmapDrawable)SlowVideoSpeedActivity.this.getResources().getDrawable(R.drawable.sx4);
						btnsub4X.setBackgroundDrawable(x4);
						BitmapDrawable x5 = (BitmapDrawable)SlowVideoSpeedActivity.this.getResources().getDrawable(R.drawable.sx5);
						btnsub5X.setBackgroundDrawable(x5);
						BitmapDrawable x6= (BitmapDrawable)SlowVideoSpeedActivity.this.getResources().getDrawable(R.drawable.sx61);
						btnsub6X.setBackgroundDrawable(x6);
						BitmapDrawable x7 = (BitmapDrawable)SlowVideoSpeedActivity.this.getResources().getDrawable(R.drawable.sx7);
						btnsub7X.setBackgroundDrawable(x7);
						BitmapDrawable x8 =(BitmapDrawable) SlowVideoSpeedActivity.this.getResources().getDrawable(R.drawable.sx8);
						btnsub8X.setBackgroundDrawable(x8);
						BitmapDrawable x9 =(BitmapDrawable) SlowVideoSpeedActivity.this.getResources().getDrawable(R.drawable.sx9);
						btnsub9X.setBackgroundDrawable(x9);
						// Level 6 selects the branch that stretches the video 6 times.
						Glob.btncontroll=6;
				    } catch (NumberFormatException e) {
						e.printStackTrace();
					} catch (NoSuchMethodError e) {
						e.printStackTrace();
					} catch (IllegalArgumentException e) {
						e.printStackTrace();
					} catch (NullPointerException e) {
						e.printStackTrace();
					} catch (Exception e) {
						
						e.printStackTrace();
					}
				}
			});
			btnsub7X =(ImageView)findViewById(R.id.btnsub7X);
			btnsub7X.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					try {
						BitmapDrawable x1 = (BitmapDrawable)SlowVideoSpeedActivity.this.getResources().getDrawable(R.drawable.sx1);
						btnsub1X.setBackgroundDrawable(x1);
						BitmapDrawable x2 = (BitmapDrawable) SlowVideoSpeedActivity.this.getResources().getDrawable(R.drawable.sx2);
						btnsub2X.setBackgroundDrawable(x2);
						BitmapDrawable x3 = (BitmapDrawable)SlowVideoSpeedActivity.this.getResources().getDrawable(R.drawable.sx3);
						btnsub3X.setBackgroundDrawable(x3);
						BitmapDrawable x4 =(BitmapDrawable) SlowVideoSpeedActivity.this.getResources().getDrawable(R.drawable.sx4);
						btnsub4X.setBackgroundDrawable(x4);
						BitmapDrawable x5 =(BitmapDrawable) SlowVideoSpeedActivity.this.getResources().getDrawable(R.drawable.sx5);
						btnsub5X.setBackgroundDrawable(x5);
						BitmapDrawable x6= (BitmapDrawable)SlowVideoSpeedActivity.this.getResources().getDrawable(R.drawable.sx6);
						btnsub6X.setBackgroundDrawable(x6);
						BitmapDrawable x7 = (BitmapDrawable)SlowVideoSpeedActivity.this.getResources().getDrawable(R.drawable.sx71);
						btnsub7X.setBackgroundDrawable(x7);
						BitmapDrawable x8 =(BitmapDrawable) SlowVideoSpeedActivity.this.getResources().getDrawable(R.drawable.sx8);
						btnsub8X.setBackgroundDrawable(x8);
						BitmapDrawable x9 =(BitmapDrawable) SlowVideoSpeedActivity.this.getResources().getDrawable(R.drawable.sx9);
						btnsub9X.setBackgroundDrawable(x9);
						// Level 7 selects the branch that stretches the video 7 times.
						Glob.btncontroll=7;
				    } catch (NumberFormatException e) {
						e.printStackTrace();
					} catch (NoSuchMethodError e) {
						e.printStackTrace();
					} catch (IllegalArgumentException e) {
						e.printStackTrace();
					} catch (NullPointerException e) {
						e.printStackTrace();
					} catch (Exception e) {
						
						e.printStackTrace();
					}
				}
			});
			btnsub8X =(ImageView)findViewById(R.id.btnsub8X);
			btnsub8X.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					try {
						BitmapDrawable x1 = (BitmapDrawable)SlowVideoSpeedActivity.this.getResources().getDrawable(R.drawable.sx1);
						btnsub1X.setBackgroundDrawable(x1);
						BitmapDrawable x2 = (BitmapDrawable) SlowVideoSpeedActivity.this.getResources().getDrawable(R.drawable.sx2);
						btnsub2X.setBackgroundDrawable(x2);
						BitmapDrawable x3 = (BitmapDrawable)SlowVideoSpeedActivity.this.getResources().getDrawable(R.drawable.sx3);
						btnsub3X.setBackgroundDrawable(x3);
						BitmapDrawable x4 = (BitmapDrawable)SlowVideoSpeedActivity.this.getResources().getDrawable(R.drawable.sx4);
						btnsub4X.setBackgroundDrawable(x4);
						BitmapDrawable x5 = (BitmapDrawable)SlowVideoSpeedActivity.this.getResources().getDrawable(R.drawable.sx5);
						btnsub5X.setBackgroundDrawable(x5);
						BitmapDrawable x6= (BitmapDrawable)SlowVideoSpeedActivity.this.getResources().getDrawable(R.drawable.sx6);
						btnsub6X.setBackgroundDrawable(x6);
						BitmapDrawable x7 = (BitmapDrawable)SlowVideoSpeedActivity.this.getResources().getDrawable(R.drawable.sx7);
						btnsub7X.setBackgroundDrawable(x7);
						BitmapDrawable x8 =(BitmapDrawable) SlowVideoSpeedActivity.this.getResources().getDrawable(R.drawable.sx81);
						btnsub8X.setBackgroundDrawable(x8);
						BitmapDrawable x9 = (BitmapDrawable)SlowVideoSpeedActivity.this.getResources().getDrawable(R.drawable.sx9);
						btnsub9X.setBackgroundDrawable(x9);
						// Level 8 selects the branch that stretches the video 8 times.
						Glob.btncontroll=8;
				    } catch (NumberFormatException e) {
						e.printStackTrace();
					} catch (NoSuchMethodError e) {
						e.printStackTrace();
					} catch (IllegalArgumentException e) {
						e.printStackTrace();
					} catch (NullPointerException e) {
						e.printStackTrace();
					} catch (Exception e) {
						
						e.printStackTrace();
					}
				}
			});
			btnsub9X =(ImageView)findViewById(R.id.btnsub9X);
			btnsub9X.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					try {
						BitmapDrawable x1 = (BitmapDrawable)SlowVideoSpeedActivity.this.getResources().getDrawable(R.drawable.sx1);
						btnsub1X.setBackgroundDrawable(x1);
						BitmapDrawable x2 = (BitmapDrawable) SlowVideoSpeedActivity.this.getResources().getDrawable(R.drawable.sx2);
						btnsub2X.setBackgroundDrawable(x2);
						BitmapDrawable x3 = (BitmapDrawable)SlowVideoSpeedActivity.this.getResources().getDrawable(R.drawable.sx3);
						btnsub3X.setBackgroundDrawable(x3);
						BitmapDrawable x4 = (BitmapDrawable)SlowVideoSpeedActivity.this.getResources().getDrawable(R.drawable.sx4);
						btnsub4X.setBackgroundDrawable(x4);
						BitmapDrawable x5 = (BitmapDrawable)SlowVideoSpeedActivity.this.getResources().getDrawable(R.drawable.sx5);
						btnsub5X.setBackgroundDrawable(x5);
						BitmapDrawable x6= (BitmapDrawable)SlowVideoSpeedActivity.this.getResources().getDrawable(R.drawable.sx6);
						btnsub6X.setBackgroundDrawable(x6);
						BitmapDrawable x7 = (BitmapDrawable)SlowVideoSpeedActivity.this.getResources().getDrawable(R.drawable.sx7);
						btnsub7X.setBackgroundDrawable(x7);
						BitmapDrawable x8 =(BitmapDrawable) SlowVideoSpeedActivity.this.getResources().getDrawable(R.drawable.sx8);
						btnsub8X.setBackgroundDrawable(x8);
						BitmapDrawable x9 = (BitmapDrawable)SlowVideoSpeedActivity.this.getResources().getDrawable(R.drawable.sx91);
						btnsub9X.setBackgroundDrawable(x9);
						// Level 9 selects the branch that stretches the video 9 times.
						Glob.btncontroll=9;
				    } catch (NumberFormatException e) {
						e.printStackTrace();
					} catch (NoSuchMethodError e) {
						e.printStackTrace();
					} catch (IllegalArgumentException e) {
						e.printStackTrace();
					} catch (NullPointerException e) {
						e.printStackTrace();
					} catch (Exception e) {
						
						e.printStackTrace();
					}
				}
			});
	}
	/**
	 * True only when an active network exists and reports connected or connecting; with no active
	 * network, getActiveNetworkInfo gives null and the first test ends the check.
	 */
	public boolean isOnline() {
        ConnectivityManager cm =
            (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if(cm.getActiveNetworkInfo() != null &&
        		cm.getActiveNetworkInfo().isConnectedOrConnecting()) {
        	return true;
        } 
        return false;

    }
		/**
		 * Holds the path handed to setVideoPath. As a field initializer it is built with the
		 * activity, before onCreate calls setFilename on it.
		 */
		private VideoPlayerState videoPlayerState = new VideoPlayerState();
		
		// Updates the seek bar and elapsed time once a second and restarts playback at the end unless paused
		private Runnable onEverySecond = new Runnable() {
			// Each tick moves the bar and the elapsed time to the current position, then posts
			// itself again one second later while the video plays.
			public void run() {
				try {
					if(seekbarvideo != null) {
						seekbarvideo.setProgress(videoView.getCurrentPosition());
							textViewLeft.setText(getTimeForTrackFormat(videoView.getCurrentPosition(),true));						
					}
					if (videoView.isPlaying()) {
							seekbarvideo.postDelayed(onEverySecond, 1000);
					}else{
						// This is what loops the video: when it stops on its own at the end, the
						// tick rewinds, restarts and keeps the chain alive. When userpaused is 1,
						// no tick is posted, so the chain ends until Play posts a new one.
						if(Glob.userpaused!=1){  
						videoView.seekTo(0);
						videoView.start();
						seekbarvideo.postDelayed(onEverySecond, 1000);}		
					}
				} catch (java.lang.NumberFormatException e) {	
					e.printStackTrace();
				}catch(java.lang.NullPointerException e){
					e.printStackTrace();
				} catch (NoSuchMethodError e) {
					e.printStackTrace();
				}
				catch (IllegalArgumentException e) {
					e.printStackTrace();
				} catch (Exception e) {
					
					e.printStackTrace();
				}
			}
		};
	     //Time Format
		public static String getTimeForTrackFormat(final int timeInMills, final boolean display2DigitsInMinsSection) 
		{
			// Whole minutes first, then the leftover seconds. Example: 125000 ms gives 2 minutes
			// and (125000 - 120000) / 1000 = 5 seconds, "02:05"; 3723000 ms gives "62:03", since
			// minutes are not folded into hours.
			final int minutes = timeInMills / (1000 * 60);
			final int seconds = (timeInMills - minutes * 60 * 1000) / 1000;
			// With the flag set, minutes under 10 get a leading zero ("02:05"); without it the
			// result is "2:05". Minutes of 10 or more are unchanged.
			String result = display2DigitsInMinsSection && minutes < 10 ? "0" : "";
			result += minutes + ":";
		
			// Seconds always print as two digits, 0 to 59, so 7 becomes "07".
			if (seconds < 10)
				result += "0" + seconds;
			else
				result += seconds;
		
			return result;
		}

		/**
		 * Runs on the worker thread started by runTranscoding. It builds the ffmpeg arguments for
		 * the stored level, runs them under a partial wake lock, reads the result text, and hands
		 * it to the main thread as transcodingSucceeded. It does not send the finished message
		 * itself; its caller does that after it returns.
		 */
		private void runTranscodingUsingLoader() {
			
			String ffmpegCommand[]=null;
		
        	// A partial wake lock keeps the CPU running while the screen may turn off during a
        	// long run; "VK_LOCK" is its tag.
        	PowerManager pm = (PowerManager)getSystemService(Context.POWER_SERVICE); 
        	WakeLock wl = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "VK_LOCK"); 

        	// Each of the nine branches derives the extension and output path the same way and
        	// differs only in the filter graph; all of them set a video bitrate with -b, an output
        	// frame rate of 60 with -r, and the mpeg4 video encoder. Any other stored level leaves
        	// the command null.
        	if(Glob.btncontroll==1){
				File filenamepath=new File(mFilename);
				// The extension is taken from the last dot of the source name on, for example
				// ".mp4" from "beach.mp4" and ".webm" from "beach.webm". A name without a dot makes
				// substring throw.
				filenameextesio=filenamepath.getName().substring(filenamepath.getName().lastIndexOf("."),filenamepath.getName().length());
			    // The output path joins the fixed folder, the typed name and the source extension:
			    // name "slow1" and source "beach.mp4" give /sdcard/SpeedVideo/SlowVideo/slow1.mp4.
			    // mkdirs also creates missing parent folders and does nothing when the folder
			    // already exists.
			    speedvideofilepath=new File("/sdcard/SpeedVideo/SlowVideo");
				speedvideofilepath.mkdirs();
				passpeedvideofilepath= speedvideofilepath.getAbsolutePath()+"/"+edittextfilename+filenameextesio;
				// "-y" makes ffmpeg overwrite an existing output file with the same name without
				// asking. The "[v]" and "[a]" labels made by the filter graph must match the two
				// -map arguments, or no streams are selected. setpts=PTS*2 doubles every video
				// timestamp and atempo=0.5 plays the sound at half speed, so a 60 s clip plays in
				// 120 s. Each level slows by the factor that the fast screen's same level speeds
				// up by; atempo takes at least 0.5, so the slower levels chain several.
				ffmpegCommand=new String[]{"ffmpeg","-y","-i",mFilename,"-strict","experimental","-filter_complex",
						"[0:v]setpts=PTS*2[v];[0:a]atempo=0.5[a]","-map","[v]","-map","[a]","-b","2097k","-r","60",
						"-vcodec","mpeg4",passpeedvideofilepath};
			}else if(Glob.btncontroll==2){
				File filenamepath=new File(mFilename);
				filenameextesio=filenamepath.getName().substring(filenamepath.getName().lastIndexOf("."),filenamepath.getName().length());
			    speedvideofilepath=new File("/sdcard/SpeedVideo/SlowVideo");
				speedvideofilepath.mkdirs();
				passpeedvideofilepath= speedvideofilepath.getAbsolutePath()+"/"+edittextfilename+filenameextesio;
				// Level 2: video 2.5 times longer; audio tempo 0.5 x 0.8 = 0.4 = 1/2.5, so a 60 s
				// clip becomes 150 s with sound and picture in step.
				ffmpegCommand=new String[]{"ffmpeg","-y","-i",mFilename,"-strict","experimental","-filter_complex",
						"[0:v]setpts=PTS*2.5[v];[0:a]atempo=0.5,atempo=0.8[a]","-map","[v]","-map","[a]","-b","2097k","-r","60",
						"-vcodec","mpeg4",passpeedvideofilepath};
			}else if(Glob.btncontroll==3){
				File filenamepath=new File(mFilename);
				filenameextesio=filenamepath.getName().substring(filenamepath.getName().lastIndexOf("."),filenamepath.getName().length());
			    speedvideofilepath=new File("/sdcard/SpeedVideo/SlowVideo");
				speedvideofilepath.mkdirs();
				passpeedvideofilepath= speedvideofilepath.getAbsolutePath()+"/"+edittextfilename+filenameextesio;
				// Level 3: video 3.3333 times longer; audio tempo 0.5 x 0.6 = 0.3, about 1/3.3333,
				// so 60 s becomes about 200 s.
				ffmpegCommand=new String[]{"ffmpeg","-y","-i",mFilename,"-strict","experimental","-filter_complex",
						"[0:v]setpts=PTS*3.3333[v];[0:a]atempo=0.5,atempo=0.6[a]","-map","[v]","-map","[a]","-b","2097k","-r","60",
						"-vcodec","mpeg4",passpeedvideofilepath};
			}else if(Glob.btncontroll==4){
				File filenamepath=new File(mFilename);
				filenameextesio=filenamepath.getName().substring(filenamepath.getName().lastIndexOf("."),filenamepath.getName().length());
			    speedvideofilepath=new File("/sdcard/SpeedVideo/SlowVideo");
				speedvideofilepath.mkdirs();
				passpeedvideofilepath= speedvideofilepath.getAbsolutePath()+"/"+edittextfilename+filenameextesio;
				// Level 4: video 4 times longer; audio tempo 0.5 x 0.5 = 0.25, so 60 s becomes 240
				// s.
				ffmpegCommand=new String[]{"ffmpeg","-y","-i",mFilename,"-strict","experimental","-filter_complex",
						"[0:v]setpts=PTS*4[v];[0:a]atempo=0.5,atempo=0.5[a]","-map","[v]","-map","[a]","-b","2097k","-r","60",
						"-vcodec","mpeg4",passpeedvideofilepath};
			}else if(Glob.btncontroll==5){
				File filenamepath=new File(mFilename);
				filenameextesio=filenamepath.getName().substring(filenamepath.getName().lastIndexOf("."),filenamepath.getName().length());
			    speedvideofilepath=new File("/sdcard/SpeedVideo/SlowVideo");
				speedvideofilepath.mkdirs();
				passpeedvideofilepath= speedvideofilepath.getAbsolutePath()+"/"+edittextfilename+filenameextesio;
				// Level 5: video 5 times longer; audio tempo 0.5 x 0.5 x 0.8 = 0.2, so 60 s
				// becomes 300 s.
				ffmpegCommand=new String[]{"ffmpeg","-y","-i",mFilename,"-strict","experimental","-filter_complex",
						"[0:v]setpts=PTS*5[v];[0:a]atempo=0.5,atempo=0.5,atempo=0.8[a]","-map","[v]","-map","[a]","-b","2097k","-r","60",
						"-vcodec","mpeg4",passpeedvideofilepath};
			}else if(Glob.btncontroll==6){
				File filenamepath=new File(mFilename);
				filenameextesio=filenamepath.getName().substring(filenamepath.getName().lastIndexOf("."),filenamepath.getName().length());
			    speedvideofilepath=new File("/sdcard/SpeedVideo/SlowVideo");
				speedvideofilepath.mkdirs();
				passpeedvideofilepath= speedvideofilepath.getAbsolutePath()+"/"+edittextfilename+filenameextesio;
				// Level 6: video 6 times longer; audio tempo 0.25 x 0.6667, about 0.1667 or 1/6,
				// so 60 s becomes 360 s.
				ffmpegCommand=new String[]{"ffmpeg","-y","-i",mFilename,"-strict","experimental","-filter_complex",
						"[0:v]setpts=PTS*6[v];[0:a]atempo=0.5,atempo=0.5,atempo=0.6667[a]","-map","[v]","-map","[a]","-b","2097k","-r","60",
						"-vcodec","mpeg4",passpeedvideofilepath};
			}else if(Glob.btncontroll==7){
				File filenamepath=new File(mFilename);
				filenameextesio=filenamepath.getName().substring(filenamepath.getName().lastIndexOf("."),filenamepath.getName().length());
			    speedvideofilepath=new File("/sdcard/SpeedVideo/SlowVideo");
				speedvideofilepath.mkdirs();
				passpeedvideofilepath= speedvideofilepath.getAbsolutePath()+"/"+edittextfilename+filenameextesio;
				// Level 7: video 7 times longer; audio tempo 0.25 x 0.5714, about 0.1429 or 1/7,
				// so 60 s becomes 420 s.
				ffmpegCommand=new String[]{"ffmpeg","-y","-i",mFilename,"-strict","experimental","-filter_complex",
						"[0:v]setpts=PTS*7[v];[0:a]atempo=0.5,atempo=0.5,atempo=0.5714[a]","-map","[v]","-map","[a]","-b","2097k","-r","60",
						"-vcodec","mpeg4",passpeedvideofilepath};
			}else if(Glob.btncontroll==8){
				File filenamepath=new File(mFilename);
				filenameextesio=filenamepath.getName().substring(filenamepath.getName().lastIndexOf("."),filenamepath.getName().length());
			    speedvideofilepath=new File("/sdcard/SpeedVideo/SlowVideo");
				speedvideofilepath.mkdirs();
				passpeedvideofilepath= speedvideofilepath.getAbsolutePath()+"/"+edittextfilename+filenameextesio;
				// Level 8: video 8 times longer; audio tempo 0.5 x 0.5 x 0.5 = 0.125 = 1/8, so 60
				// s becomes 480 s.
				ffmpegCommand=new String[]{"ffmpeg","-y","-i",mFilename,"-strict","experimental","-filter_complex",
						"[0:v]setpts=PTS*8[v];[0:a]atempo=0.5,atempo=0.5,atempo=0.5[a]","-map","[v]","-map","[a]","-b","2097k","-r","60",
						"-vcodec","mpeg4",passpeedvideofilepath};
			}else if(Glob.btncontroll==9){
				File filenamepath=new File(mFilename);
				filenameextesio=filenamepath.getName().substring(filenamepath.getName().lastIndexOf("."),filenamepath.getName().length());
			    speedvideofilepath=new File("/sdcard/SpeedVideo/SlowVideo");
				speedvideofilepath.mkdirs();
				passpeedvideofilepath= speedvideofilepath.getAbsolutePath()+"/"+edittextfilename+filenameextesio;
				// Level 9: video 9 times longer; audio tempo 0.125 x 0.8889, about 0.1111 or 1/9,
				// so 60 s becomes 540 s.
				ffmpegCommand=new String[]{"ffmpeg","-y","-i",mFilename,"-strict","experimental","-filter_complex",
						"[0:v]setpts=PTS*9[v];[0:a]atempo=0.5,atempo=0.5,atempo=0.5,atempo=0.8889[a]","-map","[v]","-map","[a]","-b","2097k","-r","60",
						"-vcodec","mpeg4",passpeedvideofilepath};
			}
			
			// No speed selected: nothing is run
			if (ffmpegCommand == null) {
				return;
			}
			
			// A new loader for each run, put in the field before the run starts so the Cancel path
			// in the handler can reach it.
			vk = new LoadJNI(); 
			// Taken here, once a command is built, so every path that takes it reaches the
			// finally block below.
			wl.acquire();
	    	try {
				// The log under workFolder is read for the status below only after this call
				// returns, and the copy step places it in the demo folder too.
				vk.run(ffmpegCommand, workFolder, getApplicationContext());
				//copy the log from $WORK/vk.log to the videokit folder
				GeneralUtils.copyFileToFolder(vkLogPath, demoVideoFolder);
		    } 
			catch(CommandValidationException e) {
				commandValidationFailedFlag = true;
			}
			catch (Throwable e) { 
				Log.e("ffmpeg4android", "vk run exeption.", e);
			}
			finally {
				// Releases the lock only if it is still held; this block runs whether the run
				// returned or threw.
				if (wl.isHeld()) {
					wl.release();
					Log.i("ffmpeg4android", "Wake lock released");
				}
				else{
					Log.i("ffmpeg4android", "Wake lock is already released, doing nothing");
				}
			}
	    	
	    	String status;
	    	// The status comes from the flag when validation failed, otherwise from the
	    	// return-code line of the log.
	    	if(commandValidationFailedFlag) {
    			status = "Command Vaidation Failed";
    		}
	    	else {
	    		status = GeneralUtils.getReturnCodeFromLog(vkLogPath);
	    	}
	    	
			
	    	// Copied to a final local so the Runnable can read it.
	    	final String rc = status;
			runOnUiThread(new Runnable() {
	            public void run() {
	            	// Only this exact text counts as success; any other status, the
	            	// validation-failed text included, leaves the flag false and the handler shows
	            	// the failure toast.
	            	transcodingSucceeded = rc.equals("Transcoding Status: Finished OK");
	            }
	        });
			
		}

		/**
		 * Called on the main thread after Save passes its checks. It shows a progress dialog,
		 * clears the success flag, prepares the notification and starts two threads: one runs the
		 * command and then sends the finished code, the other polls progress from the log.
		 */
		@SuppressLint("NewApi")
		public void runTranscoding() {
			
		      progressBar = new ProgressDialog(this);
		      progressBar.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL); 
		      progressBar.setTitle("Slow Video Speed");
		      progressBar.setMessage("Please Wait..."); 
		      progressBar.setMax(100);
		      progressBar.setProgress(0);
		      // Back presses and outside touches do not close the dialog; it closes through the
		      // handler.
		      progressBar.setCancelable(false);
		      
		      progressBar.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel", new DialogInterface.OnClickListener() {
		           public void onClick(DialogInterface dialog, int which) {
		        	   // Cancel only posts the stop code; the handler dismisses the dialog and
		        	   // stops the run, and the finished code still follows when the worker
		        	   // returns.
		        	   handler.sendEmptyMessage(STOP_TRANSCODING_MSG);
		           }
		       });
		      progressBar.show();
		      transcodingSucceeded = false;
		      
		      // Has to come before the progress thread starts, since that thread uses mBuilder and
		      // mNotifyManager.
		      prepareProgressNotification();    
		      // Thread to invoke ffmpeg transcoding
		      new Thread() {
		         
		    	 public void run() {
		            try {
		            	// The finished code is sent once the loader method returns normally, also
		            	// when it returned early with no level stored; then transcodingSucceeded
		            	// is still false and the handler shows the failure toast.
		            	runTranscodingUsingLoader();
		            	handler.sendEmptyMessage(FINISHED_TRANSCODING_MSG);
		            	
		            } catch (java.lang.NumberFormatException e) {    			    	
		       		 e.printStackTrace();
		       		} catch (NoSuchMethodError e) {
			    		e.printStackTrace();
			    	} catch (IllegalArgumentException e) {
			    		
			    		e.printStackTrace();
			    	}catch(java.lang.NullPointerException e){
			    		e.printStackTrace();
			    	} catch (Exception e) {
		               Log.e("threadmessage",e.getMessage());
		            }
		         }
		      }.start();
		      
		      	// This thread polls the log every 300 ms and updates the progress bar and the notification.
				new Thread() {
					// Built on vkLogPath, the same log file that the run's status is read from.
					ProgressCalculator pc = new ProgressCalculator(vkLogPath);
					 public void run() {
					    try {
					    	while ( true) {
								// Polls every 300 ms until the log reports 100 or the dialog is
								// gone.
								sleep(300);
								
								int progress = pc.calcProgress();
								// Values from 1 to 99 move both the dialog and the notification
								// bar; a value of 0 updates nothing, and while the dialog is
								// showing the loop simply polls again.
								if(progress != 0 && progress <100) {
									
									progressBar.setProgress(progress);
									mBuilder.setProgress(100, progress, false);
									// Displays the progress bar on notification
									try {
										mNotifyManager.notify(NOTIFICATION_ID, mBuilder.build());
									} catch (Exception e) {
										Log.i("ffmpeg4android","Android 2.3 or below? " + e.getMessage());
									}
								}
								else if (progress == 100) {
								
									pc.initCalcParamsForNextInter();
									// At 100 the notification text changes and setProgress(0, 0,
									// false) takes its bar away; the loop then ends.
									mBuilder.setContentText("Slow Video Speed complete")
									// Removes the progress bar
									.setProgress(0,0,false);
									try {
										mNotifyManager.notify(NOTIFICATION_ID, mBuilder.build());
									} catch (java.lang.NumberFormatException e) {
										e.printStackTrace();
									} catch (NoSuchMethodError e) {
										e.printStackTrace();
									} catch (IllegalArgumentException e) {
										e.printStackTrace();
									} catch (NullPointerException e) {
										e.printStackTrace();
									} catch (Exception e) {
										Log.i("ffmpeg4android",
												"Android 2.3 or below? "
														+ e.getMessage());
									}
									break;
								}
								// The handler has dismissed the dialog and the log holds no
								// status, as when the command was rejected or never built.
								else if (!progressBar.isShowing()) {
									break;
								}
							}
						} catch (java.lang.NumberFormatException e) {
							e.printStackTrace();
						} catch (NoSuchMethodError e) {
							e.printStackTrace();
						} catch (IllegalArgumentException e) {
							e.printStackTrace();
						} catch (NullPointerException e) {
							e.printStackTrace();
						} catch (Exception e) {
							Log.e("threadmessage", e.getMessage());
						}
					}
				}
				.start();

		   }
		@SuppressLint("NewApi")
		private void prepareProgressNotification()
		{
			try {
				// Builds the notification's title, text and icon on the main thread before the
				// progress thread starts; that thread adds the bar and posts it under
				// NOTIFICATION_ID.
				mNotifyManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
				mBuilder = new Notification.Builder(this);
				mBuilder.setContentTitle("Slow Video Speed")
				.setContentText("Slow Video Speed in progress")
				.setSmallIcon(R.drawable.logo_videospeed_128);
			
			} catch (java.lang.NumberFormatException e) {	
		 		 e.printStackTrace();
		 		} catch (NoSuchMethodError e) {
		    		e.printStackTrace();
		    	} catch (IllegalArgumentException e) {
		    		e.printStackTrace();
		    	} catch (NullPointerException e) {
		    		e.printStackTrace();
		    	} catch (Exception e) {
		    	
		    		e.printStackTrace();
		    	}
		}	
		/**
		 * Invoked by the Android system on "Back"
		 */
		
		public void onBackPressed() {
		// The hardware Back key does what the back arrow does: SelectSpeedActivity with CLEAR_TOP,
		// finish, and the push-down animation.
		try {	
			Intent j = new Intent(getApplicationContext(),SelectSpeedActivity.class);		
			j.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(j);
			finish();
			SlowVideoSpeedActivity.this.overridePendingTransition(R.anim.push_down_in, R.anim.push_down_out);
		} catch (NumberFormatException e) {
			e.printStackTrace();
		} catch (NoSuchMethodError e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (NullPointerException e) {
			e.printStackTrace();
		} catch (Exception e) {
			
			e.printStackTrace();
		 }

		}
		
	
}
