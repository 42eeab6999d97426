/*
 * Hosts the native game library in a Cocos2d-x activity and exposes static entry points for
 * sharing, Google Play Games leaderboards, back-key state and a quit dialog. onCreate stores the
 * activity in the static mActivity, which the static entry points read, so they must run after
 * onCreate. Resume and pause are forwarded to SessionTracker, and activity results go to the
 * GameHelper.
 */
package com.zalvevex.microtrip;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.google.android.gms.games.Games;
import com.quanenix.analytics.SessionTracker;

import java.util.HashMap;
import java.util.Map;

import org.cocos2dx.lib.Cocos2dxActivity;

public class Microtrip extends Cocos2dxActivity implements GameHelper.GameHelperListener
{
    // Back key pressed flag
    private static boolean backKeyPressed = false;

    // Client used to sign in with Google APIs
    protected GameHelper mHelper;
    
    static{
    	// Loads libgame.so when the class is initialized, before any instance exists.
    	System.loadLibrary("game");
    }
    
    protected void onDestroy(){
        super.onDestroy();
        // Ends the whole process after destruction, so static state such as backKeyPressed and
        // mActivity does not carry over into a later launch.
        System.exit(0);
    }
    
    @Override
	protected void onResume() {
		super.onResume();
		SessionTracker.onResume(this);
	}


	@Override
	protected void onPause() {
		super.onPause();
		SessionTracker.onPause(this);
	}

	
	@Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);     
        AppInitializer.initialize(this);
        // The static helpers below dereference mActivity and would throw if they were called
        // before this point.
        mContext = getApplicationContext();
        mActivity = this;
        setBackKeyPressed(false);
        if (mHelper == null)
        	getGameHelper();        
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
         
    public static void loadAds(){
    	Microtrip.mActivity.runOnUiThread(new Runnable(){
     		@Override
     		public void run(){
     		}
     	});
    }
    public static void displayInterstitial(){
    	Microtrip.mActivity.runOnUiThread(new Runnable(){
    		@Override
    		public void run(){
    		}
    	});
    }
    static void openTwitterPanel(String str) {
    	Intent sendIntent = new Intent();
    	sendIntent.setAction(Intent.ACTION_SEND);
    	sendIntent.putExtra(Intent.EXTRA_TEXT, str);
    	sendIntent.setType("text/plain");
    	// Wraps the send intent in a chooser so the user can pick which app shares the plain text.
    	Microtrip.mActivity.startActivity(Intent.createChooser(sendIntent, "Share Microtrip"));
    }
    
    static void leaderboardSignIn() { 
    	// Posted to the UI thread; setup registers this activity as the listener before onStart is
    	// called on the helper.
    	Microtrip.mActivity.runOnUiThread(new Runnable() {
    	    public void run() {
        	// 登入 Google Play    	    			
        		((Microtrip)Microtrip.mActivity).getGameHelper().setup((GameHelper.GameHelperListener)Microtrip.mActivity);
        		((Microtrip)mActivity).getGameHelper().onStart(mActivity);
    	    		}
    		});
    }
    
    static void submitScore(int score) {
    	// When the player is not signed in, the score is dropped without any message.
    	if(((Microtrip)mActivity).getGameHelper().isSignedIn())
    		Games.Leaderboards.
    	    	submitScore(((Microtrip)mActivity).getGameHelper().getApiClient(), "YOUR_LEADERBOARD_ID", score);
    }
    
    static void showLeaderboard() {
    	Microtrip.mActivity.runOnUiThread(new Runnable() {
    		public void run() {
    			// 5001 is the request code that returns through onActivityResult, which forwards
    			// it to the helper.
    			if (((Microtrip)mActivity).getGameHelper().isSignedIn())
    	    		Microtrip.mActivity.startActivityForResult(Games.Leaderboards.getLeaderboardIntent(
    	    	    		((Microtrip)mActivity).getGameHelper().getApiClient(), "YOUR_LEADERBOARD_ID"), 5001);  	    			
    	    		}
    			});
    }
    
    public GameHelper getGameHelper() {
    	// Builds the helper once for the games client, with debug logging following the build's
    	// DEBUG flag.
    	if(mHelper==null) {
    		mHelper=new GameHelper(this, GameHelper.CLIENT_GAMES);
    		mHelper.enableDebugLog(BuildConfig.DEBUG);
    	}
    	return mHelper;
    }
    
    static void flurryLogLevelFinished(String score,
			String versus, String turnNum, String maxScore, String playerLife) {
		Map<String, String> eventParams = new HashMap<String, String>();
		eventParams.put("Score", score);
		eventParams.put("controlScheme", versus);
		eventParams.put("pillTakenCount", turnNum);
		eventParams.put("bigMonsterHit", maxScore);
		eventParams.put("smallMonsterHit", playerLife);
	}
           
    @Override
    public void onSignInFailed() {
    }
    @Override
    public void onSignInSucceeded() {
    }
    @Override
    public void onActivityResult(int request, int response,  Intent data) {    	
		super.onActivityResult(request, response, data);    	    	
		// onCreate already created mHelper, so it is non-null here, and it sees every result,
		// including the leaderboard's 5001.
		mHelper.onActivityResult(request, response, data);    	
    }
     

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only records the press; the event still reaches the superclass, and callers read the
        // flag through isBackKeyPressed.
        if (keyCode == KeyEvent.KEYCODE_BACK ) {
        	setBackKeyPressed(true);
        }
        return super.onKeyDown(keyCode, event);
    }
    
    public static int isBackKeyPressed() {
    	// Encodes the flag as an int: pressed gives 1, not pressed gives 0.
    	return backKeyPressed ? 1 : 0;
    }
    
    public static void setBackKeyPressed(boolean pressed) {
    	backKeyPressed = pressed;
    }
    
    public static void resetBackKeyPressed() {
    	backKeyPressed = false;
    }
    
    public static void showQuitConfirmation() {
    	mActivity.runOnUiThread(new Runnable() {
    		@Override
			public void run() {
    			// Shown on the UI thread. Choosing yes finishes the activity, which leads to
    			// onDestroy and the process exit, while no only closes the dialog.
    			new AlertDialog.Builder(mActivity)
    			.setTitle("退出游戏")
    			.setMessage("你确定要退出游戏？")
    			.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
    				public void onClick(DialogInterface dialog, int which) {
    					mActivity.finish();
    				}
    			})
    			.setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
    				public void onClick(DialogInterface dialog, int which) {
    			// 取消的button
    				}
    			})
    			.setIcon(android.R.drawable.ic_dialog_alert)
    			.show();
    		}
    	});
    }
    
    private static Context mContext = null;
    /**
     * Set in onCreate and never cleared; the static UI and leaderboard methods read it.
     */
    static Activity mActivity = null;
}
