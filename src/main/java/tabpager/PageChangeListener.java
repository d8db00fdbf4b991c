package tabpager;

import androidx.viewpager.widget.ViewPager;

/**
 * Listens to the page changes that a tab strip passes on.
 */
public interface PageChangeListener extends ViewPager.OnPageChangeListener
{
}
