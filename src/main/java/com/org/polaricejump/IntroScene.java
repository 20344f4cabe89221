/*
 * Builds the pre-game screen shown before GameScene: a background, prompt text chosen by
 * Global.g_iGameMode, a play button, and a toggle with its label. The constructor sets
 * Global.g_curGameScene to 2 and registers itself as the shared instance. MainActivity.onKeyDown
 * uses both to remove this layer and go back to ChooseScene. The play button's onNext swaps in a
 * new scene holding a GameScene. The toggle's onCheck flips Global.g_bToggleCheck, and the current
 * value of that flag also sets the toggle's starting state.
 */
package com.org.polaricejump;

import android.view.MotionEvent;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.menus.CCMenuItemToggle;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.ccColor3B;

public class IntroScene extends CCLayer
{
    /**********************************************************/
    private static IntroScene _sharedGameLayer = null;
    /**
     * Returns the most recently constructed IntroScene, or null if none has been built yet; onExit
     * does not clear this reference.
     */
    public static IntroScene sharedGameLayer()
    {
        return _sharedGameLayer;
    }
    /**********************************************************/
    CCMenu menu;
    /**********************************************************/
    CCMenuItemToggle m_ToggleCheck;
    /**********************************************************/
    CCMenuItemImage m_Play;
    /**********************************************************/
    public IntroScene()
    {
    	this.setIsTouchEnabled( true );
    	Global.g_curGameScene = 2;
    	_sharedGameLayer = this;
    	createBackground();
    }
    /**********************************************************/
    public void createBackground()
    {
    	Global.newSprite("main_bg", Global.G_SWIDTH/2.0f, Global.G_SHEIGHT/2.0f, this, -1, 0);
    	// Modes 0 and 1 each get a single prompt line at Y 420; any other mode value gets the
    	// two-line prompt below, at Y 350 and 420.
    	if (Global.g_iGameMode == 0) {
    		Global.newLabel("HOW LONG CAN YOU SURVIVE?", "go3v2.ttf", 40, ccColor3B.ccc3(0, 0, 0), Global.G_SWIDTH/2.0f, Global.getY(420), this, 12, 2);
    	}
    	else if (Global.g_iGameMode == 1) {
    		Global.newLabel("HOW FAST CAN YOU GO? ", "go3v2.ttf", 40, ccColor3B.ccc3(0, 0, 0), Global.G_SWIDTH/2.0f, Global.getY(420), this, 12, 2);    		    		
    	}
    	else {
    		Global.newLabel("HOW MANY STEPS CAN YOU", "go3v2.ttf", 40, ccColor3B.ccc3(0, 0, 0), Global.G_SWIDTH/2.0f, Global.getY(350), this, 12, 2);
    		Global.newLabel("TAKE IN 30 SECONDS?", "go3v2.ttf", 40, ccColor3B.ccc3(0, 0, 0), Global.G_SWIDTH/2.0f, Global.getY(420), this, 12, 2);    		    		
    	}

		Global.newLabel("TAP BUTTON TO PLAY!", "go3v2.ttf", 40, ccColor3B.ccc3(255, 0, 0), Global.G_SWIDTH/2.0f, Global.getY(820), this, 12, 2);

		// The string "onNext" names the callback for this button, so it must match the method of
		// that name further down; the same holds for "onCheck" on the toggle.
		m_Play = Global.newButton("next", Global.getX(600), Global.getY(920), this, "onNext", false, 0);
		m_Play.setScale(0.8f);
		
		m_ToggleCheck = Global.newToggleButton("check", Global.getX(200), Global.getY(650), this, "onCheck", false, 0);
		Global.newLabel("Visible Trace", "go3v2.ttf", 30, ccColor3B.ccc3(0, 0, 255), Global.getX(400), Global.getY(650), this, 12, 2);
		
		// Only items placed in a CCMenu respond to taps. Moving the menu to the origin makes the
		// items' positions count from the screen corner rather than from the menu's default
		// centre.
		menu = CCMenu.menu(m_Play, m_ToggleCheck);
	    menu.setPosition(CGPoint.ccp(0, 0));
	    
	    // Index 1 is the toggle's second state. Selecting it here keeps the shown state in step
	    // with the flag that onCheck flips on every tap.
	    if (Global.g_bToggleCheck) {
	    	m_ToggleCheck.setSelectedIndex(1);
	    }

	    this.addChild(menu, 10);
    }
    /**********************************************************/
    public void onNext(Object sender)
	{
		// A fresh scene holding a new GameScene replaces the whole running scene, so this layer's
		// onExit runs next.
		CCScene scene = CCScene.node();
		scene.addChild(new GameScene());
		CCDirector.sharedDirector().replaceScene(scene);
	}
    /**********************************************************/
    public void onCheck(Object sender)
    {
    	Global.g_bToggleCheck = !Global.g_bToggleCheck;
    }
    /**********************************************************/
    @Override
    public boolean ccTouchesBegan(MotionEvent event) {
    	return super.ccTouchesBegan(event);
    }    
    /**********************************************************/
    public void onExit(){
        // Stops actions and scheduled timers and detaches all children with cleanup before the
        // base class finishes exiting.
        this.stopAllActions();
		this.unscheduleAllSelectors();
		this.removeAllChildren(true);
        super.onExit();
	}
    /**********************************************************/    
}
