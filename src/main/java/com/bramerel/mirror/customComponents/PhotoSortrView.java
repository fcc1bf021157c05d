/*
 * Hosts a stack of movable images and stickers that MultiTouchController drags, scales and rotates
 * through the MultiTouchObjectCanvas callbacks. mImages is the z-order: selectObject moves the
 * picked entry to the end, onDraw paints plain images before stickers so stickers stay on top, and
 * hit tests walk the list backwards to find the topmost entry. currentImageId tracks the
 * selection, with -1 meaning none, and each change is reported to OnSelectInterface. Img entries
 * keep their own bitmap, pose and screen bounds, and Img.setPos decides whether a new pose is
 * accepted.
 */
package com.bramerel.mirror.customComponents;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.bramerel.mirror.helpers.ImageHelper;
import com.bramerel.mirror.helpers.MultiTouchController;
import com.bramerel.mirror.helpers.MultiTouchController.MultiTouchObjectCanvas;
import com.bramerel.mirror.helpers.MultiTouchController.PointInfo;
import com.bramerel.mirror.helpers.MultiTouchController.PositionAndScale;

import java.util.ArrayList;

public class PhotoSortrView extends View implements MultiTouchObjectCanvas<PhotoSortrView.Img>
{

    // List of images (in z-order)
    private ArrayList<Img> mImages = new ArrayList<Img>();
    
    /**
     * Id of the selected Img, or -1; draw outlines the entry with this id.
     */
    int currentImageId=-1;
    /**
     * Ids are handed out by incrementing this counter, so they stay positive and unique across
     * init and addImage.
     */
    int nextImageID=0;

    private MultiTouchController<Img> multiTouchController = new MultiTouchController<Img>(this);

    // Pointer trace data
    private PointInfo currTouchPoint = new PointInfo();

    // Pinch / stretch / rotate mode flags
    private static final int UI_MODE_ROTATE = 1;
    private static final int UI_MODE_ANISOTROPIC_SCALE = 2;

    /**
     * Bit flags read by getPositionAndScale and Img.setPos: bit 1 allows rotation, and bit 2
     * switches to separate x and y scaling.
     */
    private int mUIMode = UI_MODE_ROTATE;
    

    
    Context context;
    
    private Paint mLinePaintTouchPointCircle = new Paint();
    
    OnSelectInterface mListener;
    
    public interface OnSelectInterface {
        public void onSelectImage(int imageId);
    } 
    
    public void setListener(OnSelectInterface s)
    {
    	mListener=s;
    }
    
    /**
     * Multiplier for the decode size in Img.load, taken from display density and enlarged on large
     * screens.
     */
    float scale=0;
    
    public void setScale()
    {
    	DisplayMetrics dm = context.getResources().getDisplayMetrics();
    	
        // Diagonal size in inches from the pixel size and dpi. For 1920x1200 at 240 dpi the
        // diagonal is about 2264 px, or 9.4 inches, so a density of 1.5 becomes 3.
        double screenInches = Math.sqrt(dm.widthPixels*dm.widthPixels+dm.heightPixels*dm.heightPixels)/dm.densityDpi;
        
    	scale=dm.density;
    	
    	if(screenInches>9)
    	{
    		scale=scale*2;
    	}
    	else if(screenInches>6)
    	{
    		scale=scale*1.5f;
    	}
    	
    }
   

    public PhotoSortrView(Context context, AttributeSet attrs) 
    {
        this(context, attrs, 0);
        this.context=context;
        setScale();
    }

    public PhotoSortrView(Context context) 
    {
        this(context,null);
        this.context=context;
    }

	public PhotoSortrView(Context context, AttributeSet attrs, int defStyle) 
	{
        super(context,attrs,defStyle);
        // context has to be set before setScale, which reads it.
        this.context=context;
        setScale();
    }
	
	public void init(ArrayList<String> imagesPath)
	{
        // The counter is bumped before the loop, so after a fresh start the first image gets id 1.
        nextImageID++;
        
        Resources res = context.getResources();
        for(int i=0;i<imagesPath.size();i++)
        {
        	// Images from paths are created unloaded; loadImages decodes and places them.
        	mImages.add(new Img(nextImageID,imagesPath.get(i),-1,res,false));
        	nextImageID++;
        }
        

        
        // This paint strokes the outline of the selected image in Img.draw.
        mLinePaintTouchPointCircle.setColor(Color.YELLOW);
        mLinePaintTouchPointCircle.setStrokeWidth(5);
        mLinePaintTouchPointCircle.setStyle(Paint.Style.STROKE);
        mLinePaintTouchPointCircle.setAntiAlias(true);
	}

    /**
     * Decodes every image that has no bitmap; an image loaded for the first time gets a random
     * pose based on this view's current size.
     */
    public void loadImages() 
    {
        Resources res = context.getResources();
        int n = mImages.size();
        for (int i = 0; i < n; i++) 
        {
            Img img = mImages.get(i);
            img.load(res);
        }
    }

    /**
     * Recycles each bitmap but keeps the poses, so a later loadImages shows the images where they
     * were.
     */
    public void unloadImages() 
    {
        int n = mImages.size();
        for (int i = 0; i < n; i++) 
        {
            Img img = mImages.get(i);
            img.unload();
        }
    }
    

    @Override
    protected void onDraw(Canvas canvas) 
    {
        super.onDraw(canvas);
        int n = mImages.size();
        
        //drawing images first
        for (int i = 0; i < n; i++)
        {
            if(!mImages.get(i).isSticker)
            	mImages.get(i).draw(canvas);
        }
        
        //drawing stickers next
        for (int i = 0; i < n; i++)
        {
            if(mImages.get(i).isSticker)
            	mImages.get(i).draw(canvas);
        }
    }

    public void trackballClicked() 
    {
        // Cycles 1, 2, 0: rotation with uniform scale, then separate x and y scaling without
        // rotation, then uniform scale only.
        mUIMode = (mUIMode + 1) % 3;
        invalidate();
    }

    // Pass touch events to the MT controller
    @Override
	public boolean onTouchEvent(MotionEvent event) 
	{
		return multiTouchController.onTouchEvent(event);
	}
    

    // Topmost sticker under the point, otherwise topmost image
    @Override
    public Img getDraggableObjectAtPoint(PointInfo touchPoint) 
    {
        // The hit test uses each image's axis-aligned box from setPos, not its rotated outline.
        float x = touchPoint.getX();
        float y = touchPoint.getY();
        int n = mImages.size();
        
        //first check for stickers
        for (int i = n-1; i >=0; i--)
        {
            if(mImages.get(i).isSticker)
            {
            	Img im = mImages.get(i);
            
	            if (im.containsPoint(x, y))
	                return im;
            }
        }
        
        
        //then for images
		for (int i = n-1; i >=0; i--)
		{
            if(!mImages.get(i).isSticker)
            {
            	Img im = mImages.get(i);
            
	            if (im.containsPoint(x, y))
	                return im;
            }
        }
        return null;
    }

    // Select an object for dragging.
    @Override
    public void selectObject(Img img, PointInfo touchPoint)
    {
        currTouchPoint.set(touchPoint);
        if (img !=null)
        {
        	// The listener is notified before the entry is moved to the top of the stack.
        	currentImageId=img.id;
        	
        	if(mListener!=null)
        		mListener.onSelectImage(currentImageId);

			// Move image to the top of the stack when selected
        	mImages.remove(img);
        	mImages.add(img);
        } 
        invalidate();
    }

    // Get the current position and scale of the selected image.
    @Override
    public void getPositionAndScale(Img img, PositionAndScale objPosAndScaleOut) 
    {
        // Uniform scale is offered as the mean of the two axes and is used only while the
        // anisotropic bit is clear; rotation is enabled only while the rotate bit is set.
        objPosAndScaleOut.set(img.getCenterX(),img.getCenterY(),
                (mUIMode & UI_MODE_ANISOTROPIC_SCALE) == 0,
                (img.getScaleX() + img.getScaleY()) / 2,
                (mUIMode & UI_MODE_ANISOTROPIC_SCALE) != 0,
                img.getScaleX(),img.getScaleY(),
                (mUIMode & UI_MODE_ROTATE) != 0,img.getAngle());
    }

    // Set the position and scale of the dragged/stretched image.
    @Override
    public boolean setPositionAndScale(Img img,
            PositionAndScale newImgPosAndScale, PointInfo touchPoint) 
    {
        currTouchPoint.set(touchPoint);
        
        // A pose rejected by Img.setPos leaves the image unchanged and returns false to the
        // controller.
        boolean ok =
           img.setPos(newImgPosAndScale);
        if (ok)
            invalidate();
        return ok;
    }
    
    public void addImage(int resId,boolean isSticker)
    {
        // A new entry has no path and relies on resId; it is loaded and placed at once, on top of
        // the stack.
        nextImageID++;
        mImages.add(new Img(nextImageID,null,resId,context.getResources(),isSticker));
        mImages.get(mImages.size()-1).load(context.getResources());
        invalidate();	
    }

    public void removeSelected()
    {
    	for(int i=0;i<mImages.size();i++)
    	{
    		if(currentImageId==mImages.get(i).id)
    		{
    			// The bitmap is recycled before the entry leaves the list, and clearing the
    			// selection reports -1 to the listener. With nothing selected, no id matches and
    			// the list is untouched.
    			mImages.get(i).unload();
    			mImages.remove(i);
    			nothingSelected();
    			break;
    		}	
    	}
    }
	@Override
	public void nothingSelected() 
	{
		currentImageId=-1;
    	if(mListener!=null)
    		mListener.onSelectImage(currentImageId);
		invalidate();
	}

    /**
     * One image or sticker: its decoded bitmap, its pose (center, per-axis scale, angle in
     * radians) and the axis-aligned bounds computed from that pose.
     */
    class Img 
    {

        /**
         * A pose is rejected if its box's left edge lies past displayWidth minus this margin or
         * its right edge falls short of it, and likewise vertically; first placement also keeps
         * centres at least this far in.
         */
        private static final float SCREEN_MARGIN = 100;

        private Bitmap b;
        
        private int resourceId;
        
        private boolean firstLoad;
        
        private boolean isSticker;

        // Screen size in the current orientation
        private int displayWidth,displayHeight;

        private Drawable drawable;
        private int width, height;

        private float centerX, centerY, scaleX, scaleY, angle;
        private float minX, maxX, minY, maxY;
        
        private int id;
        
        private String path;

        public Img(int id,String path,int rId,Resources res,boolean s) 
        {
        	this.id=id;
        	this.path=path;
        	resourceId=rId;
        	firstLoad=true;
        	isSticker=s;
        	getMetrics(res);
        }
        
        private void getMetrics(Resources res)
        {
          //set limits
			DisplayMetrics portraitDisplayMetrics = res.getDisplayMetrics();
			
			    // Chooses the longer side as width in landscape and the shorter side in portrait,
			    // so 1080x1920 metrics give 1080 by 1920 in portrait.
			    displayWidth= (res.getConfiguration().orientation==Configuration.ORIENTATION_LANDSCAPE) ?
			    		Math.max(portraitDisplayMetrics.widthPixels,portraitDisplayMetrics.heightPixels)
			    		: Math.min(portraitDisplayMetrics.widthPixels,portraitDisplayMetrics.heightPixels) ;
			    
			    displayHeight = (res.getConfiguration().orientation==Configuration.ORIENTATION_LANDSCAPE) ?
			    		Math.min(portraitDisplayMetrics.widthPixels,portraitDisplayMetrics.heightPixels)
			    		: Math.max(portraitDisplayMetrics.widthPixels,portraitDisplayMetrics.heightPixels);
        }

        public void load(Resources res) 
        {
        	// Decodes on the first call and again after unload. Only the first call places the
        	// image, so a reload keeps its pose.
        	if(b==null)
        	{
            	getMetrics(res);
        		
				// Resource images are decoded to about 250*scale pixels and file images to about
				// 125*scale; with scale 3 that is 750 and 375. Adding 0.5 rounds to the nearest
				// pixel.
				if(resourceId>0)
					b=ImageHelper.decodeSampledBitmapFromResource(res, resourceId, (int)(250*scale+0.5f), (int)(250*scale+0.5f));
				else
					b=ImageHelper.decodeSampledBitmapFromResource(path, (int)(125*scale+0.5f), (int)(125*scale+0.5f));
				
				drawable = new BitmapDrawable(getResources(),b);
				
				width = drawable.getIntrinsicWidth();
				height = drawable.getIntrinsicHeight();
        	}
        	if(firstLoad)
        	{
				// Centres are random within the view: x between 100 and width minus 100, y between
				// 100 and height minus 300.
				float cx=(float)(SCREEN_MARGIN+(Math.random()*((PhotoSortrView.this.getWidth()-SCREEN_MARGIN*2))));
				float cy=(float)(SCREEN_MARGIN+(Math.random()*((PhotoSortrView.this.getHeight()-SCREEN_MARGIN*4))));
				

				
				float sc=1;
				
				// displayWidth/3 is integer division. On a display 1080 px wide, a 900 px image
				// gets 360/900 = 0.4.
				if(width>displayWidth/3)
					sc=(float)(displayWidth/3)/width;
		
				float sx=sc;
				float sy=sc;
				
				
				
				firstLoad=false;
				
				setPos(cx,cy,sx,sy,0.0f);
        	}
        }

        public void unload() 
        {
            drawable = null;
            // Dropping the drawable makes draw skip this image until it is loaded again.
            if(b!=null)
            {
            	b.recycle();
            	b=null;
            }
        }

        public boolean setPos(MultiTouchController.PositionAndScale newImgPosAndScale) 
        {
        
            // Without the anisotropic bit, both axes take the single uniform scale.
            return setPos(newImgPosAndScale.getXOff(),
            newImgPosAndScale.getYOff(),
                    (mUIMode & UI_MODE_ANISOTROPIC_SCALE) != 0 ? newImgPosAndScale.getScaleX() : newImgPosAndScale.getScale(),
                    (mUIMode & UI_MODE_ANISOTROPIC_SCALE) != 0 ? newImgPosAndScale.getScaleY() : newImgPosAndScale.getScale(),
                    newImgPosAndScale.getAngle());
        }

        /**
         * @param centerX
         *            image center x, screen pixels
         * @param centerY
         *            image center y, screen pixels
         * @param scaleX
         *            prescale x, 1 = original size
         * @param scaleY
         *            prescale y
         * @param angle
         *            radians
         */
        private boolean setPos(float centerX, float centerY, float scaleX, float scaleY, float angle) 
        {
            // reject positions off screen and scales outside 0.25x - 3x
            float ws = (width/2) * (scaleX);
            float hs = (height/2) * (scaleY);
            
            // The half sizes use integer division of width and height before scaling. Example:
            // width 400, scale 0.5 and center x 500 give ws 100 and a box from 400 to 600.
            float minX = (centerX - ws);
            float minY = (centerY - hs);
            float maxX = (centerX + ws);
            float maxY = (centerY + hs);
            
            if (minX>displayWidth-SCREEN_MARGIN || maxX<SCREEN_MARGIN
                    || minY>displayHeight-SCREEN_MARGIN|| maxY<SCREEN_MARGIN)
            {
                return false;
            } 
            else if (scaleX > 3 || scaleY > 3 || scaleX < 0.25 || scaleY < 0.25) 
            {
                
                return false;
            } 
            else 
            {
                // Bounds are saved only together with an accepted pose, which keeps hit tests and
                // drawing in step with the stored center and scale.
                this.centerX = centerX;
                this.centerY = centerY;
                this.scaleX = scaleX;
                this.scaleY = scaleY;
                this.angle = angle;
                this.minX = minX;
                this.minY = minY;
                this.maxX = maxX;
                this.maxY = maxY;
                return true;
            }
        }

        public boolean containsPoint(float scrnX, float scrnY) 
        {
            // Edges count as inside.
            return scrnX>=minX && scrnX<=maxX && scrnY>=minY && scrnY<=maxY;
        }

        public void draw(Canvas canvas) 
        {
        	
        	if(drawable!=null)
        	{
        		
	            canvas.save();
	
	            // rotate around object center.
	            float dx = (maxX + minX) / 2;
	            float dy = (maxY + minY) / 2;
	            
	            drawable.setBounds((int) minX, (int) minY,  (int)maxX,  (int)maxY);
	            canvas.translate(dx, dy);
	            // angle is in radians, and Canvas.rotate takes degrees.
	            canvas.rotate(angle * 180.0f / (float) Math.PI);
	            canvas.translate(-dx, -dy);
	            
	            // The outline is drawn after the rotation, so it turns with the image.
	            if(id==currentImageId)
	            	canvas.drawRect((int) minX, (int) minY,  (int)maxX,  (int)maxY,mLinePaintTouchPointCircle);
	            
	            drawable.draw(canvas);
	
	            canvas.restore();
        	}
        	else
        	{
        		Log.v("testLog","drawable null");
        	}

        }
        
        
        
        
        /****
         * Getters
         */
        public Drawable getDrawable()
        {
        	return drawable;
        }
        
        public int getWidth()
        {
        	return width;
        }
        public int getHeight()
        {
        	return height;
        }
        public float getCenterX()
        {
        	return centerX;
        }
        public float getCenterY()
        {
        	return centerY;
        }
        public float getScaleX()
        {
        	return scaleX;
        }
        public float getScaleY()
        {
        	return scaleY;
        }
        public float getAngle()
        {
        	return angle;
        }
        public float getMinX()
        {
        	return minX;
        }
        public float getMaxX()
        {
        	return maxX;
        }
        public float getMinY()
        {
        	return minY;
        }
        public float getMaxY()
        {
        	return maxY;
        }
        
    }
}
