// Stand-in for the RevMob ad SDK's listener.
package com.revmob;

public interface RevMobAdsListener {
	void onRevMobAdReceived();

	void onRevMobAdNotReceived(String message);

	void onRevMobAdDismiss();

	void onRevMobAdDisplayed();

	void onRevMobAdClicked();
}
