// Stand-in for the cocos2d engine's CCMenuItemToggle: shows one of its items; activation moves to
// the next one before the selector is called.
package org.cocos2d.menus;

public class CCMenuItemToggle extends CCMenuItem {
	private final CCMenuItem[] items;
	private int selectedIndex;

	public static CCMenuItemToggle item(Object target, String selector, CCMenuItem... items) {
		return new CCMenuItemToggle(target, selector, items);
	}

	protected CCMenuItemToggle(Object target, String selector, CCMenuItem... items) {
		super(target, selector);
		this.items = items;
		setSelectedIndex(0);
	}

	public void setSelectedIndex(int index) {
		selectedIndex = index;
		setContentSize(items[index].getContentSize());
	}

	public int getSelectedIndex() {
		return selectedIndex;
	}

	@Override
	public void activate() {
		if (isEnabled())
			setSelectedIndex((selectedIndex + 1) % items.length);
		super.activate();
	}

	@Override
	public void selected() {
		super.selected();
		items[selectedIndex].selected();
	}

	@Override
	public void unselected() {
		super.unselected();
		items[selectedIndex].unselected();
	}

	@Override
	public String toString() {
		return items[selectedIndex].toString();
	}
}
