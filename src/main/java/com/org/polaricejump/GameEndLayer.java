/*
 * End-of-game screen. The constructor draws a blue or pink background, chosen by
 * Global.g_bGameSuccess, plus the button menu. The result then arrives through setSurvivalScore,
 * setTimeScore or setDistanceScore. Each reads the stored best, may merge the new score into a
 * ten-entry table kept under keys "SCORE_<mode>_<index>" and the matching Global array, and adds
 * the GAME OVER, STEP and BEST labels. Recording happens only while Global.g_bGameEnd is true and
 * then clears it, so each game end is stored once.
 */
package com.org.polaricejump;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.ccColor3B;

public class GameEndLayer extends CCLayer
{
	private static GameEndLayer _sharedGameLayer = null;
	CCNode bufferSprite[];
	final int bufferSpriteNum = 24;
	CCMenu menu, menu1;
	CCMenuItemImage m_mMenu;
	CCMenuItemImage m_mRetry;
	CCMenuItemImage m_mRate;
	CCMenuItemImage m_mBack, m_mFB, m_mTW, m_mML, m_mScore;
	int m_iScore;
	
	public GameEndLayer()
	{
		createBackground();
		Global.g_curGameScene = 4;
		initVariable();
		// Registers this layer globally and sets the main-layer reference to null.
		Global.g_lMainLayer = null;
		Global.g_lGameEndLayer = this;
		_sharedGameLayer = this;
		Global.showAds();
		setIsTouchEnabled(true);
	}
	
	public static GameEndLayer sharedGameLayer()
	{
		return _sharedGameLayer;
	}
	
	public void initVariable()
	{
		
	}
	
	public void recordSurvivalScoreInt(int nScore)
	{
		// Keeps the ten slots in descending order by carrying each displaced value down. With
		// stored 50,30,20,0,... and nScore 40, slot 1 takes 40 and carries 30, slot 2 takes 30 and
		// carries 20, and slot 3 takes 20, giving 50,40,30,20,0. A tie does not displace, so the
		// new score lands after equal ones. The value pushed past slot 9 is dropped.
		for(int i = 0 ; i < 10 ; i++)
		{
			int recordScore = Global.getIntegerForKey("SCORE_" + Global.g_iGameMode + "_" + i);
    		Global.scoreSurvivalArray[i] = recordScore;
    		
    		if(recordScore < nScore)
    		{
                Global.setIntegerForKey("SCORE_" + Global.g_iGameMode + "_" + i, nScore);
                Global.scoreSurvivalArray[i] = nScore;
                nScore = recordScore;
    		}
		}
	}
	
	public void recordTimeScoreFloat(float fScore)
	{
		for(int i = 0 ; i < 10 ; i++)
		{
			float recordScore = Global.getFloatForKey("SCORE_" + Global.g_iGameMode + "_" + i);
			Global.scoreTimeArray[i] = recordScore;
    		// Lower times rank higher, and a stored 0 counts as an empty slot. With stored
    		// 12.5,15,0 and fScore 13, slot 0 keeps 12.5, slot 1 takes 13, 15 moves into the empty
    		// slot 2, and the carried 0 leaves the rest at 0.
    		if(recordScore > fScore || recordScore == 0)
    		{
    			Global.setFloatForKey("SCORE_" + Global.g_iGameMode + "_" + i, fScore);
    			Global.scoreTimeArray[i] = fScore;
    			fScore = recordScore;
    		}
		}
	}
	
	public void recordDistanceScoreInt(int nScore)
	{
		// Same descending insertion as the survival table, mirrored in Global.scoreDistanceArray.
		for(int i = 0 ; i < 10 ; i++)
		{
			int recordScore = Global.getIntegerForKey("SCORE_" + Global.g_iGameMode + "_" + i);
    		Global.scoreDistanceArray[i] = recordScore;
    		if(recordScore < nScore)
    		{
                Global.setIntegerForKey("SCORE_" + Global.g_iGameMode + "_" + i, nScore);
                Global.scoreDistanceArray[i] = nScore;
                nScore = recordScore;
    		}
		}
	}
	
	
	public void updateReteButton()
	{
		menu.removeChild(m_mRate, true);
	}
	
	public void setSurvivalScore(int nScore)
	{	
		// Best is the larger of the stored top slot and this score, taken before the table is
		// updated, so a new record shows as BEST at once. Survival scores are stored whether or
		// not the game counted as a success.
		int recordScore = Global.getIntegerForKey("SCORE_" + Global.g_iGameMode + "_" + 0);
		if(recordScore < nScore)
			recordScore = nScore; 
		
		if(Global.g_bGameEnd)
		{
			recordSurvivalScoreInt(nScore);
    		Global.g_bGameEnd = false;
		}
		
		Global.g_SurvivalScore = recordScore;
		m_iScore = nScore;
		
		Global.newLabel("GAME OVER", "Gang of Three", 56, ccColor3B.ccc3(0, 0, 0), Global.G_SWIDTH / 2, 
				Global.getY(160), this, 0, 0);
		
		Global.newLabel("STEP   " + nScore, "Gang of Three", 48, ccColor3B.ccc3(255, 0, 0), Global.G_SWIDTH / 2, 
				Global.getY(260), this, 0, 0);
		
		Global.newLabel("BEST   " + recordScore, "Gang of Three", 48, ccColor3B.ccc3(0, 255, 0), Global.G_SWIDTH / 2, 
				Global.getY(360), this, 0, 0);
	}
	
	public void setTimeScore(float fScore)
	{
		float recordScore = Global.getFloatForKey("SCORE_" + Global.g_iGameMode + "_" + 0);
		
		Global.newLabel("GAME OVER", "Gang of Three", 56, ccColor3B.ccc3(0, 0, 0), Global.G_SWIDTH / 2, 
				Global.getY(160), this, 0, 0);
		
		if(Global.g_bGameSuccess)
		{
			// Time is recorded only on success. A failed run shows GAME OVER and the stored best,
			// with no STEP label.
			if(recordScore > fScore || recordScore == 0)
	    		recordScore = fScore;
			
			if(Global.g_bGameEnd)
			{
				recordTimeScoreFloat(fScore);
	    		Global.g_bGameEnd = false;
			}
			// Truncated for sharing, so 13.7 is sent as 13.
			m_iScore = (int)fScore;
			Global.newLabel("STEP   " + fScore, "Gang of Three", 48, ccColor3B.ccc3(255, 0, 0), Global.G_SWIDTH / 2, 
					Global.getY(260), this, 0, 0);
			
			Global.newLabel("BEST   " + recordScore, "Gang of Three", 48, ccColor3B.ccc3(0, 255, 0), Global.G_SWIDTH / 2, 
					Global.getY(360), this, 0, 0);
		}
		
		else{
			Global.newLabel("BEST   " + recordScore, "Gang of Three", 48, ccColor3B.ccc3(0, 255, 0), Global.G_SWIDTH / 2, 
					Global.getY(360), this, 0, 0);
		}
		
		
	}
	
	public void setDistanceScore(int nScore)
	{
		int recordScore = Global.getIntegerForKey("SCORE_" + Global.g_iGameMode + "_" + 0);
		
		Global.newLabel("GAME OVER", "Gang of Three", 56, ccColor3B.ccc3(0, 0, 0), Global.G_SWIDTH / 2, 
				Global.getY(160), this, 0, 0);
		
		if(Global.g_bGameSuccess)
		{
			// On failure the distance is still shown, but it is not stored and m_iScore is left
			// unchanged.
			if(recordScore < nScore)
				recordScore = nScore;
			
			if(Global.g_bGameEnd)
			{
				recordDistanceScoreInt(nScore);
				Global.g_bGameEnd = false;
			}
			m_iScore = nScore;
			Global.newLabel("STEP   " + nScore, "Gang of Three", 48, ccColor3B.ccc3(255, 0, 0), Global.G_SWIDTH / 2, 
					Global.getY(260), this, 0, 0);
			
			Global.newLabel("BEST   " + recordScore, "Gang of Three", 48, ccColor3B.ccc3(0, 255, 0), Global.G_SWIDTH / 2, 
					Global.getY(360), this, 0, 0);
		}
		else
		{
			Global.newLabel("STEP   " + nScore, "Gang of Three", 48, ccColor3B.ccc3(255, 0, 0), Global.G_SWIDTH / 2, 
					Global.getY(260), this, 0, 0);
			Global.newLabel("BEST   " + recordScore, "Gang of Three", 48, ccColor3B.ccc3(0, 255, 0), Global.G_SWIDTH / 2, 
					Global.getY(360), this, 0, 0);
		}
	}
	
	public void createBackground()
	{
		if(Global.g_bGameSuccess)
			Global.newSprite("mgBackgroundBlue", Global.G_SWIDTH / 2, Global.G_SHEIGHT / 2, this, -1, 0 );
		else
			Global.newSprite("mgBackgroundPink", Global.G_SWIDTH / 2, Global.G_SHEIGHT / 2, this, -1, 0 );
		
		// All buttons share the centre column except the three share buttons, which sit on one row
		// at a quarter, half and three quarters of the width.
		m_mRetry = Global.newButton("retry", Global.G_SWIDTH / 2, Global.getY(450),
				this, "onClickRetry", false, 2);
		
		m_mRate = Global.newButton("rate", Global.G_SWIDTH / 2, Global.getY(750),
				this, "onClickRate", false, 2);
		
		m_mScore = Global.newButton("scores", Global.G_SWIDTH / 2, Global.getY(550),
				this, "onClickScore", false, 2);
		
		m_mMenu = Global.newButton("menu", Global.G_SWIDTH / 2, Global.getY(650),
				this, "onClickMenu", false, 2);
		
		m_mFB = Global.newButton("fb", Global.G_SWIDTH / 4, Global.getY(850),
				this, "onClickFB", false, 2);
		
		m_mTW = Global.newButton("tw", Global.G_SWIDTH * 2 / 4, Global.getY(850),
				this, "onClickTW", false, 2);
		
		m_mML = Global.newButton("email", Global.G_SWIDTH * 3 / 4, Global.getY(850),
				this, "onClickMail", false, 2);
		
		menu = CCMenu.menu(m_mMenu, m_mScore, m_mRetry, m_mFB, m_mML, m_mTW);
		menu.setPosition(CGPoint.ccp(0, 0));
		addChild(menu, 10);
	}
	
	
	public void updateRateButton()
	{
		menu.removeChild(m_mRate, true);
	}
	
	public void onClickScore(Object sender)
	{
		Global.playEffect(R.raw.sndscores);
		Global.MainActivity.onShowLeaderboard();
	}
	
	public void onClickRate(Object sender)
	{
		Global.playEffect(R.raw.sndwin);
		Global.playEffect(R.raw.sndbuttonclass1);
		Global.MainActivity.showRateUs();
	}
	
	 public void onClickMenu(Object sender)
	 {
		 Global.playEffect(R.raw.sndbuttonclass1);
		 CCScene mainScene = CCScene.node();
		 MainScene mainLayer = new MainScene();
		 mainScene.addChild( mainLayer );
		 CCDirector.sharedDirector().replaceScene(mainScene);
	 }
	 
	 public void onClickRetry(Object sender){
		 Global.playEffect(R.raw.sndretry);
		 CCScene introScene = CCScene.node();
		 IntroScene introLayer = new IntroScene();
		 introScene.addChild( introLayer );
		 // Global.g_iGameMode is not changed here, so the retry reaches IntroScene with the mode
		 // just played.
		 CCDirector.sharedDirector().replaceScene(introScene);
	 }
	 
	 public void onClickFB(Object sender)
	 {
		 Global.playEffect(R.raw.sndbuttonclass1);
		 Global.MainActivity.sendFacebookAttach("whitetileflow", m_iScore);
	 }
	 
	 public void onClickTW(Object sender)
	 {
		 Global.playEffect(R.raw.sndbuttonclass1);
		 Global.MainActivity.sendTwitterAttach("whitetileflow", m_iScore);
	 }
	 
	 public void onClickMail(Object sender)
	 {
		 Global.playEffect(R.raw.sndbuttonclass1);
		 Global.MainActivity.sendEmailAttach("whitetileflow", m_iScore);
	 }
	
	@Override
	public void onExit() 
	{
		// Actions and schedules stop and children are cleaned up before the base exit runs.
		stopAllActions();
		unscheduleAllSelectors();
		removeAllChildren(true);
		super.onExit();
	}
}
