// Stand-in for the cocos2d engine's CCLabel: keeps its text, font, size and colour, and measures
// the text in that font (from assets when the name is a font file there). Nothing is drawn.
package org.cocos2d.nodes;

import android.graphics.Paint;
import android.graphics.Typeface;

import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;
import org.cocos2d.types.ccColor3B;

public class CCLabel extends CCNode {
	private final Paint paint = new Paint();
	private String string;
	private ccColor3B color = ccColor3B.ccc3(255, 255, 255);

	public static CCLabel makeLabel(String string, String fontName, float fontSize) {
		return new CCLabel(string, fontName, fontSize);
	}

	protected CCLabel(String string, String fontName, float fontSize) {
		setAnchorPoint(CGPoint.ccp(0.5f, 0.5f));
		paint.setTextSize(fontSize);
		paint.setTypeface(fontName.endsWith(".ttf")
				? Typeface.createFromAsset(CCDirector.sharedDirector().getActivity().getAssets(), fontName)
				: Typeface.create(fontName, Typeface.NORMAL));
		setString(string);
	}

	public void setString(String string) {
		this.string = string;
		// The height is the font size, not the line height that the engine's rendered text texture
		// would give.
		setContentSize(CGSize.make(paint.measureText(string), paint.getTextSize()));
	}

	public String getString() {
		return string;
	}

	public void setColor(ccColor3B color) {
		this.color = color;
	}

	@Override
	public String toString() {
		return "\"" + string + "\"";
	}
}
