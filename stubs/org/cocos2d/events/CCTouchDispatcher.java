// Stand-in for the cocos2d engine's touch dispatcher: offers each touch to the targeted delegates
// by priority (lowest first); a swallowing delegate that takes the touch keeps it from the rest.
package org.cocos2d.events;

import android.view.MotionEvent;

import java.util.ArrayList;

import org.cocos2d.protocols.CCTouchDelegateProtocol;

public class CCTouchDispatcher {
	private static final CCTouchDispatcher _sharedDispatcher = new CCTouchDispatcher();

	private static class Handler {
		CCTouchDelegateProtocol delegate;
		int priority;
		boolean swallows;
	}

	private final ArrayList<Handler> handlers = new ArrayList<Handler>();
	private final ArrayList<CCTouchDelegateProtocol> claimed = new ArrayList<CCTouchDelegateProtocol>();

	public static CCTouchDispatcher sharedDispatcher() {
		return _sharedDispatcher;
	}

	public void addTargetedDelegate(CCTouchDelegateProtocol delegate, int priority, boolean swallows) {
		removeDelegate(delegate);
		Handler handler = new Handler();
		handler.delegate = delegate;
		handler.priority = priority;
		handler.swallows = swallows;
		int i = 0;
		while (i < handlers.size() && handlers.get(i).priority <= priority)
			i++;
		handlers.add(i, handler);
	}

	public void removeDelegate(CCTouchDelegateProtocol delegate) {
		for (int i = handlers.size() - 1; i >= 0; i--)
			if (handlers.get(i).delegate == delegate)
				handlers.remove(i);
		claimed.remove(delegate);
	}

	/**
	 * Delivers each event at once on the calling UI thread, whereas cocos2d-android queues touch
	 * events and dispatches them later on its GL thread.
	 */
	public void touchEvent(MotionEvent event) {
		if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
			claimed.clear();
			for (Handler handler : new ArrayList<Handler>(handlers)) {
				if (handlers.contains(handler) && handler.delegate.ccTouchesBegan(event)) {
					claimed.add(handler.delegate);
					if (handler.swallows)
						break;
				}
			}
			return;
		}
		for (CCTouchDelegateProtocol delegate : new ArrayList<CCTouchDelegateProtocol>(claimed)) {
			if (event.getActionMasked() == MotionEvent.ACTION_MOVE)
				delegate.ccTouchesMoved(event);
			else if (event.getActionMasked() == MotionEvent.ACTION_UP)
				delegate.ccTouchesEnded(event);
			else if (event.getActionMasked() == MotionEvent.ACTION_CANCEL)
				delegate.ccTouchesCancelled(event);
		}
		if (event.getActionMasked() != MotionEvent.ACTION_MOVE)
			claimed.clear();
	}
}
