/*
 * Stand-in for the host app's tab strip (com.astuetz.PagerSlidingTabStrip as its build ships it):
 * a HorizontalScrollView whose child 0 is the row of tabs, one per page of the ViewPager, showing
 * the page title or the icon given to setTabIcons. A click on a tab selects its page, the pager's
 * page events go on to the field delegatePageListener, and the selected tab is underlined.
 */
package com.astuetz;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

public class PagerSlidingTabStrip extends HorizontalScrollView
{
	public ViewPager.OnPageChangeListener delegatePageListener;

	private final LinearLayout tabsContainer;
	private final Paint paint = new Paint();
	private ViewPager pager;
	private int[] icons;
	private boolean shouldExpand, textAllCaps = true;
	private int textSize = 14, dividerColor, dividerWidth = 1, indicatorColor = 0xFF666666,
			indicatorHeight = 8, selected;

	public PagerSlidingTabStrip(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		setFillViewport(true);
		tabsContainer = new LinearLayout(context);
		tabsContainer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT));
		addView(tabsContainer);
		setWillNotDraw(false);
	}

	public void setTabIcons(int[] icons)
	{
		this.icons = icons;
	}

	public void setShouldExpand(boolean shouldExpand)
	{
		this.shouldExpand = shouldExpand;
	}

	public void setAllCaps(boolean textAllCaps)
	{
		this.textAllCaps = textAllCaps;
	}

	public void setTextSize(int textSizePx)
	{
		textSize = textSizePx;
	}

	public void setDividerColor(int dividerColor)
	{
		this.dividerColor = dividerColor;
	}

	public void setDividerWidth(int dividerWidthPx)
	{
		dividerWidth = dividerWidthPx;
	}

	public void setIndicatorColorResource(int indicatorColorRes)
	{
		indicatorColor = getResources().getColor(indicatorColorRes);
	}

	public void setIndicatorHeight(int indicatorHeightPx)
	{
		indicatorHeight = indicatorHeightPx;
	}

	/**
	 * Unlike the library, which throws IllegalStateException when the ViewPager has no adapter,
	 * this stub fails with a NullPointerException at getAdapter().getCount().
	 */
	public void setViewPager(ViewPager viewPager)
	{
		pager = viewPager;
		pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener()
		{
			@Override
			public void onPageScrolled(int position, float offset, int offsetPixels)
			{
				if (delegatePageListener != null)
				{
					delegatePageListener.onPageScrolled(position, offset, offsetPixels);
				}
			}

			@Override
			public void onPageSelected(int position)
			{
				selected = position;
				invalidate();
				if (delegatePageListener != null)
				{
					delegatePageListener.onPageSelected(position);
				}
			}

			@Override
			public void onPageScrollStateChanged(int state)
			{
				if (delegatePageListener != null)
				{
					delegatePageListener.onPageScrollStateChanged(state);
				}
			}
		});

		tabsContainer.removeAllViews();
		int count = pager.getAdapter().getCount();
		for (int position = 0; position < count; position++)
		{
			View tab;
			if (icons != null && position < icons.length)
			{
				ImageView image = new ImageView(getContext());
				image.setImageResource(icons[position]);
				tab = image;
			}
			else
			{
				TextView text = new TextView(getContext());
				text.setText(pager.getAdapter().getPageTitle(position));
				text.setAllCaps(textAllCaps);
				text.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
				text.setGravity(Gravity.CENTER);
				tab = text;
			}
			final int page = position;
			tab.setOnClickListener(v -> pager.setCurrentItem(page));
			tabsContainer.addView(tab, shouldExpand
					? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
					: new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
		}
		selected = pager.getCurrentItem();
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);
		int height = getHeight();
		paint.setColor(dividerColor);
		for (int i = 0; i < tabsContainer.getChildCount() - 1; i++)
		{
			View tab = tabsContainer.getChildAt(i);
			canvas.drawRect(tab.getRight(), height / 4f, tab.getRight() + dividerWidth,
					height * 3 / 4f, paint);
		}
		// The underline sits under the selected tab only and jumps when the selection changes,
		// whereas the library's indicator slides with the page scroll offset.
		View current = tabsContainer.getChildAt(selected);
		if (current != null)
		{
			paint.setColor(indicatorColor);
			canvas.drawRect(current.getLeft(), height - indicatorHeight, current.getRight(), height,
					paint);
		}
	}
}
