package tabs;

import android.view.View;

import androidx.appcompat.widget.PopupMenu;

import com.astuetz.PagerSlidingTabStrip;

/**
 * A screen with a tab strip and a popup menu, which handles the menu's clicks itself.
 */
public interface TabStripHost extends PopupMenu.OnMenuItemClickListener
{
	PagerSlidingTabStrip getTabStrip();

	void showPopup(View anchor);
}
