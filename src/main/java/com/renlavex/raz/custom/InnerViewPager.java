/*
 * A ViewPager that decides, for each horizontal move, whether to keep the gesture or let it pass
 * on, based on the move's direction and whether the first or last page is showing. Both handlers
 * store the X of the down event in lastX and update it on every move, so each move's delta is
 * measured from the previous event, not from the down point. Moves read getAdapter(), so an
 * adapter must be set before the pager is touched.
 */
package com.renlavex.raz.custom;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class InnerViewPager extends ViewPager{

	private int lastX;
	
	public InnerViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        switch (ev.getAction()) {

        case MotionEvent.ACTION_DOWN:
            lastX = (int) ev.getX();
            return super.onInterceptTouchEvent(ev);

        case MotionEvent.ACTION_MOVE:

            // Positive when the finger moved left since the last event; e.g. lastX 300 and x 280
            // give 20.
            int dealtX = lastX - (int) ev.getX();
            
            lastX = (int) ev.getX();
            
            // Despite the names, previous is true when the last page is showing and next is true
            // when the first page is showing.
            boolean previous = getCurrentItem() == getAdapter()
                    .getCount() - 1;
            
            boolean next = getCurrentItem() == 0;
            
            // A leftward move is declined only on the first page, and any other move only on the
            // last page; in every other case the pager intercepts.
            if (dealtX > 0) {
            	
                if (next) {
                	
                    return false;
                    
                } else {
                	
                    return true;
                    
                }
                
            } else {
            	
                if (previous) {
                	
                    return false;
                    
                } else {
                	
                    return true;
                    
                }
                
            }

        default:
            return super.onInterceptTouchEvent(ev);
            
        }
        
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        switch (ev.getAction()) {

        case MotionEvent.ACTION_DOWN:
            lastX = (int) ev.getX();
            return super.onTouchEvent(ev);

        case MotionEvent.ACTION_MOVE:

            int dealtX = lastX - (int) ev.getX();
            
            lastX = (int) ev.getX();
            
            // Here the flags are inverted: previous is true when not on the last page, next when
            // not on the first page.
            boolean previous = getCurrentItem() != getAdapter()
                    .getCount() - 1;
            boolean next = getCurrentItem() != 0;
            
            if (dealtX > 0) {
            	
            	// Super always receives the move, and the returned flag alone reports whether the
            	// pager consumed it; if super throws, the trace is printed and control falls
            	// through to the final return true.
            	try {
            		super.onTouchEvent(ev);
            		return previous;
            	} catch (Exception e) {
            		e.printStackTrace();
            	}
                
                
            } else {
            	
            	try {
            		super.onTouchEvent(ev);
            		return next;
            	} catch (Exception e) {
            		e.printStackTrace();
            	}
                
            }
            break;

        default:
        	try {
        		return super.onTouchEvent(ev);
        	} catch (Exception e) {
        		e.printStackTrace();
        	}
            
        }
        
		return true;
        
    }
	
}
