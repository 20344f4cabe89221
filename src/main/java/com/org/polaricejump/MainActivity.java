/*
 * Hosts the cocos2d game in one full-screen portrait activity. onCreate measures the screen into
 * Global's size and scale fields, attaches the director to a GL surface, starts the ad SDKs,
 * allocates the score arrays, and runs a logo scene that hands over to MainScene after two
 * seconds. Global.g_curGameScene, set by the scene layers, decides what the back key does in
 * onKeyDown: either show a confirm dialog or swap scenes. Focus, pause and resume callbacks pause
 * and resume the director, the sound engine and any live GameScene, and onDestroy empties the
 * engine caches. The other public methods share a score image, open a leaderboard activity or open
 * the store page.
 */
package com.org.polaricejump;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.revmob.RevMob;
import com.revmob.RevMobAdsListener;

import java.util.List;

import org.cocos2d.actions.CCActionManager;
import org.cocos2d.actions.instant.CCCallFuncN;
import org.cocos2d.actions.interval.CCDelayTime;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCSpriteFrameCache;
import org.cocos2d.nodes.CCTextureCache;
import org.cocos2d.opengl.CCGLSurfaceView;
import org.cocos2d.sound.SoundEngine;

public class MainActivity extends Activity {
	private boolean isCreated;
	private ChartboostDelegate chartBoostDelegate;
	private CCGLSurfaceView mGLSurfaceView;
	/**
	 * Shared Chartboost instance assigned in onCreate. The delegate's dismiss callback reads it to
	 * cache the next interstitial.
	 */
	private Chartboost cb;
	private static final String TAG = "Chartboost";
	
	 /**
	  * On gaining focus, the director resumes and the music and effect volumes return to 1 or 0
	  * according to Global.g_bMusicMute and Global.g_bSoundMute. On losing focus, the director
	  * pauses and both volumes drop to 0. The mute flags themselves are never changed here, so the
	  * user's choice comes back with focus.
	  */
	 @Override
	 public void onWindowFocusChanged(boolean hasFocus)
	 {

		if(hasFocus){
			CCDirector.sharedDirector().resume();
    		if (Global.g_bMusicMute == false)
    			SoundEngine.sharedEngine().setSoundVolume(1.0f);
    		else
    			SoundEngine.sharedEngine().setSoundVolume(0.0f);
    		if (Global.g_bSoundMute == false)
    			SoundEngine.sharedEngine().setEffectsVolume(1.0f);
    		else
    			SoundEngine.sharedEngine().setEffectsVolume(0.0f);
	    }
        else{
			CCDirector.sharedDirector().pause();
			SoundEngine.sharedEngine().setEffectsVolume(0.0f);
			SoundEngine.sharedEngine().setSoundVolume(0.0f);
        }
	        
	    super.onWindowFocusChanged(hasFocus);
	 }
	 
	/**
	 * Builds the listener passed to cb.onCreate. Every should-callback returns true, so no request
	 * or display is ever vetoed. Apart from re-caching on dismissal, the callbacks only log under
	 * TAG or do nothing.
	 */
	private ChartboostDelegate createChartboostDelegate(){
		ChartboostDelegate delegate = new ChartboostDelegate(){
			
			/*
			 * (Optional) Called before displaying an interstitial
			 * 
			 * @param location: The name of the location
			 * 
			 * @return boolean: Whether or not to allow the interstitial to be
			 * displayed
			 */
			@Override
			public boolean shouldDisplayInterstitial(String location) {
				Log.i(TAG, "SHOULD DISPLAY INTERSTITIAL '" + location + "'?");
				return true;
			}

			/*
			 * (Optional) Called before requesting an interstitial.
			 * 
			 * @param location: The name of the location.
			 */
			@Override
			public boolean shouldRequestInterstitial(String location) {
				Log.i(TAG, "SHOULD REQUEST INSTERSTITIAL '" + location + "'?");
				return true;
			}

			/*
			 * (Optional) Called after the interstitial has been received and
			 * cached.
			 * 
			 * @param location: The name of the location.
			 */
			@Override
			public void didCacheInterstitial(String location) {
				Log.i(TAG, "INTERSTITIAL '" + location + "' CACHED");
			}

			/*
			 * (Optional) Called when the interstitial has failed to receive.
			 * 
			 * @param location: The name of the location.
			 */
			@Override
			public void didFailToLoadInterstitial(String location) {
				Log.i(TAG, "INTERSTITIAL '" + location + "' REQUEST FAILED");
			}

			/*
			 * (Optional) Called after the user dismisses the interstitial
			 * view; caches the next one for the same location.
			 * 
			 * @param location: The name of the location.
			 */
			@Override
			public void didDismissInterstitial(String location) {
				// Requests a fresh interstitial for the same location, so one is cached for the
				// next time that location is shown.
				cb.cacheInterstitial(location);
				Log.i(TAG, "INTERSTITIAL '" + location + "' DISMISSED");
			}

			/*
			 * (Optional) Called after an interstitial has been closed.
			 * 
			 * @param location: The name of the location.
			 */
			@Override
			public void didCloseInterstitial(String location) {
				Log.i(TAG, "INSTERSTITIAL '" + location + "' CLOSED");
			}

			/*
			 * (Optional) Called after an interstitial has been clicked.
			 * 
			 * @param location: The name of the location.
			 */
			@Override
			public void didClickInterstitial(String location) {
				Log.i(TAG, "DID CLICK INTERSTITIAL '" + location + "'");
			}

			/*
			 * (Optional) Called after an interstitial has been displayed on
			 * the screen.
			 * 
			 * @param location: The name of the location.
			 */
			@Override
			public void didShowInterstitial(String location) {
				Log.i(TAG, "INTERSTITIAL '" + location + "' SHOWN");
			}

			// A failed URL load is ignored without logging.
			@Override
			public void didFailToLoadUrl(String url) {
			}

			@Override
			public boolean shouldDisplayLoadingViewForMoreApps() {
				return true;
			}

			/*
			 * (Optional) Called before requesting MoreApps
			 */

			@Override
			public boolean shouldRequestMoreApps() {
				return true;
			}

			/*
			 * (Optional) Called before displaying MoreApps
			 */

			@Override
			public boolean shouldDisplayMoreApps() {
				Log.i(TAG, "SHOULD DISPLAY MORE APPS?");
				return true;
			}

			/**
			 * (Optional) Called when MoreApps fails to load.
			 */

			@Override
			public void didFailToLoadMoreApps() {
				Log.i(TAG, "MORE APPS REQUEST FAILED");
			}

			/**
			 * (Optional) Called when MoreApps has been cached.
			 */

			@Override
			public void didCacheMoreApps() {
				Log.i(TAG, "MORE APPS CACHED");
			}

			/**
			 * (Optional) Called after the MoreApps has been dismissed.
			 */

			@Override
			public void didDismissMoreApps() {
				Log.i(TAG, "MORE APPS DISMISSED");
			}

			/**
			 * (Optional) Called after an MoreApps view has been closed.
			 */

			@Override
			public void didCloseMoreApps() {
				Log.i(TAG, "MORE APPS CLOSED");
			}

			/**
			 * (Optional) Called after an MoreApps view has been clicked.
			 */

			@Override
			public void didClickMoreApps() {
				Log.i(TAG, "MORE APPS CLICKED");
			}

			/**
			 * (Optional) Called after an MoreApps has been displayed on the
			 * screen.
			 */

			@Override
			public void didShowMoreApps() {
				Log.i(TAG, "MORE APPS SHOWED");
			}

			// Returning true allows interstitials to be requested during the first session as
			// well.
			@Override
			public boolean shouldRequestInterstitialsInFirstSession() {
				return true;
			}

		};

		return delegate;
	}
	/**********************************************************/	
	public void sendEmailAttach(String strImgName, int nScore)
	{
    	// Builds an ACTION_SEND intent carrying a PNG and the score text, then sends it to
    	// installed activities whose class name contains "mail". strImgName is appended directly
    	// to the external storage path with no separator added, so it must begin with one, for
    	// example "/score.png". Any exception is caught and only printed to standard output.
    	try
    	{
    		Intent shareIntent = new Intent(Intent.ACTION_SEND);
    		shareIntent.setType("image/png");  
    		shareIntent.putExtra(Intent.EXTRA_SUBJECT, "My Score Image");
    		shareIntent.putExtra(Intent.EXTRA_EMAIL,"");
    		shareIntent.putExtra(Intent.EXTRA_TEXT,   "WOW! After hours of playing i just got " + nScore + "points on Polar Ice Jump Challenge (https://play.google.com/store/apps/details?id=" + this.getPackageName() + ").");
    		shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("file:///" + Environment.getExternalStorageDirectory().toString() + strImgName));
    		PackageManager manager = MainActivity.this.getApplicationContext().getPackageManager();
    		// Lists the activities that can handle this intent; flag value 0 adds no extra query
    		// filtering.
    		List<ResolveInfo> list = manager.queryIntentActivities(shareIntent, 0);
    		// The same intent object is redirected and started for each match. If several
    		// activities match, each one is launched; if none match, nothing is launched.
    		for ( ResolveInfo app : list ){
    			if ( app.activityInfo.name.contains("mail") ){
    				ActivityInfo activity = app.activityInfo;
    				ComponentName name = new ComponentName(activity.applicationInfo.packageName, activity.name );
    				// Setting an explicit component sends the intent straight to the matched
    				// activity, so the system shows no app chooser.
    				shareIntent.addCategory(Intent.CATEGORY_LAUNCHER);
    				shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
    				shareIntent.setComponent(name);				
    				startActivity(shareIntent);
    			}					
    		}
    	}
    	catch(Exception e)
    	{
    		System.out.println("Email Error!");
    	}	
	}	
	/**********************************************************/
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Only the back key is handled here, routed by Global.g_curGameScene. Code 0 asks to exit.
		// Codes 1 and 4 remove ChooseScene's or GameEndLayer's shared layer and open a new
		// MainScene. Codes 2 and 5 open a new ChooseScene, removing IntroScene's layer first for
		// code 2. Code 3 pauses GameScene and asks to stop. The back key returns false for every
		// code, including codes not listed; other keys go to the base class.
		boolean result=false;
	    if(keyCode==KeyEvent.KEYCODE_BACK)
	    {
	 	    if(Global.g_curGameScene == 0)
	 	    {
	 	    	exitGameDialog();
	 	    	result=false;
	 	    }
	 	    else if(Global.g_curGameScene == 1 || Global.g_curGameScene == 4)
	 	    {
	 	    	// The current layer is removed with cleanup before the replacement scene runs.
	 	    	if(Global.g_curGameScene == 1)
	 	    		ChooseScene.sharedGameLayer().removeFromParentAndCleanup(true);
	 	    	else
	 	    		GameEndLayer.sharedGameLayer().removeFromParentAndCleanup(true);
	 	    	CCScene scene = CCScene.node();
	 	    	MainScene mainLayer = new MainScene();
	 	    	scene.addChild(mainLayer);
	 	    	CCDirector.sharedDirector().replaceScene(scene);
	 	    	result = false;
	 	    }
	 	    else if(Global.g_curGameScene == 2 || Global.g_curGameScene == 5)
	 	    {
	 	    	if(Global.g_curGameScene == 2)
	 	    		IntroScene.sharedGameLayer().removeFromParentAndCleanup(true);
	 	    	CCScene scene = CCScene.node();
	 	    	ChooseScene chooseLayer = new ChooseScene();
	 	    	scene.addChild(chooseLayer);
	 	    	CCDirector.sharedDirector().replaceScene(scene);
	 	    	result = false;
	 	    }
	 	    else if(Global.g_curGameScene == 3)
	 	    {
	 	    	// The game is paused before the dialog appears. Both dialog buttons call onResume,
	 	    	// which undoes this pause.
	 	    	GameScene.sharedGameLayer().onPause();
	 	    	stopGameDialog();
	 	    	result = false;
	 	    }
	 	}
	    else
	    {
	    	result=super.onKeyDown(keyCode,event);
	    }
	    return result;
	}
	
	/**********************************************************/	
	public void stopGameDialog()
	{
		// Asks whether to leave a running game. No resumes GameScene. Yes resumes it, removes it
		// with cleanup and replaces the scene with a new MainScene; if any of those steps throws,
		// the error is only printed.
		AlertDialog.Builder builder =  new AlertDialog.Builder(MainActivity.this)
		.setIcon(R.drawable.ic_launcher)
		.setTitle("Stop the Game?")
		.setMessage("Are you sure?")
		.setNegativeButton("No", new DialogInterface.OnClickListener()
			{
			    public void onClick(DialogInterface dialog, int whichButton)
			    {
			    	GameScene.sharedGameLayer().onResume();
			    }				    			    
			})
		.setPositiveButton("Yes", new DialogInterface.OnClickListener()
			{
			    public void onClick(DialogInterface dialog, int whichButton)
			    {
			    	try
			    	{
			    		GameScene.sharedGameLayer().onResume();
					    GameScene.sharedGameLayer().removeFromParentAndCleanup(true);
						CCScene scene = CCScene.node();
						MainScene mainLayer = new MainScene();
						scene.addChild(mainLayer);
						CCDirector.sharedDirector().replaceScene(scene);
			    	}
			    	catch(Exception e)
			    	{
			    		System.out.println("Error!");
			    	}
			    }
		    });
		AlertDialog dialog = builder.create();
		dialog.show();
	}	
	/**********************************************************/	
	public void exitGameDialog()
	{
		// Asks whether to quit. No simply closes the dialog. Yes ends the director and then
		// terminates the process with status 0, printing only if that throws.
		AlertDialog.Builder builder =  new AlertDialog.Builder(MainActivity.this)
		.setIcon(R.drawable.ic_launcher)
		.setTitle("Exit the Game?")
		.setMessage("Are you sure?")
		.setNegativeButton("No", new DialogInterface.OnClickListener()
			{
			    public void onClick(DialogInterface dialog, int whichButton)
			    {
			    }				    			    
			})
		.setPositiveButton("Yes", new DialogInterface.OnClickListener()
			{
			    public void onClick(DialogInterface dialog, int whichButton)
			    {
			    	try
			    	{
			    		CCDirector.sharedDirector().end();
						System.exit(0);
			    	}
			    	catch(Exception e)
			    	{
			    		System.out.println("Error!");
			    	}
			    }
		    });
		AlertDialog dialog = builder.create();
		dialog.show();
	}	
	/**********************************************************/	
	public void sendFacebookAttach(String strImgName, int nScore)
    {
		// Follows the same steps as sendEmailAttach, without the EXTRA_EMAIL extra. It launches
		// every queried activity whose class name contains the filter string checked in the loop,
		// and only prints on any exception.
		try
	    {
	   		Intent shareIntent = new Intent(Intent.ACTION_SEND);
	   		shareIntent.setType("image/png");  
	   		shareIntent.putExtra(Intent.EXTRA_SUBJECT, "My Score Image");
	   		shareIntent.putExtra(Intent.EXTRA_TEXT,   "WOW! After hours of playing i just got " + nScore + "points on Polar Ice Jump Challenge (https://play.google.com/store/apps/details?id=" + this.getPackageName() + ").");
	   		shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("file:///" + Environment.getExternalStorageDirectory().toString() + strImgName));
	   		PackageManager manager = MainActivity.this.getApplicationContext().getPackageManager();
	   		List<ResolveInfo> list = manager.queryIntentActivities(shareIntent, 0);
	   		for (ResolveInfo app : list ){
	   			if ( app.activityInfo.name.contains("facebook") ){
	   				ActivityInfo activity = app.activityInfo;
	   				ComponentName name = new ComponentName(activity.applicationInfo.packageName, activity.name );
	   				shareIntent.addCategory(Intent.CATEGORY_LAUNCHER);
	   				shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
	   				shareIntent.setComponent(name);				
	   				startActivity(shareIntent);
	   			}					
	   		}
	    }
	    catch(Exception e)
	    {
	    	System.out.println("Facebook Error!");
	    }	    	    
    }    
	/**********************************************************/	
	public void sendTwitterAttach(String strImgName, int nScore)
	{
	    // Same flow as sendFacebookAttach with a different class-name filter string; every
	    // matching activity is launched, and errors are printed rather than thrown.
	    try
	    {
	    	Intent shareIntent = new Intent(Intent.ACTION_SEND);
	    	shareIntent.setType("image/png");  
	    	shareIntent.putExtra(Intent.EXTRA_SUBJECT, "My Score Image");
	    	shareIntent.putExtra(Intent.EXTRA_TEXT,   "WOW! After hours of playing i just got " + nScore + "points on Polar Ice Jump Challenge (https://play.google.com/store/apps/details?id=" + this.getPackageName() + ").");
	    	shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("file:///" + Environment.getExternalStorageDirectory().toString() + strImgName));
	    	PackageManager manager = MainActivity.this.getApplicationContext().getPackageManager();
	    	List<ResolveInfo> list = manager.queryIntentActivities(shareIntent, 0);
	    	for ( ResolveInfo app : list ){
	    		if ( app.activityInfo.name.contains("twitter") ){
	    			ActivityInfo activity = app.activityInfo;
	    			ComponentName name = new ComponentName(activity.applicationInfo.packageName, activity.name );
	    			shareIntent.addCategory(Intent.CATEGORY_LAUNCHER);
	    			shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
	    			shareIntent.setComponent(name);				
	    			startActivity(shareIntent);
	    		}					
	    	}
	    }
	    catch(Exception e)
	    {
	    	System.out.println("Twitter Errro!");
	    }	    	    
    }
	/**********************************************************/
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (!this.isCreated) {
			this.isCreated = true;			
		}

		super.onCreate(savedInstanceState);
        // The no-title feature has to be requested before setContentView below, because Android
        // rejects window features requested after content is set.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        
        mGLSurfaceView = new CCGLSurfaceView(this);
        setContentView(mGLSurfaceView);
        // Screen size and scale go into Global before any layer is built, since layers such as
        // LogoLayer and IntroScene position nodes with Global.G_SWIDTH and Global.G_SHEIGHT.
        getScaledCoordinate();
        
        // Attaches the director to the GL view; the scenes run below draw into this view.
        CCDirector.sharedDirector().attachInView(mGLSurfaceView);
	 	Global.MainActivity = this;
	 	RevMob.start(this, "YOUR_REVMOB_APP_ID");
	 	
		// RevMob ad callbacks: a received ad is logged, a displayed ad pauses the scheduler and
		// actions of Global.g_lGameLayer, and the other events do nothing.
		RevMobAdsListener listener = new RevMobAdsListener() {
		    public void onRevMobAdReceived() {
		        Log.i("[RevMob]", "onAdReceived");
		    }

		    public void onRevMobAdNotReceived(String message) {
		    }

		    public void onRevMobAdDismiss() {
		    }

		    public void onRevMobAdDisplayed() {	
		    	Global.g_lGameLayer.pauseSchedulerAndActions();
		    }

		    public void onRevMobAdClicked() {
		    }

		};
	    
	 	// Chartboost is set up in this order: the shared instance, then onCreate with the
	 	// delegate, then startSession, then onStart, all before the first scene runs.
	 	cb = Chartboost.sharedChartboost();
 		
 		String appId = "YOUR_CHARTBOOST_APP_ID";
         String appSignature = "YOUR_CHARTBOOST_APP_SIGNATURE";

         // This activity receives the Chartboost delegate callbacks.
         chartBoostDelegate = createChartboostDelegate();

         // Initialize the Chartboost instance
         cb.onCreate(this, appId, appSignature, chartBoostDelegate);
         // Start a session
         cb.startSession();
         cb.onStart(this);

	 	// Ten entries each for the survival, time and distance scores. They are allocated before
	 	// LogoLayer is built, whose constructor calls Global.fileInfoLoad.
	 	Global.scoreSurvivalArray = new int[10];
	 	Global.scoreTimeArray = new float[10];
	 	Global.scoreDistanceArray = new int[10];
	    CCScene scene = CCScene.node();
	    LogoLayer logoLayer = new LogoLayer();
	    scene.addChild(logoLayer);
	 	// runWithScene starts the first scene; every later switch in this file uses replaceScene.
	 	CCDirector.sharedDirector().runWithScene(scene);
	 	Global.g_Activity = this;
	 	// Sounds are preloaded only after the director runs, because preloadSounds takes its
	 	// context from the director's activity.
	 	preloadSounds();
	 }
	/**********************************************************/
	private void getScaledCoordinate()
	{
		// Measures the display in pixels and derives scale factors against a 768 by 1024 layout.
		// For example, a 1080 by 1920 screen gives G_SCALEX 1080 / 768 = 1.40625 and G_SCALEY 1920
		// / 1024 = 1.875. The two scales differ whenever the aspect ratio is not 3:4.
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		Global.G_SWIDTH = metrics.widthPixels;
		Global.G_SHEIGHT = metrics.heightPixels;
		Global.G_SCALEX = Global.G_SWIDTH / 768.0f;
		Global.G_SCALEY = Global.G_SHEIGHT / 1024.0f;
	}	
	/**********************************************************/
	void preloadSounds()
	{
   		// Loads the background track as music and every other clip as a short effect ahead of use,
   		// each through the application context of the director's activity.
   		SoundEngine.sharedEngine().preloadSound(CCDirector.sharedDirector().getActivity().getApplicationContext(), R.raw.bg);
   		SoundEngine.sharedEngine().preloadEffect(CCDirector.sharedDirector().getActivity().getApplicationContext(), R.raw.sndbuttonclass1);
   		SoundEngine.sharedEngine().preloadEffect(CCDirector.sharedDirector().getActivity().getApplicationContext(), R.raw.sndbuttonclass2);
   		SoundEngine.sharedEngine().preloadEffect(CCDirector.sharedDirector().getActivity().getApplicationContext(), R.raw.sndbuttonclass3);   		
   		SoundEngine.sharedEngine().preloadEffect(CCDirector.sharedDirector().getActivity().getApplicationContext(), R.raw.sndbuttonclass4);
   		SoundEngine.sharedEngine().preloadEffect(CCDirector.sharedDirector().getActivity().getApplicationContext(), R.raw.sndgamestart);
   		SoundEngine.sharedEngine().preloadEffect(CCDirector.sharedDirector().getActivity().getApplicationContext(), R.raw.sndincorrect);
   		SoundEngine.sharedEngine().preloadEffect(CCDirector.sharedDirector().getActivity().getApplicationContext(), R.raw.sndlaugh0);
   		SoundEngine.sharedEngine().preloadEffect(CCDirector.sharedDirector().getActivity().getApplicationContext(), R.raw.sndlaugh1);
   		SoundEngine.sharedEngine().preloadEffect(CCDirector.sharedDirector().getActivity().getApplicationContext(), R.raw.sndscores);
   		SoundEngine.sharedEngine().preloadEffect(CCDirector.sharedDirector().getActivity().getApplicationContext(), R.raw.sndstep0);
   		SoundEngine.sharedEngine().preloadEffect(CCDirector.sharedDirector().getActivity().getApplicationContext(), R.raw.sndstep1);
   		SoundEngine.sharedEngine().preloadEffect(CCDirector.sharedDirector().getActivity().getApplicationContext(), R.raw.sndstep2);
   		SoundEngine.sharedEngine().preloadEffect(CCDirector.sharedDirector().getActivity().getApplicationContext(), R.raw.sndstep3);
   		SoundEngine.sharedEngine().preloadEffect(CCDirector.sharedDirector().getActivity().getApplicationContext(), R.raw.sndstep4);
   		SoundEngine.sharedEngine().preloadEffect(CCDirector.sharedDirector().getActivity().getApplicationContext(), R.raw.sndstep5);
   		SoundEngine.sharedEngine().preloadEffect(CCDirector.sharedDirector().getActivity().getApplicationContext(), R.raw.sndstep6);
   		SoundEngine.sharedEngine().preloadEffect(CCDirector.sharedDirector().getActivity().getApplicationContext(), R.raw.sndstep7);
   		SoundEngine.sharedEngine().preloadEffect(CCDirector.sharedDirector().getActivity().getApplicationContext(), R.raw.sndwin);
	}
    /**********************************************************/
	public static class LogoLayer extends CCLayer
	{
		CCSprite preloaderBar;
        /**********************************************************/
		@Override
		public void onExit() {
			// Detaches the splash sprite and any other children with cleanup before the base class
			// exits.
			removeAllChildren(true);
			super.onExit();
		}
		/**********************************************************/
		public LogoLayer() {
			// Loads saved data through Global.fileInfoLoad and centres the Default splash sprite.
			// After a 2 second delay, callEnd moves on.
			Global.fileInfoLoad();
			Global.newSprite("Default", Global.G_SWIDTH/2.0f, Global.G_SHEIGHT/2.0f, this, -1, 0);
			
			// CCCallFuncN looks up callEnd by name and passes this node as the sender, so the
			// method must stay public with that name and an Object parameter.
			this.runAction(CCSequence.actions(CCDelayTime.action(2.0f),
					CCCallFuncN.action(this, "callEnd")));
		}
       /**********************************************************/
		public void callEnd(Object sender) {			
		    // Replaces the splash with a fresh MainScene, which triggers LogoLayer's onExit.
		    CCScene scene = CCScene.node();
		    MainScene mainLayer = new MainScene();
		    scene.addChild(mainLayer);
		 	CCDirector.sharedDirector().replaceScene(scene);
		}
	}
	/**********************************************************/
    public void onShowLeaderboard() {
   	    // Starts FirstActivity on top of this activity, leaving the game activity in place
   	    // underneath.
   	    Intent mainIntent = new Intent(this, FirstActivity.class);
   	    startActivity(mainIntent);
    }	
	/**********************************************************/
	public void showRateUs()
	{		
    	// Posts the work to the UI thread. It first opens the market URI for this package. If that
    	// start throws, for example because no app handles that scheme, it switches to the web
    	// store page, sets Global.g_bRateus, hides the main layer's rate button and saves game
    	// info before starting again. A second failure is silently ignored.
    	runOnUiThread(new Runnable(){
    		public void run(){
    			Intent intent = new Intent(android.content.Intent.ACTION_VIEW);	
    			try {
    				intent.setData(Uri.parse("market://details?id=" + getPackageName()));
    				startActivity(intent);
    			} catch(Exception e) {
    				try {
        				intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName()));	
        				Global.g_bRateus = true;
        				Global.g_lMainLayer.m_mRate.setVisible(false);
        				Global.saveGameInfo();
        				startActivity(intent);
    				} catch(Exception exception){
		 			}
    			}
    		}
    	});
	}
	/**********************************************************/
	@Override
	protected void onDestroy() {
		// After the base class runs, releases the sound effects, textures, pending actions and
		// sprite frames, then ends the director.
		super.onDestroy();
		SoundEngine.sharedEngine().realesAllEffects();
		CCTextureCache.sharedTextureCache().removeAllTextures();
	    CCActionManager.sharedManager().removeAllActions();
		CCSpriteFrameCache.sharedSpriteFrameCache().removeAllSpriteFrames();
		CCDirector.sharedDirector().end();
	}
	/**********************************************************/
	@Override
	protected void onPause() {
		super.onPause();
		// The shared GameScene may be null, so it is paused only when present; the director and
		// music are paused in every case.
		if (GameScene.sharedGameLayer() != null)
			GameScene.sharedGameLayer().onPause();
		CCDirector.sharedDirector().pause();
	    SoundEngine.sharedEngine().pauseSound();
	}
	/**********************************************************/
	@Override
	protected void onResume() {
		super.onResume();
		// Uses the same null check as onPause before resuming the game layer, then resumes the
		// director.
		if (GameScene.sharedGameLayer() != null)
			GameScene.sharedGameLayer().onResume();
		CCDirector.sharedDirector().onResume();
	}		
}
