/*
 * Draws one bitmap that the user pans with a single finger, after flipping or rotating it once
 * according to mode and scaling it to cover a target area. setBitmap prepares the bitmap and may
 * reset the offset. Touch events are forwarded to the OnMoveInterface listener with this view's
 * id, and are also applied locally through setOnDown and setMove, which shift x and y. onDraw only
 * translates the bitmap by that offset, so every pan ends in invalidate.
 */
package com.bramerel.mirror.customComponents;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

public class PhotoMirrorView extends View
{
	private float x;
	private float y;
	 
	private float mLastTouchX;
	private float mLastTouchY;
	
	float scaleFactor;
	
	Bitmap bitmap;
	
	int mode=0;

	
	private OnMoveInterface mListener;
	
	 /**
	  * Receives raw touch coordinates tagged with the view id, so a caller can replay the same
	  * drag on other views through setOnDown and setMove.
	  */
	 public interface OnMoveInterface {
	        public void onMove(int id, float x, float y);
	        public void onDown(int id,float x,float y);
	        public void onUp(int id);
	    }
	
	Paint p;

	public PhotoMirrorView(Context context,OnMoveInterface m,int mode) 
	{
		super(context);	
		mListener=m;
		this.mode=mode;
		
		p=new Paint();
		
	}

	
	public void setBitmap(Bitmap b,int dW,int dH,boolean changedpos)
	{
		if(b!=null)
		{
			bitmap=b;
			
			// Mode 1 flips horizontally, 2 vertically, 3 both, and 4 rotates by 180 degrees; the
			// transform happens before scaling.
			if(mode==1)
				bitmap=this.mirror(bitmap,true);
			else if(mode==2)
				bitmap=this.mirror(bitmap,false);
			else if(mode==3)
			{
				bitmap=this.mirror(bitmap,true);
				bitmap=this.mirror(bitmap,false);
			}
			else if(mode==4)
				bitmap=rotateBitmap(bitmap,180);
			
			
			// Picks the factor that makes the bitmap cover dW by dH without leaving a gap. For
			// dW=dH=600 and an 800x400 bitmap, the height gives 1.5, and the resulting width of
			// 1200 already covers 600.
			if(dW == dH)
			{
				if(bitmap.getWidth()>=bitmap.getHeight())
				{
					scaleFactor=(float)dH/bitmap.getHeight();
					if(bitmap.getWidth()*scaleFactor<dW)
					{
						scaleFactor=(float)dW/bitmap.getWidth();
					}
				}
				
				else
				{
					scaleFactor=(float)dW/bitmap.getWidth();
					if(bitmap.getHeight()*scaleFactor<dH)
					{
						scaleFactor=(float)dH/bitmap.getHeight();
					}
				}
			}
			else
			{
				if(dW>=dH)
				{
					scaleFactor=(float)dW/bitmap.getWidth();
					if(bitmap.getHeight()*scaleFactor<dH)
					{
						scaleFactor=(float)dH/bitmap.getHeight();
					}
				}
				
				else
				{
					scaleFactor=(float)dH/bitmap.getHeight();
					if(bitmap.getWidth()*scaleFactor<dW)
					{
						scaleFactor=(float)dW/bitmap.getWidth();
					}
				}
			}
				
			
			// A zero target size yields a zero factor; falling back to 1 keeps createScaledBitmap
			// from receiving a zero size.
			if(scaleFactor==0)
				scaleFactor=1;
			
			bitmap=Bitmap.createScaledBitmap(bitmap, (int)(bitmap.getWidth()*scaleFactor), (int)(bitmap.getHeight()*scaleFactor), false);
			
			
			// Only one axis is centred, and width is checked first; the other starts at 0. For
			// example, dW=600 and width 800 gives x=-100 and y=0.
			if(changedpos)
			{
				x=0;
				y=0;
				if(dW<bitmap.getWidth())
					x=(dW-bitmap.getWidth())/2;
				else if(dH<bitmap.getHeight())
					y=(dH-bitmap.getHeight())/2;
			}
			
			
			invalidate();
		}
		
	}
	
	 public boolean onTouchEvent(MotionEvent event) 
	 {
		  switch (event.getAction()) 
		  {
		    case MotionEvent.ACTION_DOWN: 
		    	
		    	if(mListener!=null)
		    		mListener.onDown(getId(),event.getX(), event.getY());
		    	
		    	setOnDown(event.getX(), event.getY());
		    
		    	break;
		    case MotionEvent.ACTION_UP:
		    	
		    	if(mListener!=null)
		    		mListener.onUp(getId());
		    	
		    	
		    	break;
		      
		    case MotionEvent.ACTION_MOVE: 
		      
		    	
		    	if(mListener!=null)
		    		mListener.onMove(getId(), event.getX(), event.getY());
		    	
		    	setMove(event.getX(), event.getY());
		    
		    	break;
		    }
		  // Returning true for every event keeps the move and up events coming after a down.
		  return true;
		 }
	
	
	public void setOnDown(float eX,float eY)
	{
		mLastTouchX =  eX;
		mLastTouchY = eY; 
		
		invalidate();
	}
	
	public void setMove(float eX,float eY)
	{
    	// In mode 0 the offset moves against the finger: dragging 10 px right subtracts 10 from x.
    	// Flipped axes invert that sign, and any mode other than 0 to 2, including 4, takes the
    	// last branch.
    	float dX=mLastTouchX - eX + x;
    	float dY=mLastTouchY - eY + y;

    	if(mode==0)//normal
    	{
    		dX=mLastTouchX - eX + x;
	    	dY=mLastTouchY - eY + y;
    	}
    	else if(mode==1)//mirror x
    	{
    		dX=eX - mLastTouchX + x;
	    	dY=mLastTouchY - eY + y;
    	}
    	else if(mode==2)//mirror y
    	{
    		dX=mLastTouchX - eX + x;
	    	dY=eY - mLastTouchY + y;
    	}
    	else //mirror x & y
    	{
    		dX=eX - mLastTouchX + x;
	    	dY=eY - mLastTouchY + y;
    	}
    	

    	// Without a bitmap there is nothing to pan. x must stay in [-(bitmapWidth-viewWidth), 0]
    	// so no edge enters the view. A move outside that range is dropped, not clamped.
    	if(bitmap!=null && dX<=0 && dX>=((bitmap.getWidth()-this.getWidth())*-1))
    		x=dX;
    	if(bitmap!=null && dY<=0 && dY>=((bitmap.getHeight()-this.getHeight())*-1))
    		y=dY;

	  
	    // The last touch point advances even when a move is rejected, so the next move measures
	    // from here.
	    mLastTouchX =  eX;
	    mLastTouchY = eY;
	    
	    
	    invalidate();

	}
   

	 @Override
	 protected void onDraw(Canvas canvas)
	 {
		 super.onDraw(canvas);		
		 
			 Matrix matrix = new Matrix();

			 matrix.setTranslate(x, y);
		 
			 if(bitmap!=null)
				 canvas.drawBitmap(bitmap,matrix,p);
		
	 }
	

	public float gettX() {
		return x;
	}

	public void settX(float x) {
		this.x = x;
	}

	public float gettY() {
		return y;
	}

	public void settY(float y) {
		this.y = y;
	}
	
	public static Bitmap rotateBitmap(Bitmap source, float angle)
	{
	      Matrix matrix = new Matrix();
	      matrix.postRotate(angle);
	      return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
	}
	
	
	/**
	 * Flips about the bitmap's own axes into a bitmap of the same size; x true mirrors left to
	 * right.
	 */
	public Bitmap mirror(Bitmap source , boolean x)
	{
		Matrix matrix = new Matrix();
		if(x)
			matrix.preScale(-1.0f, 1.0f);
		else
			matrix.preScale(1.0f, -1.0f);

		return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, false);
	}


@Override
protected void onDetachedFromWindow() 
{
	super.onDetachedFromWindow();
}


public void deleteBitmap()
{
}


public int getMode() {
	return mode;
}


public void setMode(int mode) {
	this.mode = mode;
}

}
